/*
 * A plain mutable holder for one crop gesture: its start and end points, an angle, an animating
 * flag, and the active pointer id and index.
 */
package image2;

import com.android.media.crop.widget.GestureCropImageView;

/**
 * Gesture state tracked for a {@link GestureCropImageView}.
 */
public final class CropState extends Object {

    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float angle;
    public boolean animating;

    /**
     * -1 means no pointer is being tracked.
     */
    public int activePointerId = -1;
    public int pointerIndex = -1;

    public final Callback callback;

    public interface Callback {
    }

    public static class DefaultCallback implements Callback {

    }

    public CropState(final GestureCropImageView.CropStateCallback callback) {
        this.callback = callback;
    }
}
