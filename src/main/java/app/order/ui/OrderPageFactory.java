/*
 * Supplies the view-state setup for order pages, with one class filling several roles chosen by
 * index. source() maps an index to the resolver to use, resolveClass() picks the state callback
 * class for a wrapper and error, and config() builds the state configuration. Indexes form pairs:
 * for example new OrderPageFactory(3).source() returns an instance with index 4, whose
 * resolveClass() then handles lookups. Instances hold nothing but the final index.
 */
package app.order.ui;

import app.error.ApiException;
import app.recommend.ScreenRouter;
import app.reload.ConfigHolder;
import app.reload.SourceHolder;
import app.ui.ClassResolver;

import com.xt3011.gameapp.R;

import state.EmptyStateCallback;
import state.LoadingStateCallback;
import state.StateCallbacks;
import state.TokenExceedStateCallback;

import viewstate.host.ViewStateConfig;
import viewstate.host.ViewStateWrapper;

public final class OrderPageFactory implements SourceHolder, ClassResolver, ConfigHolder {

    public final int index;


    public OrderPageFactory(int index) {
        this.index = index;
    }

    @Override
    public ClassResolver source() {
        // Only indexes 0, 3, 6, 9, 14, 17, 20, 23 and 26 map to a factory one higher; every other
        // index, including the ones returned here, yields ScreenRouter(0) instead.
        switch (index) {
            case 3:
                return new OrderPageFactory(4);
            case 6:
                return new OrderPageFactory(7);
            case 9:
                return new OrderPageFactory(10);
            case 14:
                return new OrderPageFactory(15);
            case 17:
                return new OrderPageFactory(18);
            case 20:
                return new OrderPageFactory(21);
            case 23:
                return new OrderPageFactory(24);
            case 26:
                return new OrderPageFactory(27);
            case 0:
                return new OrderPageFactory(1);
            default:
                return new ScreenRouter(0);
        }
    }

    @Override
    public Class resolveClass(ViewStateWrapper wrapper, ApiException error) {
        // Every branch calls StateCallbacks.resolveCallbackClass with the same arguments, so the
        // result depends only on wrapper and error, never on index.
        switch (index) {
            case 1:
                return StateCallbacks.resolveCallbackClass(wrapper, error);
            case 4:
                return StateCallbacks.resolveCallbackClass(wrapper, error);
            case 7:
                return StateCallbacks.resolveCallbackClass(wrapper, error);
            case 10:
                return StateCallbacks.resolveCallbackClass(wrapper, error);
            case 15:
                return StateCallbacks.resolveCallbackClass(wrapper, error);
            case 18:
                return StateCallbacks.resolveCallbackClass(wrapper, error);
            case 21:
                return StateCallbacks.resolveCallbackClass(wrapper, error);
            case 24:
                return StateCallbacks.resolveCallbackClass(wrapper, error);
            default:
                return StateCallbacks.resolveCallbackClass(wrapper, error);
        }
    }

    @Override
    public ViewStateConfig config() {
        ViewStateConfig.Builder configBuilder;
        // Each branch starts from StateCallbacks.buildCallbacks(true). Indexes 11, 12, 16 and 19
        // use that builder unchanged; all others, default included, set viewClass to
        // LoadingStateCallback, so an index such as 4 gets the loading view.
        switch (index) {
            case 16:
                configBuilder = StateCallbacks.buildCallbacks(true);
                return new ViewStateConfig(configBuilder);
            case 19:
                configBuilder = StateCallbacks.buildCallbacks(true);
                return new ViewStateConfig(configBuilder);
            case 13:
                configBuilder = StateCallbacks.buildCallbacks(true);
                configBuilder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(configBuilder);
            case 5:
                configBuilder = StateCallbacks.buildCallbacks(true);
                // Index 5 is the only one that registers an empty-state callback, with its message
                // and the no-trade-data drawable, and a token-exceeded callback carrying a login
                // prompt.
                configBuilder.addCallback(new EmptyStateCallback("暂无交易记录", R.drawable.icon_no_trade_data));
                configBuilder.addCallback(new TokenExceedStateCallback("您现在还没有登录，请登录后查看我的交易"));
                configBuilder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(configBuilder);
            case 11:
                configBuilder = StateCallbacks.buildCallbacks(true);
                return new ViewStateConfig(configBuilder);
            case 25:
                configBuilder = StateCallbacks.buildCallbacks(true);
                configBuilder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(configBuilder);
            case 22:
                configBuilder = StateCallbacks.buildCallbacks(true);
                configBuilder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(configBuilder);
            case 12:
                configBuilder = StateCallbacks.buildCallbacks(true);
                return new ViewStateConfig(configBuilder);
            case 8:
                configBuilder = StateCallbacks.buildCallbacks(true);
                configBuilder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(configBuilder);
            case 2:
                configBuilder = StateCallbacks.buildCallbacks(true);
                configBuilder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(configBuilder);
            default:
                configBuilder = StateCallbacks.buildCallbacks(true);
                configBuilder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(configBuilder);
        }
    }
}
