package app.gamedetail;

import androidx.activity.result.ActivityResultCallback;

import app.error.ApiException;
import app.reload.ConfigHolder;
import app.reload.SourceHolder;
import app.ui.ClassResolver;

import com.android.basis.helper.PermissionHelper;
import com.xt3011.gameapp.game.GameDetailFragment;
import com.xt3011.gameapp.game.GameDetailGiftFragment;
import com.xt3011.gameapp.game.GameDetailReleaseCommentFragment;
import com.xt3011.gameapp.game.GameInformationActivity;
import com.xt3011.gameapp.game.GameOpenServiceListFragment;
import com.xt3011.gameapp.game.GameStrategyDetailActivity;
import com.xt3011.gameapp.game.GameSubjectListActivity;
import com.xt3011.gameapp.gift.GiftBoxDetailFragment;
import com.xt3011.gameapp.gift.GiftBoxListFragment;
import com.xt3011.gameapp.main.WelcomeFragment;
import com.xt3011.gameapp.msg.CommentMsgListFragment;
import com.xt3011.gameapp.msg.MsgCenterFragment;

import java.util.Map;

import state.LoadingStateCallback;
import state.StateCallbacks;
import viewstate.host.ViewStateConfig;
import viewstate.host.ViewStateWrapper;

/**
 * Instances fill different roles depending on kind. Config kinds build a ViewStateConfig, source
 * kinds return another provider used for resolveClass, and onActivityResult handles permission
 * results. Kinds are mostly grouped in threes: config 0, source 1, and resolver 2 for the same
 * screen.
 */
public final class RouteConfigProvider implements
        ConfigHolder,
        SourceHolder,
        ClassResolver,
        ActivityResultCallback
{
    public final int kind;

    public RouteConfigProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Class resolveClass(ViewStateWrapper viewStateWrapper, ApiException exception) {
        // Every branch makes the same call, so any kind resolves identically. source() hands out
        // kinds 2, 5, 8, 11, 14, 17, 20, 24 and 28.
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
        // Any kind not listed, including resolver kinds, returns a provider of kind 28.
        switch(kind) {
            case 1:
                int i1 = GameDetailFragment.DEFAULT_INDEX;
                return new RouteConfigProvider(2);
            case 4:
                int i4 = GameDetailGiftFragment.DEFAULT_INDEX;
                return new RouteConfigProvider(5);
            case 7:
                int i7 = GameDetailReleaseCommentFragment.DEFAULT_INDEX;
                return new RouteConfigProvider(8);
            case 10:
                String string10 = GameInformationActivity.EXTRA_GAME_ID;
                return new RouteConfigProvider(11);
            case 13:
                int i13 = GameOpenServiceListFragment.DEFAULT_INDEX;
                return new RouteConfigProvider(14);
            case 16:
                String string16 = GameStrategyDetailActivity.EXTRA_ID;
                return new RouteConfigProvider(17);
            case 19:
                String string19 = GameSubjectListActivity.EXTRA_GAME_SUBJECT_ID;
                return new RouteConfigProvider(20);
            case 23:
                int i23 = GiftBoxListFragment.DEFAULT_INDEX;
                return new RouteConfigProvider(24);
            default:
                int i28 = CommentMsgListFragment.REPLY_ME;
                return new RouteConfigProvider(28);
        }
    }

    @Override
    public final ViewStateConfig config() {
        switch(kind) {
            case 0:
                int i0 = GameDetailFragment.DEFAULT_INDEX;
                // buildCallbacks gets true for every config kind except 12, which passes false.
                ViewStateConfig.Builder viewStateConfigBuilder0 = StateCallbacks.buildCallbacks(true);
                // Kinds 3, 6 and 21 leave viewClass unset. All other config kinds set
                // LoadingStateCallback.
                viewStateConfigBuilder0.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder0);
            case 3:
                int i3 = GameDetailGiftFragment.DEFAULT_INDEX;
                ViewStateConfig.Builder viewStateConfigBuilder3 = StateCallbacks.buildCallbacks(true);
                return new ViewStateConfig(viewStateConfigBuilder3);
            case 6:
                int i6 = GameDetailReleaseCommentFragment.DEFAULT_INDEX;
                ViewStateConfig.Builder viewStateConfigBuilder6 = StateCallbacks.buildCallbacks(true);
                return new ViewStateConfig(viewStateConfigBuilder6);
            case 9:
                String string9 = GameInformationActivity.EXTRA_GAME_ID;
                ViewStateConfig.Builder viewStateConfigBuilder9 = StateCallbacks.buildCallbacks(true);
                viewStateConfigBuilder9.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder9);
            case 12:
                int i12 = GameOpenServiceListFragment.DEFAULT_INDEX;
                ViewStateConfig.Builder viewStateConfigBuilder12 = StateCallbacks.buildCallbacks(false);
                viewStateConfigBuilder12.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder12);
            case 15:
                String string15 = GameStrategyDetailActivity.EXTRA_ID;
                ViewStateConfig.Builder viewStateConfigBuilder15 = StateCallbacks.buildCallbacks(true);
                viewStateConfigBuilder15.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder15);
            case 18:
                String string18 = GameSubjectListActivity.EXTRA_GAME_SUBJECT_ID;
                ViewStateConfig.Builder viewStateConfigBuilder18 = StateCallbacks.buildCallbacks(true);
                viewStateConfigBuilder18.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder18);
            case 21:
                int i21 = GiftBoxDetailFragment.DEFAULT_INDEX;
                ViewStateConfig.Builder viewStateConfigBuilder21 = StateCallbacks.buildCallbacks(true);
                return new ViewStateConfig(viewStateConfigBuilder21);
            case 22:
                int i22 = GiftBoxListFragment.DEFAULT_INDEX;
                ViewStateConfig.Builder viewStateConfigBuilder22 = StateCallbacks.buildCallbacks(true);
                viewStateConfigBuilder22.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder22);
            case 26:
                int i26 = CommentMsgListFragment.REPLY_ME;
                ViewStateConfig.Builder viewStateConfigBuilder26 = StateCallbacks.buildCallbacks(true);
                viewStateConfigBuilder26.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder26);
            default:
                int i29 = MsgCenterFragment.DEFAULT_INDEX;
                ViewStateConfig.Builder viewStateConfigBuilder29 = StateCallbacks.buildCallbacks(true);
                viewStateConfigBuilder29.viewClass = LoadingStateCallback.class;
                return new ViewStateConfig(viewStateConfigBuilder29);
        }
    }

    @Override
    public final void onActivityResult(Object object) {
        // The result is cast to Map, so this callback must be registered for a contract that
        // produces a map of permission results. The map goes to the shared PermissionHelper
        // instance.
        Map map = (Map) object;
        String[] s = WelcomeFragment.PERMISSIONS;
        PermissionHelper.InstanceHolder.INSTANCE.onPermissionResult(map);
    }
}
