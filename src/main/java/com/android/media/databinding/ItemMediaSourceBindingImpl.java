/*
 * Binds a MediaSource to a grid cell made of a thumbnail, a GIF badge, a title text and an info
 * row. It uses a dirty-bit cycle: setMediaSource sets 0x1 and requests a rebind, and invalidateAll
 * sets 0x2. executeBindings copies and clears the bits under the lock, then updates views outside
 * it. Each pass derives every value from the source first, then sets all four views together, so a
 * null source resets them all at once.
 */
package com.android.media.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingadapter.BindingUtils;

import com.android.media.picture.model.entity.MediaSource;
import com.android.media.picture.widget.MediaCheckView;
import com.xt3011.gameapp.R;

import mime.MediaUtils;

public class ItemMediaSourceBindingImpl extends ItemMediaSourceBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The check view has an id but no expression, so it takes slot 5; slots 1 to 4 hold the
        // thumbnail, GIF badge, info layout and title, as cast in the constructor.
        sViewsWithIds.put(R.id.media_check, 5);
    }

    public ItemMediaSourceBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 6 slots: the root plus five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemMediaSourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MediaCheckView) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Binding tags are cleared from the captured views, and setRootTag ties the root back to
        // this binding.
        this.gifBadge.setTag(null);
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        this.infoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because both bits trigger the same work
                // under mask 0x3.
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
        // Only variable id 1 is handled; the false return for other ids tells the caller nothing
        // was set.
        if (1 == variableId) {
            setMediaSource((MediaSource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setMediaSource(@Nullable MediaSource mediaSource) {
        this.mMediaSource = mediaSource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Copying and clearing under the lock means a setMediaSource arriving during the view
            // updates sets a fresh bit and asks for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mediaSourceTitle = null;
        boolean mediaSourceSelected = false;
        MediaSource mediaSource = mMediaSource;
        boolean mediaSourceMimeTypeIsGif = false;
        Uri mediaSourceUri = null;

        // With a null source the defaults flow through: a null title, a hidden badge and info row,
        // and a null uri handed to the thumbnail loader.
        if ((dirtyFlags & 0x3L) != 0) {

                if (mediaSource != null) {
                    // read mediaSource.title
                    mediaSourceTitle = mediaSource.getFormattedDuration();
                    // read MimeTypes.isGif(mediaSource.mimeType)
                    mediaSourceMimeTypeIsGif = MediaUtils.isGif(mediaSource.mimeType);
                    // read mediaSource.selected
                    mediaSourceSelected = mediaSource.isVideo();
                    // read mediaSource.uri
                    mediaSourceUri = mediaSource.contentUri;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.setVisible(this.gifBadge, mediaSourceMimeTypeIsGif);
            // The uri, placeholder resource and a 200 by 200 size all go to
            // BindingUtils.loadImage.
            BindingUtils.loadImage(this.thumbnail, mediaSourceUri, R.drawable.draw_media_placeholder, 200, 200);
            TextViewBindingAdapter.setText(this.titleText, mediaSourceTitle);
            // The info row is visible only when the source's isVideo returns true.
            BindingUtils.setVisible(this.infoLayout, mediaSourceSelected);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaSource
        flag 1 (0x2L): null
    flag mapping end*/
}
