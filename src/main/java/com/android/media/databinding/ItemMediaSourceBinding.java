/*
 * Holds the views of a media grid item and the MediaSource bound to it, leaving setMediaSource and
 * the bind logic to a subclass. The five view references are set once in the constructor and never
 * reassigned.
 */
package com.android.media.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.media.picture.model.entity.MediaSource;
import com.android.media.picture.widget.MediaCheckView;

public abstract class ItemMediaSourceBinding extends ViewDataBinding {

    @NonNull
    public final MediaCheckView checkView;
    @NonNull
    public final AppCompatImageView gifBadge;
    @NonNull
    public final AppCompatImageView thumbnail;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout infoLayout;
    @Bindable
    public MediaSource mMediaSource;

    public ItemMediaSourceBinding(Object _bindingComponent, View _root
         ,MediaCheckView checkView
         ,AppCompatImageView gifBadge
         ,AppCompatImageView thumbnail
         ,TextView titleText
         ,LinearLayout infoLayout
        ) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange returning false in the implementation.
        super(_bindingComponent, _root, 0);
        this.checkView = checkView;
        this.gifBadge = gifBadge;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
    }
    public abstract void setMediaSource(@Nullable MediaSource mediaSource);
}
