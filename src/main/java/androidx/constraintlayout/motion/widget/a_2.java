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
 * Shared Runnable with two operands, posted by many views; {@code a} selects the behaviour, and
 * {@code b} and {@code c} are what it acts on (their types must match the kind).
 */
public final class a_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public void run() {
        switch (a) {
            case 5: {
                // The snack bar's content gets the rounded scrim background once it is laid out.
                CustomSnackBar snackBar = (CustomSnackBar) b;
                ViewHelper.setRoundedBackground(snackBar.boundScrimColor, (View) c, (int) snackBar.radius);
                break;
            }

            case 7: {
                DownloadRecord task = (DownloadRecord) b;
                task.listener.onStarted(task, (DownloadFileInfo) c);
                break;
            }

            case 8: {
                // The right and bottom bounds of a drag: the screen size stored in downX/downY less
                // the float window's size, read once it is laid out.
                FloatWindowHider hider = (FloatWindowHider) b;
                View parent = (View) c;
                hider.window.config.paddingX = hider.downX - parent.getWidth();
                hider.window.config.paddingY = hider.downY - parent.getHeight();
                break;
            }

            case 9: {
                // The popup's arrow points at the anchor once the card has its size: from the
                // card's bottom edge, turned down, when the popup is shown above the anchor.
                QuickPopup popup = (QuickPopup) b;
                popup.arrowView.setTranslationX(popup.calculateOffsetX((View) c));
                boolean above = QuickPopup.getScreenLocation(popup.contentFrame).y < QuickPopup.getScreenLocation((View) c).y;
                popup.arrowView.setTranslationY(above ? popup.wrapperLayout.getHeight() - popup.builder.arrowSize : 0);
                popup.arrowView.setRotation(above ? 180 : 0);
                break;
            }

            case 11:
                PlatformAuthFragment.loadAvatar((PlatformAuthFragment) b, (String) c);
                break;

            case 13: {
                // The survey image, reported to the dialog (which ends its loading state).
                QuestionSurveyDialog dialog = (QuestionSurveyDialog) b;
                ImageLoader.getInstance().loadImage(dialog.binding.imageView, c, dialog);
                break;
            }

            case 17: {
                ItemTradeSoldOrderDetailScreenshotBinding binding = (ItemTradeSoldOrderDetailScreenshotBinding) b;
                ImageLoader.getInstance().loadImage(binding.screenshot, c, R.drawable.svg_image_placeholder,
                        Integer.MIN_VALUE, Integer.MIN_VALUE);
                break;
            }

            case 19: {
                ItemFeaturedCustomModelBinding binding = (ItemFeaturedCustomModelBinding) b;
                ImageLoader.getInstance().loadImage(binding.coverImage, ((ProjectList) c).getImage(),
                        R.drawable.svg_image_placeholder, Integer.MIN_VALUE, Integer.MIN_VALUE);
                break;
            }

            case 20: {
                // The newcomer banner: c is a drawable resource.
                ItemFeaturedNewcomerAwardBannerBinding binding = (ItemFeaturedNewcomerAwardBannerBinding) b;
                ImageLoader.getInstance().loadImage(binding.bannerImage, c, R.drawable.svg_image_placeholder,
                        Integer.MIN_VALUE, Integer.MIN_VALUE);
                break;
            }

            case 22: {
                CustomerServiceChildAdapter.ViewHolder holder = (CustomerServiceChildAdapter.ViewHolder) b;
                ImageLoader.getInstance().loadImage(holder.logoView, ((ServiceOption) c).getIcon(),
                        R.drawable.svg_image_placeholder, Integer.MIN_VALUE, Integer.MIN_VALUE);
                break;
            }

            default:
                // The withdrawal amount was filled in: the cursor goes to its end.
                WalletWithdrawalFragment.moveCursorToEnd((WalletWithdrawalFragment) b, (String) c);
                break;
        }
    }
}
