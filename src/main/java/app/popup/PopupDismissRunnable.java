/*
 * Runnable posted for a QuickPopup that does one of three things depending on kind. KIND_DISMISS
 * closes both windows directly and removes the pending dismissRunnable from the handler.
 * KIND_DISMISS_INNER calls the popup's own dismiss. Any other kind starts an animation on the
 * popup view. That animation comes from the builder: an anchorId other than Integer.MIN_VALUE is
 * loaded as an animation resource; otherwise clipMode and placement pick one of the built-in
 * resources.
 */
package app.popup;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.widget.popup.QuickPopup;
import com.xt3011.gameapp.R;

public final class PopupDismissRunnable implements Runnable {

    public static final int KIND_DISMISS = 0;
    public static final int KIND_DISMISS_INNER = 1;
    public final int kind;
    public final QuickPopup popup;

    public PopupDismissRunnable(QuickPopup popup, int kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final void run() {
        Animation animation;
        switch (this.kind) {
            case KIND_DISMISS:
                // The flag is cleared before the windows close, so code reading showing sees the
                // popup as gone.
                this.popup.showing = false;
                this.popup.popupWindow.dismiss();
                this.popup.overlayWindow.dismiss();
                // Removes any still-pending post of dismissRunnable so it does not run again after
                // this dismissal.
                this.popup.handler.removeCallbacks(this.popup.dismissRunnable);
                break;
            case KIND_DISMISS_INNER:
                this.popup.dismiss();
                break;
            default:
                QuickPopup.Builder builder = this.popup.builder;
                // Integer.MIN_VALUE marks that no custom value is set; any other anchorId is
                // passed straight to loadAnimation as a resource id.
                if (builder.anchorId == Integer.MIN_VALUE) {
                    switch (this.popup.builder.clipMode) {
                        case BREATH:
                            animation = AnimationUtils.loadAnimation(this.popup.getBaseContext(), R.anim.anim_popup_fade);
                            break;
                        case SHAKE:
                            // The shake direction mirrors the placement: LEFT uses shake_right,
                            // TOP uses shake_bottom, RIGHT uses shake_left and BOTTOM uses
                            // shake_top. Any other placement falls back to the fade.
                            switch (this.popup.builder.placement) {
                                default:
                                    animation = AnimationUtils.loadAnimation(this.popup.getBaseContext(), R.anim.anim_popup_fade);
                                    break;
                                case LEFT:
                                    animation = AnimationUtils.loadAnimation(this.popup.getBaseContext(), R.anim.anim_popup_shake_right);
                                    break;
                                case TOP:
                                    animation = AnimationUtils.loadAnimation(this.popup.getBaseContext(), R.anim.anim_popup_shake_bottom);
                                    break;
                                case RIGHT:
                                    animation = AnimationUtils.loadAnimation(this.popup.getBaseContext(), R.anim.anim_popup_shake_left);
                                    break;
                                case BOTTOM:
                                    animation = AnimationUtils.loadAnimation(this.popup.getBaseContext(), R.anim.anim_popup_shake_top);
                                    break;
                            }
                            break;
                        case HEARTBEAT:
                            // When enabled, the heartbeat mirrors the placement and any other
                            // placement gets no animation. When disabled, the centre heartbeat is
                            // used regardless of placement.
                            if (this.popup.builder.enabled) {
                                switch (this.popup.builder.placement) {
                                    default:
                                        animation = null;
                                        break;
                                    case LEFT:
                                        animation = AnimationUtils.loadAnimation(this.popup.getBaseContext(), R.anim.anim_popup_heartbeat_right);
                                        break;
                                    case TOP:
                                        animation = AnimationUtils.loadAnimation(this.popup.getBaseContext(), R.anim.anim_popup_heartbeat_bottom);
                                        break;
                                    case RIGHT:
                                        animation = AnimationUtils.loadAnimation(this.popup.getBaseContext(), R.anim.anim_popup_heartbeat_left);
                                        break;
                                    case BOTTOM:
                                        animation = AnimationUtils.loadAnimation(this.popup.getBaseContext(), R.anim.anim_popup_heartbeat_top);
                                        break;
                                }
                            } else {
                                animation = AnimationUtils.loadAnimation(this.popup.getBaseContext(), R.anim.anim_popup_heartbeat_center);
                            }
                            break;
                        // Clip modes other than BREATH, SHAKE and HEARTBEAT get no animation.
                        default:
                            animation = null;
                            break;
                    }
                } else {
                    animation = AnimationUtils.loadAnimation(this.popup.getBaseContext(), builder.anchorId);
                }

                // A null animation leaves the popup view unanimated.
                if (animation != null) {
                    this.popup.popupView.startAnimation(animation);
                    break;
                }
                break;
        }
    }
}
