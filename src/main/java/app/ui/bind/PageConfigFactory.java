/*
 * Serves several page roles, picked by pageId. It creates ClassResolver instances, builds
 * view-state configurations, dispatches download clicks on game list items and emits the full
 * download task list into a Flowable. source() hands out a resolver factory, resolveClass picks a
 * state callback class, and config() assembles the loading, empty and login-required states for a
 * page.
 */
package app.ui.bind;

import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import app.download.GameDownloadEntity;
import app.game.item.BaseGameItem;
import com.xt3011.gameapp.game.component.OnClickDownloadListener;
import app.game.item.GameLinearItem;
import app.error.ApiException;
import app.reload.ConfigHolder;
import app.reload.SourceHolder;
import state.EmptyStateCallback;
import state.LoadingStateCallback;
import state.StateCallbacks;
import state.TokenExceedStateCallback;
import app.ui.ClassResolver;
import viewstate.host.ViewStateConfig;
import viewstate.host.ViewStateWrapper;

/**
 * 功能描述：页面状态配置及下载列表
 */
public final class PageConfigFactory implements SourceHolder, ClassResolver, ConfigHolder, OnClickDownloadListener,
        FlowableOnSubscribe {

    /**
     * The ids each method matches differ: source() matches 0, 3, 6 and so on, resolveClass matches
     * the ids source() returns, and config() uses a third set.
     */
    public final int pageId;
    public PageConfigFactory(int pageId) {
        this.pageId = pageId;
    }

    @Override
    public Class resolveClass(ViewStateWrapper source, ApiException exception) {
        // Every branch, the default included, makes the same call, so the result does not depend
        // on pageId.
        switch (pageId) {
            case 1:
                return StateCallbacks.resolveCallbackClass(source, exception);
            case 4:
                return StateCallbacks.resolveCallbackClass(source, exception);
            case 7:
                return StateCallbacks.resolveCallbackClass(source, exception);
            case 11:
                return StateCallbacks.resolveCallbackClass(source, exception);
            case 15:
                return StateCallbacks.resolveCallbackClass(source, exception);
            case 18:
                return StateCallbacks.resolveCallbackClass(source, exception);
            case 21:
                return StateCallbacks.resolveCallbackClass(source, exception);
            case 24:
                return StateCallbacks.resolveCallbackClass(source, exception);
            default:
                return StateCallbacks.resolveCallbackClass(source, exception);
        }
    }

    @Override
    public ClassResolver source() {
        // Returns a new factory on every call, with an id one above the matched id; for example, 6
        // gives 7. Any unmatched id, such as 9, falls to the default and gives 28.
        switch (pageId) {
            case 0:
                return new PageConfigFactory(1);
            case 3:
                return new PageConfigFactory(4);
            case 6:
                return new PageConfigFactory(7);
            case 10:
                return new PageConfigFactory(11);
            case 14:
                return new PageConfigFactory(15);
            case 17:
                return new PageConfigFactory(18);
            case 20:
                return new PageConfigFactory(21);
            case 23:
                return new PageConfigFactory(24);
            default:
                return new PageConfigFactory(28);
        }
    }

    @Override
    public ViewStateConfig config() {
        // Ids 2, 5, 16 and 19 get the base callbacks plus the loading view class. Ids 9 and 13
        // also add an empty state. Id 26 adds empty and login-required states. Id 25 and unmatched
        // ids get only the base callbacks.
        switch (pageId) {
            case 2: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
            case 5: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
            case 9: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                // Id 9 adds an empty state with the no-download-records message and icon.
                builder.addCallback(new EmptyStateCallback("暂无下载记录", R.drawable.icon_no_download_record));
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
            case 13: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                // Id 13 adds an empty state with the no-purchase-records message and icon.
                builder.addCallback(new EmptyStateCallback("暂无购买记录", R.drawable.icon_no_purchase_data));
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
            case 16: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
            case 19: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
            case 22: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
            // Id 25 builds the same config as the default branch, with no loading view class.
            case 25: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                return new ViewStateConfig(builder);
            }
            case 26: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.addCallback(new EmptyStateCallback("暂无交易记录", R.drawable.icon_no_trade_data));
                // Besides the empty-trade state, id 26 adds a token-exceeded state that asks a
                // logged-out user to log in to see their trades.
                builder.addCallback(new TokenExceedStateCallback("您现在还没有登录，请登录后查看我的交易"));
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
            default: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                return new ViewStateConfig(builder);
            }
        }
    }

    @Override
    public void onClickDownload(Object obj) {
        // obj must be a GameLinearItem, or the cast throws ClassCastException. It is read through
        // BaseGameItem for its gameId.
        BaseGameItem item = (GameLinearItem) obj;
        // 游戏下载
        GameDownloadEntity task = GameDownloadHelper.getInstance().getTask(item.gameId);
        // A game with no existing task in GameDownloadHelper is ignored; only an existing task is
        // dispatched.
        if (task != null) {
            GameDownloadHelper.getInstance().dispatch(task);
        }
    }

    /**
     * Emits one snapshot of all download tasks; onComplete is not called here.
     */
    @Override
    public void subscribe(FlowableEmitter emitter) {
        // 游戏下载
        emitter.onNext(GameDownloadHelper.getInstance().getAllTasks());
    }
}
