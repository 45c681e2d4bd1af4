/*
 * Binds one MediaSource to a preview item made of a photo view and a check icon. setMediaSource
 * stores the source, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2, so the
 * first bind runs even when no source has been set. executeBindings takes and clears the bits
 * under the object's lock, then shows or hides the check icon from the source's isVideo result.
 */
package com.android.media.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import bindingadapter.BindingUtils;

import com.android.basis.photo.PhotoView;
import com.android.media.picture.model.entity.MediaSource;
import com.xt3011.gameapp.R;

public class ItemMediaPreviewBindingImpl extends ItemMediaPreviewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The photo view has an id but no expression, so it takes slot 2 of the bindings array;
        // slot 0 is the root and slot 1 is the check icon.
        sViewsWithIds.put(R.id.preview_image_view, 2);
    }

    public ItemMediaPreviewBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 3 is the size of the array that mapBindings fills: root, check icon and photo view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemMediaPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (PhotoView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The captured views have their binding tags cleared, while setRootTag lets the root lead
        // back to this binding.
        this.checkIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bit, but nothing is lost, because
                // executeBindings treats bit 0x1 and bit 0x2 alike through mask 0x3.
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
        // Id 1 is the only variable accepted; any other id returns false so the caller knows it
        // was not applied.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaSource mediaSource = mMediaSource;
        boolean mediaSourceSelected = false;

        // Mask 0x3 fires on a new source or a full invalidate; with a null source the flag stays
        // false, so the icon is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                if (mediaSource != null) {
                    // read mediaSource.selected
                    mediaSourceSelected = mediaSource.isVideo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.setVisible(this.checkIcon, mediaSourceSelected);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaSource
        flag 1 (0x2L): null
    flag mapping end*/
}
