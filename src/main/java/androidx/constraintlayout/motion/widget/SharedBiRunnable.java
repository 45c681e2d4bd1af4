package androidx.constraintlayout.motion.widget;

import android.view.View;

import app.image.ImageLoader;
import app.snackbar.CustomSnackBar;

import com.android.basis.helper.ViewHelper;
import com.android.widget.floating.FloatWindowHider;
import com.android.widget.popup.QuickPopup;
import com.module.platform.data.model.FeaturedCustomModule.ProjectList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.auth.PlatformAuthFragment;
import com.xt3011.gameapp.common.QuestionSurveyDialog;
import com.xt3011.gameapp.databinding.ItemFeaturedCustomModelBinding;
import com.xt3011.gameapp.databinding.ItemFeaturedNewcomerAwardBannerBinding;
import com.xt3011.gameapp.databinding.ItemTradeSoldOrderDetailScreenshotBinding;
import com.xt3011.gameapp.service.adapter.CustomerServiceChildAdapter;
import com.xt3011.gameapp.wallet.WalletWithdrawalFragment;

import app.model2.ServiceOption;
import download.core.DownloadRecord;
import download.store.DownloadFileInfo;

/**
 * Shared Runnable with two operands, posted by many views; {@code kind} selects the behaviour,
 * {@code target} is the object it acts on and {@code argument} what it acts with (their types
 * must match the kind).
 */
public final class SharedBiRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SharedBiRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // The snack bar's content gets the rounded scrim background once it is laid out.
                CustomSnackBar snackBar = (CustomSnackBar) target;
                ViewHelper.setRoundedBackground(snackBar.boundScrimColor, (View) argument, (int) snackBar.radius);
                break;
            }

            case 7: {
                DownloadRecord task = (DownloadRecord) target;
                task.listener.onStarted(task, (DownloadFileInfo) argument);
                break;
            }

            case 8: {
                // The right and bottom bounds of a drag: the screen size stored in downX/downY less
                // the float window's size, read once it is laid out.
                FloatWindowHider hider = (FloatWindowHider) target;
                View parent = (View) argument;
                hider.window.config.paddingX = hider.downX - parent.getWidth();
                hider.window.config.paddingY = hider.downY - parent.getHeight();
                break;
            }

            case 9: {
                // The popup's arrow points at the anchor once the card has its size: from the
                // card's bottom edge, turned down, when the popup is shown above the anchor.
                QuickPopup popup = (QuickPopup) target;
                popup.arrowView.setTranslationX(popup.calculateOffsetX((View) argument));
                boolean above = QuickPopup.getScreenLocation(popup.contentFrame).y < QuickPopup.getScreenLocation((View) argument).y;
                popup.arrowView.setTranslationY(above ? popup.wrapperLayout.getHeight() - popup.builder.arrowSize : 0);
                popup.arrowView.setRotation(above ? 180 : 0);
                break;
            }

            case 11:
                PlatformAuthFragment.loadAvatar((PlatformAuthFragment) target, (String) argument);
                break;

            case 13: {
                // The survey image, reported to the dialog (which ends its loading state).
                QuestionSurveyDialog dialog = (QuestionSurveyDialog) target;
                ImageLoader.getInstance().loadImage(dialog.binding.imageView, argument, dialog);
                break;
            }

            case 17:
                ImageLoader.getInstance().loadImage(((ItemTradeSoldOrderDetailScreenshotBinding) target).screenshot, argument,
                        R.drawable.svg_image_placeholder, Integer.MIN_VALUE, Integer.MIN_VALUE);
                break;

            case 19:
                ImageLoader.getInstance().loadImage(((ItemFeaturedCustomModelBinding) target).coverImage,
                        ((ProjectList) argument).getImage(), R.drawable.svg_image_placeholder, Integer.MIN_VALUE,
                        Integer.MIN_VALUE);
                break;

            case 20:
                // The newcomer banner: argument is a drawable resource.
                ImageLoader.getInstance().loadImage(((ItemFeaturedNewcomerAwardBannerBinding) target).bannerImage, argument,
                        R.drawable.svg_image_placeholder, Integer.MIN_VALUE, Integer.MIN_VALUE);
                break;

            case 22:
                ImageLoader.getInstance().loadImage(((CustomerServiceChildAdapter.ViewHolder) target).logoView,
                        ((ServiceOption) argument).getIcon(), R.drawable.svg_image_placeholder, Integer.MIN_VALUE,
                        Integer.MIN_VALUE);
                break;

            default:
                // The withdrawal amount was filled in: the cursor goes to its end.
                WalletWithdrawalFragment.moveCursorToEnd((WalletWithdrawalFragment) target, (String) argument);
                break;
        }
    }
}
