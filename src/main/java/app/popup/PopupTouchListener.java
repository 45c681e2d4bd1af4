/*
 * Consumes touches outside the popup window and dismisses the popup only when the builder's
 * shadowEnabled flag is set. Every other touch event is returned unhandled.
 */
package app.popup;

import android.view.MotionEvent;
import android.view.View;

import com.android.widget.popup.QuickPopup;

public final class PopupTouchListener implements View.OnTouchListener {

    public final QuickPopup popup;

    public PopupTouchListener(QuickPopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (this.popup.builder.shadowEnabled) {
                this.popup.dismiss();
            }
            // Outside touches are consumed even when the popup stays open.
            return true;
        } else return false;
    }
}
