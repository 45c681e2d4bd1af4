package androidx.activity;

import android.graphics.Color;

import app.dispatch.PictureSelectionConfig;

import com.android.media.PictureSelectorDialog;
import com.android.media.picture.MediaSourceFragment;
import com.android.media.picture.MediaSourcePreviewFragment;
import com.android.widget.wheelview.WheelView;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.account.AccountDetailFragment;
import com.xt3011.gameapp.account.ModifyLoginPasswordFragment;
import com.xt3011.gameapp.account.ModifyNicknameFragment;
import com.xt3011.gameapp.auth.MobileLoginFragment;
import com.xt3011.gameapp.auth.PlatformAuthFragment;
import com.xt3011.gameapp.card.CouponActivityListFragment;

import java.util.List;

import download.core.DownloadCause;
import download.core.DownloadRecord;
import navigation.DownloadListCallback;
import viewstate.host.ViewStateWrapper;
import app.ui.VisibilityOverlay;

/**
 * Shared Runnable for many screens, posted or handed on as a task; {@code kind} selects the
 * behaviour and {@code target} is the object it acts on (its type must match the kind, or a
 * ClassCastException follows).
 */
public final class SharedRunnable implements Runnable {
    /**
     * Selects the branch in run().
     */
    public final int kind;
    /**
     * The object the selected branch acts on.
     */
    public final Object target;

    public SharedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                // Posted by showEmpty, which screens call once their data has arrived: the
                // wrapper's content is shown again (no state overlay).
                ((ViewStateWrapper<?>) target).layout.showCallback(VisibilityOverlay.class);
                break;

            case 7:
                // Storage granted from the picker dialog: open the album picker with the config's
                // arguments.
                PictureSelectionConfig.launchPictureSelector(((PictureSelectionConfig) target).arguments);
                break;

            case 8:
                // The captured picture has been saved: the picker dialog closes.
                ((PictureSelectorDialog) target).dismissAllowingStateLoss();
                break;

            case 9:
                // The preview page is shown on black.
                ((MediaSourceFragment) target).setStatusBarColor(Color.BLACK);
                break;

            case 10:
                ((MediaSourcePreviewFragment) target).onBackStack();
                break;

            case 11: {
                // Pending tasks that report on the main thread are cancelled there.
                for (DownloadRecord task : (List<DownloadRecord>) target) {
                    task.listener.onError(task, DownloadCause.CANCELED, null);
                }
                break;
            }

            case 12: {
                DownloadRecord task = (DownloadRecord) target;
                task.listener.onCompleted(task);
                break;
            }

            case 16: {
                // A finished scroll reports the item it stopped on.
                WheelView wheelView = (WheelView) target;
                if (wheelView.onItemSelectedListener != null)
                    wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
                break;
            }

            case 17:
                ((AccountDetailFragment) target).showSnackBar("复制成功!");
                break;

            case 18:
                ((ModifyLoginPasswordFragment) target).onBackStack();
                break;

            case 19:
                ((ModifyNicknameFragment) target).onBackStack();
                break;

            case 21:
                // The SMS-code countdown is over: the send button can be used again.
                MobileLoginFragment.resetSendCodeButton((MobileLoginFragment) target);
                break;

            case 22:
                PlatformAuthFragment.applyRoundedBackground((PlatformAuthFragment) target);
                break;

            case 24:
                // A click on the coupon list header (the receive button).
                CouponActivityListFragment.onReceiveClick((CouponActivityListFragment) target);
                break;

            default:
                // Retry of an empty download list: the download tasks are loaded again.
                GameDownloadHelper.getInstance().onStart(((DownloadListCallback) target).activity);
                break;
        }
    }
}
