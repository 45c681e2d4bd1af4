/*
 * Builds a message bar that shows a SnackBarContentLayout centred over the screen, and a Toast
 * that uses the same layout on a rounded dark background. makeSnackBarForView looks for a
 * FrameLayout ancestor to host the bar. It then strips the bar's own padding and background and
 * centres it. When shown, the bar posts a runnable to its message layout before the base class
 * displays it.
 */
package app.snackbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basis.helper.ViewHelper;
import com.android.basis.snackbar.SnackBarContentLayout;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * 在内容区居中显示的提示条，也可生成同样外观的 Toast。
 */
public final class CustomSnackBar extends BaseTransientBottomBar<CustomSnackBar> {

    /**
     * Starts from the decor view, which has no View parent, so the search below checks only that
     * one view.
     */
    public static CustomSnackBar makeSnackBar(@NonNull Activity activity, @Nullable String text) {
        final View view = activity.getWindow().getDecorView();
        return makeSnackBarForView(view, text);
    }

    public static CustomSnackBar makeSnackBarForView(@Nullable View view, @Nullable CharSequence text) {
        if (null == view) return null;
        ViewGroup parent = null;
        View traverse = view;
        // Walks up the parents and remembers each FrameLayout it meets. The content FrameLayout
        // stops the walk at once; otherwise the outermost FrameLayout found is used.
        do {
            if (traverse instanceof FrameLayout) {
                if (traverse.getId() == android.R.id.content) {
                    parent = (ViewGroup) traverse;
                    break;
                }
                parent = (ViewGroup) traverse;
            }
            ViewParent par = traverse.getParent();
            traverse = par instanceof View ? (View) par : null;
        } while (traverse != null);
        // Returns null when the view sits under no FrameLayout, so callers must check the result
        // before showing it.
        if (parent == null) return null;
        final SnackBarContentLayout content = new SnackBarContentLayout(view.getContext());
        content.messageView.setText(text);
        final CustomSnackBar snackBar = new CustomSnackBar(parent, content);
        // Clearing the padding and background and wrapping the size leaves only the message layout
        // visible. It is centred when the host is a FrameLayout.
        View vs = (Snackbar.SnackbarLayout) snackBar.getView();
        vs.setPadding(0, 0, 0, 0);
        vs.setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams lp = vs.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
        }
        return snackBar;
    }

    public static @NonNull Toast makeToast(@NonNull Context context, @Nullable CharSequence text) {
        final SnackBarContentLayout content = new SnackBarContentLayout(context);
        // The Toast gets its dark rounded background here, from scrimColor with corner radius 10.
        ViewHelper.setRoundedBackground(scrimColor, content, 10);
        content.messageView.setText(text);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(content);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

    public CustomSnackBar(@NonNull ViewGroup parent, @NonNull SnackBarContentLayout content) {
        // The content layout serves as both the displayed view and the animation callback.
        super(parent, content, content);
    }

    @Override
    public final void show() {
        SnackBarContentLayout layout = null;
        try {
            // Takes the message layout from the bar's first child. Any failure here is printed,
            // and the bar is still shown without the posted task.
            ViewGroup sbl = (Snackbar.SnackbarLayout) getView();
            if (sbl.getChildCount() > 0 && sbl.getChildAt(0) instanceof SnackBarContentLayout) {
                layout = (SnackBarContentLayout) sbl.getChildAt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (layout != null) {
            final SnackBarContentLayout finalLayout = layout;
            layout.post(new androidx.constraintlayout.motion.widget.SharedBiRunnable(5, this, finalLayout));
        }
        super.show();
    }

    @Override
    public final void dispatchDismiss(int event) {
        super.dispatchDismiss(event);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    public final float radius = 10f;

    public static final int scrimColor = Color.parseColor("#B2000000");

    public final int boundScrimColor = scrimColor;
}
