/*
 * Abstract binding for one album row. It exposes the cover image, the name and count texts, a
 * check icon, the root container and a bindable Album variable. Subclasses implement setAlbum to
 * store the album and schedule a rebind that draws from it.
 */
package com.android.media.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.media.picture.model.entity.Album;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemMediaAlbumBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView checkIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialTextView countText;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final MaterialTextView nameText;
    @Bindable
    public Album mAlbum;
    public ItemMediaAlbumBinding(Object _bindingComponent, View _root, AppCompatImageView checkIcon,
            LinearLayout container, MaterialTextView countText, ShapeableImageView coverImage,
            MaterialTextView nameText) {
        super(_bindingComponent, _root, 0);
        this.checkIcon = checkIcon;
        this.container = container;
        this.countText = countText;
        this.coverImage = coverImage;
        this.nameText = nameText;
    }
    /**
     * Called either directly or through setVariable with the album's variable id.
     */
    public abstract void setAlbum(@Nullable Album album);
}
