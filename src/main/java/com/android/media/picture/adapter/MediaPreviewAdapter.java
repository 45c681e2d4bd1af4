/*
 * Backs the preview pager: each page shows one media item in a PhotoView loaded from its content
 * URI, zoomable only for images, with the URI path as the transition name. A PreviewAttachListener
 * is attached to each PhotoView, and a weak map remembers which one, so a rebind swaps it out
 * instead of adding another. The PhotoView is reset whenever a page enters or leaves the window.
 */
package com.android.media.picture.adapter;

import inflater.BindingInflater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.image.ImageLoader;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.photo.PhotoView;
import com.android.media.databinding.ItemMediaPreviewBinding;
import com.android.media.picture.model.entity.MediaSource;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.xt3011.gameapp.R;

import app.picker.ItemClickListener;

import app.listener3.PreviewAttachListener;

import java.util.Map;
import java.util.WeakHashMap;

public class MediaPreviewAdapter extends QuickListAdapter {

    /**
     * Weak keys let the map drop an entry once its PhotoView is no longer referenced elsewhere.
     */
    private final Map<PhotoView, PreviewAttachListener> attachListeners = new WeakHashMap<>();

    public MediaPreviewAdapter() {
        super(MediaSource.diffCallback);
    }

    @Override
    public final ViewDataBinding createBinding(int resId, ViewGroup root) {
        // resId is ignored; every page inflates the preview layout.
        return (ItemMediaPreviewBinding) BindingInflater.inflate(R.layout.item_media_preview, root);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull QuickViewHolder holder) {
        final ItemMediaPreviewBinding b = (ItemMediaPreviewBinding) holder.binding;
        // Reset runs both here and on detach, so a page is reset whichever way it comes back into
        // view.
        b.photoView.reset();
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull QuickViewHolder holder) {
        final ItemMediaPreviewBinding b = (ItemMediaPreviewBinding) holder.binding;
        b.photoView.reset();
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object payload) {
        final ItemMediaPreviewBinding itemBinding = ((ItemMediaPreviewBinding) binding);
        final MediaSource mediaSource = ((MediaSource) payload);
        // Everything below reads the item at this position from the current list rather than from
        // payload.
        final MediaSource mediaSource_ = ((MediaSource) getItem(position));

        final Context context = itemBinding.getRoot().getContext();
        itemBinding.setMediaSource(mediaSource_);

        // Disk caching is off while the memory cache stays on, so a page reloaded in the same
        // session can reuse the decoded image.
        final RequestBuilder<Drawable> builder = ImageLoader.getInstance()
                .asDrawableRequest(context)
                .load(mediaSource_.contentUri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .encodeFormat(Bitmap.CompressFormat.WEBP)
                .skipMemoryCache(false)
                .encodeQuality(80);
        final PhotoView photoView = itemBinding.photoView;
        builder.into(photoView);

        itemBinding.checkIcon.setOnClickListener(new ItemClickListener(this, itemBinding, 1, mediaSource_));
        // Only images can be zoomed; other media types show in a fixed view.
        photoView.setZoomable(mediaSource_.isImage());
        photoView.setTransitionName(mediaSource_.contentUri.getPath());
        // A recycled PhotoView still carries the listener from its previous bind; it is removed
        // first so each view holds exactly one listener, tied to its current binding.
        final PreviewAttachListener previousListener = attachListeners.get(photoView);
        if (previousListener != null) {
            photoView.removeOnAttachStateChangeListener(previousListener);
        }
        final PreviewAttachListener attachListener = new PreviewAttachListener(itemBinding);
        attachListeners.put(photoView, attachListener);
        photoView.addOnAttachStateChangeListener(attachListener);
    }
}
