/*
 * Serves view-state configuration, a class resolver and a permission result callback from one
 * class whose behaviour is chosen by an integer kind. config builds a ViewStateConfig from
 * StateCallbacks.buildCallbacks. source returns a new provider, and that provider answers
 * resolveClass. Neither resolveClass nor onActivityResult varies its result with kind, so only
 * config and source give different kinds different behaviour.
 */
package app.gamedetail;

import androidx.activity.result.ActivityResultCallback;

import app.error.ApiException;
import app.reload.ConfigHolder;
import app.reload.SourceHolder;
import app.ui.ClassResolver;

import com.android.basis.helper.PermissionHelper;

import java.util.Map;

import state.LoadingStateCallback;
import state.StateCallbacks;
import viewstate.host.ViewStateConfig;
import viewstate.host.ViewStateWrapper;

public final class RouteConfigProvider implements
        ConfigHolder,
        SourceHolder,
        ClassResolver,
        ActivityResultCallback
{
    /**
     * Picks the branch in config and source. resolveClass switches on it too, but each of its
     * branches makes the same call.
     */
    public final int kind;

    public RouteConfigProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Class resolveClass(ViewStateWrapper viewStateWrapper, ApiException exception) {
        // Every case, the default included, returns StateCallbacks.resolveCallbackClass with the
        // same two arguments, so the class returned does not depend on kind.
        switch(kind) {
            case 2:
                return StateCallbacks.resolveCallbackClass(viewStateWrapper, exception);
            case 5:
                return StateCallbacks.resolveCallbackClass(viewStateWrapper, exception);
            case 8:
                return StateCallbacks.resolveCallbackClass(viewStateWrapper, exception);
            case 11:
                return StateCallbacks.resolveCallbackClass(viewStateWrapper, exception);
            case 14:
                return StateCallbacks.resolveCallbackClass(viewStateWrapper, exception);
            case 17:
                return StateCallbacks.resolveCallbackClass(viewStateWrapper, exception);
            case 20:
                return StateCallbacks.resolveCallbackClass(viewStateWrapper, exception);
            case 24:
                return StateCallbacks.resolveCallbackClass(viewStateWrapper, exception);
            default:
                return StateCallbacks.resolveCallbackClass(viewStateWrapper, exception);
        }
    }

    @Override
    public final ClassResolver source() {
        // Each listed kind maps to the next integer: kind 4 yields a provider of kind 5, and 23
        // yields 24. Any unlisted kind, such as 0 or 3, yields a provider of kind 28.
        switch(kind) {
            case 1:
                return new RouteConfigProvider(2);
            case 4:
                return new RouteConfigProvider(5);
            case 7:
                return new RouteConfigProvider(8);
            case 10:
                return new RouteConfigProvider(11);
            case 13:
                return new RouteConfigProvider(14);
            case 16:
                return new RouteConfigProvider(17);
            case 19:
                return new RouteConfigProvider(20);
            case 23:
                return new RouteConfigProvider(24);
            default:
                return new RouteConfigProvider(28);
        }
    }

    @Override
    public final ViewStateConfig config() {
        // Kinds 3, 6 and 21 keep whatever view class the builder starts with. Kind 12 is the only
        // one built with false. Every other kind, unlisted ones included, sets
        // LoadingStateCallback as viewClass on a builder made with true, before the config is
        // built from it.
        switch(kind) {
            case 0:
                ViewStateConfig.Builder viewStateConfigBuilder0 = StateCallbacks.buildCallbacks(true);
                viewStateConfigBuilder0.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder0);
            case 3:
                return new ViewStateConfig(StateCallbacks.buildCallbacks(true));
            case 6:
                return new ViewStateConfig(StateCallbacks.buildCallbacks(true));
            case 9:
                ViewStateConfig.Builder viewStateConfigBuilder9 = StateCallbacks.buildCallbacks(true);
                viewStateConfigBuilder9.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder9);
            case 12:
                ViewStateConfig.Builder viewStateConfigBuilder12 = StateCallbacks.buildCallbacks(false);
                viewStateConfigBuilder12.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder12);
            case 15:
                ViewStateConfig.Builder viewStateConfigBuilder15 = StateCallbacks.buildCallbacks(true);
                viewStateConfigBuilder15.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder15);
            case 18:
                ViewStateConfig.Builder viewStateConfigBuilder18 = StateCallbacks.buildCallbacks(true);
                viewStateConfigBuilder18.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder18);
            case 21:
                return new ViewStateConfig(StateCallbacks.buildCallbacks(true));
            case 22:
                ViewStateConfig.Builder viewStateConfigBuilder22 = StateCallbacks.buildCallbacks(true);
                viewStateConfigBuilder22.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder22);
            case 26:
                ViewStateConfig.Builder viewStateConfigBuilder26 = StateCallbacks.buildCallbacks(true);
                viewStateConfigBuilder26.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder26);
            default:
                ViewStateConfig.Builder viewStateConfigBuilder29 = StateCallbacks.buildCallbacks(true);
                viewStateConfigBuilder29.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder29);
        }
    }

    @Override
    public final void onActivityResult(Object object) {
        // Ignores kind. The result object must be a Map, and it goes to the PermissionHelper
        // instance held in InstanceHolder.INSTANCE.
        Map map = (Map) object;
        PermissionHelper.InstanceHolder.INSTANCE.onPermissionResult(map);
    }
}
