/*
 * Binds an album row. The constructor maps the root container, cover image, name, count and check
 * icon into the parent's fields, then invalidates so the first rebind draws the cover. setAlbum,
 * or setVariable with id 1, stores the album, sets its dirty bit and schedules a rebind.
 * executeBindings loads the album's cover URI into the cover image with the album placeholder; it
 * binds only the cover image.
 */
package com.android.media.databinding;

import binding.BindingUtils;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.android.media.picture.model.entity.Album;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class ItemMediaAlbumBindingImpl extends ItemMediaAlbumBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The cover image has no entry here; mapBindings finds it at index 1 through its binding
        // tag, while these three views are found by id.
        sViewsWithIds.put(R.id.media_album_name, 2);
        sViewsWithIds.put(R.id.media_album_count, 3);
        sViewsWithIds.put(R.id.media_album_check, 4);
    }

    public ItemMediaAlbumBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemMediaAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[4]
            , (LinearLayout) bindings[0]
            , (MaterialTextView) bindings[3]
            , (ShapeableImageView) bindings[1]
            , (MaterialTextView) bindings[2]
            );
        this.container.setTag(null);
        this.coverImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It replaces any pending 0x1, but the 0x3 test in
                // executeBindings catches either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAlbum((Album) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setAlbum(@Nullable Album Album) {
        this.mAlbum = Album;
        synchronized(this) {
            // Using OR keeps an earlier invalidate-all bit pending instead of clearing it.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the same variable id that setVariable checks, so observers of the album property
        // are notified.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside the lock means that a setAlbum arriving during
            // binding sets a fresh bit and schedules its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Album album = mAlbum;
        Uri albumCover = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (album != null) {
                    // read album.cover
                    albumCover = album.coverUri;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setAlbum the flags are 0x1, and 0x1 & 0x3 is non-zero, so the new
            // album's cover is loaded; after invalidateAll, 0x2 & 0x3 also triggers the load, with
            // a null URI if no album is set.
            BindingUtils.loadImage(this.coverImage, albumCover, Album.placeholderResId, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): album
        flag 1 (0x2L): null
        flag mapping end*/
}
