/*
 * Abstract binding for one preview page. It exposes a PhotoView, a check icon and a bindable
 * MediaSource variable that subclasses set through setMediaSource.
 */
package com.android.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.basis.photo.PhotoView;
import com.android.media.picture.model.entity.MediaSource;

public abstract class ItemMediaPreviewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView checkIcon;
    @NonNull
    public final PhotoView photoView;
    @Bindable
    public MediaSource mMediaSource;
    /**
     * The constructor takes the photo view before the check icon, the reverse of the field
     * declaration order, so callers must pass the arguments in this order.
     */
    public ItemMediaPreviewBinding(Object _bindingComponent, View _root, PhotoView photoView,
            AppCompatImageView checkIcon) {
        super(_bindingComponent, _root, 0);
        this.checkIcon = checkIcon;
        this.photoView = photoView;
    }
    public abstract void setMediaSource(@Nullable MediaSource mediaSource);
}
