/*
 * Sets up and selects view-state overlays. buildCallbacks registers the loading, empty and
 * network-error overlays in a ViewStateConfig builder, plus the token-expired overlay on request.
 * resolveCallbackClass then maps an ApiException code to the overlay class to show, first checking
 * that the class is registered in the wrapper's layout. A layout built with buildCallbacks(false)
 * therefore throws when it meets code 1001.
 */
package state;

import androidx.annotation.NonNull;

import app.error.ApiException;
import app.ui.AbstractViewOverlay;
import app.ui.VisibilityOverlay;
import viewstate.host.ViewStateConfig;
import viewstate.host.ViewStateWrapper;

public final class StateCallbacks {

    /**
     * 创建callback列表
     *
     * @param withExceed 是否需要处理token过期，true设置{@link TokenExceedStateCallback}，
     *                   更多状态请见{@link StateCallbacks}中的{@code resolveCallbackClass}方法
     * @see StateCallbacks#resolveCallbackClass(ViewStateWrapper, ApiException)
     */
    @NonNull
    public static ViewStateConfig.Builder buildCallbacks(boolean withExceed) {
        ViewStateConfig.Builder builder = new ViewStateConfig.Builder();
        builder.addCallback(new LoadingStateCallback());
        builder.addCallback(new EmptyStateCallback());
        builder.addCallback(new NetErrorStateCallback());
        if (withExceed) {
            builder.addCallback(new TokenExceedStateCallback());
        }

        return builder;
    }

    /**
     * Code 1001 gives TokenExceedStateCallback, -101 and -105 give NetErrorStateCallback, -202
     * gives EmptyStateCallback, and any other code gives VisibilityOverlay with no registration
     * check. A mapped class missing from wrapper.layout.callbacks raises a NullPointerException
     * whose message names it.
     */
    public static Class<? extends AbstractViewOverlay> resolveCallbackClass(ViewStateWrapper<ApiException> wrapper, @NonNull ApiException error) {
        int errCode = error.getCode();

        switch (errCode) {
            // token过期
            case 1001:
                if (!wrapper.layout.callbacks.containsKey(TokenExceedStateCallback.class)) {
                    throw new NullPointerException("未初始化TokenExceedViewCallback~");
                }
                return TokenExceedStateCallback.class;

            // 网络错误
            case -105:
            case -101:
                if (!wrapper.layout.callbacks.containsKey(NetErrorStateCallback.class)) {
                    throw new NullPointerException("未初始化NetErrorViewCallback~");
                }
                return NetErrorStateCallback.class;

            // 空数据
            case -202: {
                if (!wrapper.layout.callbacks.containsKey(EmptyStateCallback.class)) {
                    throw new NullPointerException("未初始化EmptyViewCallback~");
                }
                return EmptyStateCallback.class;
            }

            default:
                return VisibilityOverlay.class;
        }
    }
}
