package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basis.databinding.ViewDataBindingAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.xt3011.gameapp.R;

/**
 * Image loading over Glide (plain Glide calls, no generated API): request builders for the
 * callers that configure their own request, the app's standard loads, and clearing/pausing.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoader getDefault() {
        return INSTANCE;
    }

    /**
     * Glide's request manager for the context.
     */
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }

    /**
     * A drawable request for the context, to be configured by the caller.
     */
    public static RequestBuilder<Drawable> asDrawableRequest(@NonNull Context context) {
        return Glide.with(context).asDrawable();
    }

    /**
     * Loads uri into the view with the placeholder (a drawable or a resource id; null shows none)
     * for loading, error and null uri, downscaled to at most width x height
     * (Integer.MIN_VALUE: original size); see ViewDataBindingAdapter.setImageUri.
     */
    public void loadImage(@NonNull ImageView view, @Nullable Object uri, @Nullable Object placeholder,
                          int width, int height) {
        ViewDataBindingAdapter.setImageUri(view, uri, placeholder, width, height);
    }

    /**
     * Loads uri into the view at the view's size, reporting to listener; a failed load shows the
     * image placeholder.
     */
    public void loadImage(@NonNull ImageView view, @Nullable Object uri, @Nullable RequestListener<Drawable> listener) {
        asDrawableRequest(view.getContext())
                .load(uri)
                .listener(listener)
                .error(R.drawable.svg_image_placeholder)
                .fallback(R.drawable.svg_image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
    }

    /**
     * Loads an advertisement image: full quality, cached as the decoded resource, no
     * placeholder, reporting to listener (which lays the view out from the image size).
     */
    public void loadAdv(@NonNull ImageView view, @Nullable Object uri, @Nullable RequestListener<Drawable> listener) {
        asDrawableRequest(view.getContext())
                .load(uri)
                .listener(listener)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(view);
    }

    public void setImageUri(@NonNull ImageView view, @Nullable Object uri, int placeholder) {
        ViewDataBindingAdapter.setImageUri(view, uri, placeholder, null, null);
    }

    /**
     * Cancels the view's request and frees its image.
     */
    public static void clearIfInLayout(@NonNull View view) {
        Glide.with(view).clear(view);
    }

    public void clear(@NonNull View view) {
        clearIfInLayout(view);
    }

    public void pauseRequests(@NonNull Context context) {
        Glide.with(context).pauseRequests();
    }

    public void resumeRequests(@NonNull Context context) {
        Glide.with(context).resumeRequests();
    }
}
