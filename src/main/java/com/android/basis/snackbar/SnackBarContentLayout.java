/*
 * Builds a frame holding one centred white 14sp message and fades only that message in or out when
 * the Material snack bar animates its content. The snack bar supplies the delay and duration for
 * both fades.
 */
package com.android.basis.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.basis.helper.DensityUtil;
import com.google.android.material.snackbar.ContentViewCallback;

/**
 * Content of the centred snack bar (and of the toast with the same look): one white message line,
 * padded, on the scrim background that the snack bar gives it.
 */
public class SnackBarContentLayout extends FrameLayout implements ContentViewCallback {
    /**
     * This is the only child, and both animations act on it alone, so the frame and the background
     * behind it never fade.
     */
    public final TextView messageView;

    public SnackBarContentLayout(@NonNull Context context) {
        super(context);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        // Padding is given in dp and converted to pixels, so it scales with screen density.
        final int horizontal = DensityUtil.dp2px(context, 16);
        final int vertical = DensityUtil.dp2px(context, 10);
        messageView.setPadding(horizontal, vertical, horizontal, vertical);
        // Wrap-content inside the frame keeps the text only as large as its message plus padding.
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void animateContentIn(int delay, int duration) {
        // Alpha is reset to 0 first, so the fade always starts from fully transparent even if an
        // earlier fade-out stopped partway.
        messageView.setAlpha(0f);
        messageView.animate().alpha(1f).setDuration(duration).setStartDelay(delay).start();
    }

    @Override
    public void animateContentOut(int delay, int duration) {
        // Alpha is reset to 1 first, so the fade-out always starts from fully visible.
        messageView.setAlpha(1f);
        messageView.animate().alpha(0f).setDuration(duration).setStartDelay(delay).start();
    }
}
