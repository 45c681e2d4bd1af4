/*
 * Implements four callback roles in one class, and each method switches on the variant fixed at
 * construction. config() builds a ViewStateConfig for a screen. source() returns a fresh router
 * whose variant is one higher for the listed cases. That router's resolveClass() asks
 * StateCallbacks for a state callback class from a wrapper and an ApiException. onCheckedChanged()
 * stores a boolean setting and ignores the variant.
 */
package app.recommend;

import com.android.basis.helper.SettingsStore;
import com.android.widget.SwitchButton;

import app.error.ApiException;
import app.reload.ConfigHolder;
import app.reload.SourceHolder;
import app.ui.ClassResolver;
import state.LoadingStateCallback;
import state.StateCallbacks;
import viewstate.host.ViewStateConfig;
import viewstate.host.ViewStateWrapper;

public final class ScreenRouter implements ClassResolver, ConfigHolder, SourceHolder, SwitchButton.OnCheckedChangeListener {

    /**
     * Selects the branch taken in resolveClass, source and config; it never changes after
     * construction.
     */
    public final int variant;

    public ScreenRouter(int variant) {
        this.variant = variant;
    }

    /**
     * Every case, including default, returns the same StateCallbacks.resolveCallbackClass call, so
     * the result does not depend on variant. The listed labels are 0 plus exactly the variants
     * that source() produces, except 28.
     */
    @Override
    public Class resolveClass(ViewStateWrapper wrapper, ApiException exception) {
        switch (variant) {
            case 0:
                return StateCallbacks.resolveCallbackClass(wrapper, exception);

            case 3:  // WxMiniGameListFragment
                return StateCallbacks.resolveCallbackClass(wrapper, exception);

            case 7:  // GameAccountSelectorFragment
                return StateCallbacks.resolveCallbackClass(wrapper, exception);

            case 11:  // SearchEmptyFragment
                return StateCallbacks.resolveCallbackClass(wrapper, exception);

            case 14:  // SearchResultFragment
                return StateCallbacks.resolveCallbackClass(wrapper, exception);

            case 18:  // GameTradeDetailFragment
                return StateCallbacks.resolveCallbackClass(wrapper, exception);

            case 21:  // GameTradeListFragment
                return StateCallbacks.resolveCallbackClass(wrapper, exception);

            case 24:  // SearchTradeFragment
                return StateCallbacks.resolveCallbackClass(wrapper, exception);

            default:
                return StateCallbacks.resolveCallbackClass(wrapper, exception);
        }
    }

    /**
     * Builds a new router on each call. Each listed variant maps to the next number, e.g. 13 gives
     * variant 14, which has its own case in resolveClass. Any other variant, including 28 itself,
     * yields 28, which resolveClass handles in default.
     */
    @Override
    public ClassResolver source() {
        switch (variant) {
            case 2:  // WxMiniGameListFragment
                return new ScreenRouter(3);  // → variant 3

            case 6:  // GameAccountSelectorFragment
                return new ScreenRouter(7);  // → variant 7

            case 10:  // SearchEmptyFragment
                return new ScreenRouter(11);  // → variant 11

            case 13:  // SearchResultFragment
                return new ScreenRouter(14);  // → variant 14

            case 17:  // GameTradeDetailFragment
                return new ScreenRouter(18);  // → variant 18

            case 20:  // GameTradeListFragment
                return new ScreenRouter(21);  // → variant 21

            case 23:  // SearchTradeFragment
                return new ScreenRouter(24);  // → variant 24

            default:  // WalletFragment
                return new ScreenRouter(28);  // → variant 28
        }
    }

    /**
     * Two shapes of config come out. Variants 4, 8, 12 and 25 use buildCallbacks(true) unchanged.
     * Variants 1, 5, 9, 16, 19, 22, 26 and every unlisted variant also set viewClass to
     * LoadingStateCallback before building.
     */
    @Override
    public ViewStateConfig config() {
        switch (variant) {
            case 1: {  // WxMiniGameListFragment
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }

            case 4:  // GameAccountReleaseFragment
                return new ViewStateConfig(StateCallbacks.buildCallbacks(true));

            case 5: {  // GameAccountSelectorFragment
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }

            case 8:  // SearchActivity
                return new ViewStateConfig(StateCallbacks.buildCallbacks(true));

            case 9: {  // SearchEmptyFragment
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }

            case 12:  // SearchResultFragment
                return new ViewStateConfig(StateCallbacks.buildCallbacks(true));

            case 16: {  // GameTradeDetailFragment
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }

            case 19: {  // GameTradeListFragment
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }

            case 22: {  // SearchTradeFragment
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }

            case 25:  // BindAlipayFragment
                return new ViewStateConfig(StateCallbacks.buildCallbacks(true));

            case 26: {  // WalletFragment
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }

            default: {  // WalletWithdrawalFragment
                ViewStateConfig.Builder builder = StateCallbacks.buildCallbacks(true);
                builder.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(builder);
            }
        }
    }

    /**
     * The settings switch (variant 15) for deleting the package after an install: the new state
     * is stored under installation_complete_delete_app, which the download code reads.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // variant is not checked, so any router registered on a switch writes this same key with
        // the new state.
        SettingsStore.getInstance().getStorage().encode("installation_complete_delete_app", isChecked);
    }
}
