package app.account.handler;

import androidx.activity.result.ActivityResultCallback;

import com.android.basis.helper.PermissionHelper;

import java.util.Map;

import app.error.ApiException;
import app.reload.ConfigHolder;
import app.reload.SourceHolder;
import app.ui.ClassResolver;
import state.LoadingStateCallback;
import state.StateCallbacks;
import viewstate.host.ViewStateConfig;
import viewstate.host.ViewStateWrapper;

/**
 * The view-state configs, state resolvers and permission callbacks of the account, sign-in and
 * coupon screens; the kind picks the role. Configs: 1 real-name verification, 2 password login,
 * 3 forgot password, 5 mobile login, 6 platform authorization, 8 register, 9 reset password,
 * 11 set password (content shown first); 12 and 15 the coupon activity list and strategy pages
 * (loading shown first, with the empty, network and login-expired states). Sources 13 and 16
 * hand out the resolvers 14 and 17. Kinds 4, 7 and 10 receive a location-permission request's
 * result and hand it to the shared PermissionHelper.
 */
public final class ViewStateHandler implements ConfigHolder, SourceHolder<ApiException>,
        ClassResolver<ApiException>, ActivityResultCallback<Map<String, Boolean>> {

    public final int kind;

    public ViewStateHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final ViewStateConfig config() {
        switch (kind) {
            case 12:
            case 15: {
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
            default:
                // The form screens open on their content and switch to loading while a request
                // runs.
                return new ViewStateConfig(StateCallbacks.buildCallbacks(false));
        }
    }

    @Override
    public final ClassResolver<ApiException> source() {
        return new ViewStateHandler(kind + 1);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public final Class resolveClass(ViewStateWrapper wrapper, ApiException cause) {
        return StateCallbacks.resolveCallbackClass(wrapper, cause);
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        PermissionHelper.InstanceHolder.INSTANCE.onPermissionResult(result);
    }
}
