/*
 * When the PopupWindow is dismissed, this cancels, resets and clears any animation on the popup
 * view. It then dismisses the QuickPopup itself and notifies the optional callback.
 */
package app.popup;

import android.widget.PopupWindow;

import com.android.widget.popup.QuickPopup;

import app.dismiss.DismissCallback;

/**
 * 消失监听器
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final QuickPopup popup;
    public final DismissCallback listener;

    public PopupDismissListener(QuickPopup popup, DismissCallback listener) {
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
        // The animation is stopped first so it does not keep running on the view after the popup
        // is gone.
        if (this.popup.popupView.getAnimation() != null) {
            this.popup.popupView.getAnimation().cancel();
            this.popup.popupView.getAnimation().reset();
            this.popup.popupView.clearAnimation();
        }

        this.popup.dismiss();

        // The callback is optional; null just skips notification.
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }
}
