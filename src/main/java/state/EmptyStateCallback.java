/*
 * Builds the empty-data overlay, a layout with a title, an icon and an optionally fixed size. The
 * shorter constructors chain down to the four-argument one, filling in a default title, the
 * icon_no_data drawable and -1 for the width and height. When the overlay's view is created,
 * onViewCreate sizes the container, sets the title and loads the icon as a size-bounded bitmap
 * into the image view.
 */
package state;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.basis.helper.BitmapUtils;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import app.ui.AbstractViewOverlay;

/**
 * 空数据callback
 */
public final class EmptyStateCallback extends AbstractViewOverlay {

    private final String title;
    @DrawableRes
    private final int icon;
    /**
     * Width and height are in pixels, and -1 means match the parent.
     */
    private final int width;
    private final int height;

    public EmptyStateCallback() {
        this("暂无数据");
    }

    public EmptyStateCallback(String title) {
        this(title, R.drawable.icon_no_data);
    }

    /**
     * The (String) and (int) overloads differ only by argument type; passing a drawable id keeps
     * the default title.
     */
    public EmptyStateCallback(int icon) {
        this("暂无数据", icon);
    }

    public EmptyStateCallback(String title, int icon) {
        this(title, icon, -1, -1);
    }

    public EmptyStateCallback(String title, int icon, int width, int height) {
        this.title = title;
        this.icon = icon;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_state_empty;
    }

    @Override
    public void onViewCreate(@NonNull Context context, @NonNull View view) {
        LinearLayout container = view.findViewById(R.id.widget_state_container);
        // Sizing applies only when the container sits in a FrameLayout; otherwise its layout
        // params stay as inflated.
        if (container.getLayoutParams() != null && container.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
            // For example, width 300 and height -1 give a container 300 pixels wide that fills the
            // parent's height.
            params.width = this.width == -1 ? FrameLayout.LayoutParams.MATCH_PARENT : this.width;
            params.height = this.height == -1 ? FrameLayout.LayoutParams.MATCH_PARENT : this.height;
            container.setLayoutParams(params);
        }

        MaterialTextView textView = view.findViewById(R.id.widget_state_title);
        textView.setText(title);

        AppCompatImageView imageView = view.findViewById(R.id.widget_state_icon);
        // The x400 dimension, read in pixels, is passed as both the maximum width and the maximum
        // height to decodeSampledBitmap.
        int maxSize = context.getResources().getDimensionPixelSize(R.dimen.x400);
        Bitmap cliped = BitmapUtils.decodeSampledBitmap(context.getResources(), icon, maxSize, maxSize);
        imageView.setImageBitmap(cliped);
    }
}
