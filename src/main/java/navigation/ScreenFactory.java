/*
 * One class serves three roles, chosen by kind. As a SourceHolder, source() maps a kind to a new
 * ScreenFactory whose kind is one higher, used as a ClassResolver. As a ClassResolver,
 * resolveClass delegates to StateCallbacks.resolveCallbackClass. As a ConfigHolder, config()
 * builds a ViewStateConfig from StateCallbacks.buildCallbacks(true). The listed kinds run in
 * groups of three (0/1/2, 3/4/5 … 24/25/26), one for each role, but nothing in the code ties a
 * group together.
 */
package navigation;

import com.xt3011.gameapp.R;

import viewstate.host.ViewStateConfig;
import viewstate.host.ViewStateWrapper;

import app.reload.ConfigHolder;
import app.reload.SourceHolder;
import app.ui.ClassResolver;
import app.error.ApiException;
import state.EmptyStateCallback;
import state.LoadingStateCallback;
import state.StateCallbacks;

public final class ScreenFactory implements SourceHolder, ClassResolver, ConfigHolder {

    /**
     * Any int is accepted; values no switch lists fall to that switch's default branch.
     */
    public final int kind;

    public ScreenFactory(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Class resolveClass(ViewStateWrapper wrapper, ApiException exception) {
        // Every branch, default included, makes the same call, so the class returned depends only
        // on wrapper and exception, never on kind.
        switch (kind) {
            case 1:
                return StateCallbacks.resolveCallbackClass(wrapper, exception);
            case 4:
                return StateCallbacks.resolveCallbackClass(wrapper, exception);
            case 7:
                return StateCallbacks.resolveCallbackClass(wrapper, exception);
            case 10:
                return StateCallbacks.resolveCallbackClass(wrapper, exception);
            case 13:
                return StateCallbacks.resolveCallbackClass(wrapper, exception);
            case 16:
                return StateCallbacks.resolveCallbackClass(wrapper, exception);
            case 19:
                return StateCallbacks.resolveCallbackClass(wrapper, exception);
            case 22:
                return StateCallbacks.resolveCallbackClass(wrapper, exception);
            case 25:
                return StateCallbacks.resolveCallbackClass(wrapper, exception);
            default:
                return StateCallbacks.resolveCallbackClass(wrapper, exception);
        }
    }

    @Override
    public ClassResolver source() {
        // Each listed kind k gives kind k+1, e.g. 0 gives 1 and 24 gives 25. Any other kind gives
        // 29, which resolveClass handles through its default branch.
        switch (kind) {
            case 0: {
                return new ScreenFactory(1);
            }
            case 3: {
                return new ScreenFactory(4);
            }
            case 6: {
                return new ScreenFactory(7);
            }
            case 9: {
                return new ScreenFactory(10);
            }
            case 12: {
                return new ScreenFactory(13);
            }
            case 15: {
                return new ScreenFactory(16);
            }
            case 18: {
                return new ScreenFactory(19);
            }
            case 21: {
                return new ScreenFactory(22);
            }
            case 24: {
                return new ScreenFactory(25);
            }
            default: {
                return new ScreenFactory(29);
            }
        }
    }

    @Override
    public ViewStateConfig config() {
        // Every branch starts from buildCallbacks(true) and differs only in what it adds. Kinds 2,
        // 14, 17 and 26 use the base config unchanged. Kinds 5, 8 and 11 and the default branch
        // set viewClass to LoadingStateCallback.
        switch (kind) {
            case 2: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                return new ViewStateConfig(builder);
            }
            case 5: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
            case 8: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
            case 11: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
            case 14: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                return new ViewStateConfig(builder);
            }
            case 17: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                return new ViewStateConfig(builder);
            }
            case 20: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                // Kind 20 adds an empty-state callback with only an icon.
                builder.addCallback(new EmptyStateCallback(R.drawable.icon_game_detail_no_comment));
                return new ViewStateConfig(builder);
            }
            case 23: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                // Kind 23 adds an empty-state callback with its own text and icon, and it also
                // sets the LoadingStateCallback view class.
                builder.addCallback(new EmptyStateCallback("暂无相关评论", R.drawable.icon_game_detail_no_trade_record));
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
            case 26: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                return new ViewStateConfig(builder);
            }
            default: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
        }
    }
}
