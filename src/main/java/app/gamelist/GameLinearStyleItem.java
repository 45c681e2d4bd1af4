/*
 * Extends the linear game row with an optional image view created in code. bindView removes any
 * image left from an earlier bind and, when showImage is set, adds a new rounded image below the
 * icon. releaseImage and onDetach clear its image request but keep the view, and onAttach loads
 * the image again. All of these find the view through one shared generated id.
 */
package app.gamelist;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.game.item.GameLinearItem;
import app.image.ImageLoader;

import com.android.basis.helper.ViewHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameLinearStyleBinding;

import java.util.List;

public final class GameLinearStyleItem extends GameLinearItem {

    /**
     * Generated once per process and shared by every instance, so a recycled row's image view can
     * be found and replaced no matter which item added it.
     */
    public static final int placeholderViewId = View.generateViewId();
    public final String imageUrl;
    public final boolean showImage;

    public GameLinearStyleItem(int type, int source, String icon, String name, String desc, String size, String download, List<Pair<Integer, String>> tags, String imageUrl, boolean showImage) {
        super(type, source, icon, name, desc, size, download, tags);
        this.imageUrl = imageUrl;
        this.showImage = showImage;
    }

    @Override
    public final boolean areContentsTheSame(Object obj) {
        // A different image URL or showImage value counts as changed content, so the row is
        // rebound even when the base fields match.
        return super.areContentsTheSame(obj) && obj instanceof GameLinearStyleItem &&
                ((GameLinearStyleItem) obj).imageUrl.equals(imageUrl) &&
                ((GameLinearStyleItem) obj).showImage == showImage;
    }

    @Override
    public final void bindView(@NonNull ItemGameLinearStyleBinding viewBinding, int position) {
        super.bindView(viewBinding, position);
        Context context = viewBinding.getRoot().getContext();
        View oldImageView = viewBinding.root.findViewById(placeholderViewId);
        // Without this removal, each rebind of a recycled row would stack another image view with
        // the same id.
        if (oldImageView != null) {
            ImageLoader.getInstance().clearIfInLayout(oldImageView);
            viewBinding.root.removeView(oldImageView);
        }
        if (showImage) {
            ShapeableImageView imageView = new ShapeableImageView(context);
            imageView.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setId(placeholderViewId);
            ImageLoader.getInstance().loadImage(imageView, imageUrl, R.drawable.svg_image_placeholder, Integer.MIN_VALUE, Integer.MIN_VALUE);
            ConstraintLayout layout = viewBinding.root;
            // The view is added before the set is cloned so the set includes it; applyTo then
            // writes the new constraints back onto the layout.
            layout.addView(imageView);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layout);
            // Zero width and height mean match constraints, so the ratio and the start, end and
            // top connections decide the view's size.
            constraintSet.constrainWidth(imageView.getId(), 0);
            constraintSet.constrainHeight(imageView.getId(), 0);
            constraintSet.setDimensionRatio(imageView.getId(), "w,1:2");
            constraintSet.connect(imageView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(imageView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            // The image starts 20 pixels below the icon and spans from the parent's start to its
            // end.
            constraintSet.connect(imageView.getId(), ConstraintSet.TOP, viewBinding.icon.getId(), ConstraintSet.BOTTOM, 20);
            constraintSet.applyTo(layout);
        }
    }

    @Override
    public final void releaseImage(@NonNull ItemGameLinearStyleBinding viewBinding) {
        super.releaseImage(viewBinding);
        View placeholderView = viewBinding.getRoot().findViewById(placeholderViewId);
        // Only the image request is cleared; the view stays in place so onAttach can reload it.
        if (placeholderView != null)
            ImageLoader.getInstance().clearIfInLayout(placeholderView);
    }

    @Override
    public final void onAttach(@NonNull ItemGameLinearStyleBinding viewBinding) {
        super.onAttach(viewBinding);
        ImageLoader.getInstance();
        Context context = viewBinding.getRoot().getContext();
        // Resuming here affects every Glide request tied to this context, not just this row.
        Glide.with(context).resumeRequests();
        View placeholderView = viewBinding.getRoot().findViewById(placeholderViewId);
        // The image is reloaded only if this bind added the view, which happens only when
        // showImage is true.
        if (placeholderView instanceof ShapeableImageView)
            ImageLoader.getInstance().loadImage((ShapeableImageView) placeholderView, imageUrl, R.drawable.svg_image_placeholder, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public final void onDetach(@NonNull ItemGameLinearStyleBinding viewBinding) {
        // The download button is told about the detach before this row's image request is cleared.
        viewBinding.downloadButton.onDetachedFromWindow();
        ImageLoader.getInstance();
        View placeholderView = viewBinding.getRoot().findViewById(placeholderViewId);
        if (placeholderView != null)
            ImageLoader.getInstance().clearIfInLayout(placeholderView);
    }
}
