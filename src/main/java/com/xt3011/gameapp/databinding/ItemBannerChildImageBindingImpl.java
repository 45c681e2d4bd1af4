/*
 * Shows a BannerDataSource's icon and app name in the banner child item. setDataSource, or
 * setVariable with id 1, stores the source, sets dirty bit 0x1, notifies property 1 and requests a
 * rebind. invalidateAll sets bit 0x2 instead. executeBindings takes a snapshot of the flags and
 * clears them under the lock. If either bit is set, it loads the icon with a placeholder and sets
 * the title. Banner, discount and detail views are only exposed as fields and are never written
 * here.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.xt3011.gameapp.R;

import binding.BindingUtils;
import util.DimensionUtils;

public class ItemBannerChildImageBindingImpl extends ItemBannerChildImageBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are missing from this table because the game icon and title carry data
        // expressions, so mapBindings finds them by their binding tags. Slot 5, the discount type,
        // is mapped but not stored.
        sViewsWithIds.put(R.id.banner_child_image, 3);
        sViewsWithIds.put(R.id.game_discount_container, 4);
        sViewsWithIds.put(R.id.game_discount_type, 5);
        sViewsWithIds.put(R.id.game_discount_text, 6);
        sViewsWithIds.put(R.id.game_detail_container, 7);
        sViewsWithIds.put(R.id.game_attribute_tag, 8);
    }

    public ItemBannerChildImageBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Nine slots: slot 0 for the root frame, slots 1 and 2 found by tag, and slots 3 to 8 from
        // the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ItemBannerChildImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Clears the binding tags on the tag-located views and the root frame once they are
        // mapped, so the tags are free again.
        this.gameIcon.setTag(null);
        this.titleText.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2L is the invalidate-all bit, kept apart from the data source bit 0x1L. The
                // mask 0x3L in executeBindings reacts to either one.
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
        // 1 is the variable id for dataSource. The same number is passed to notifyPropertyChanged.
        // Other ids return false so the caller knows they were not handled.
        if (1 == variableId) {
            setDataSource((com.module.platform.data.model.BannerDataSource) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDataSource(@Nullable com.module.platform.data.model.BannerDataSource dataSource) {
        this.mDataSource = dataSource;
        synchronized(this) {
            // OR-ing keeps any 0x2L bit already set by invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are told first, and the rebind is then scheduled
        // rather than run at once.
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
        // Copying and clearing under the same lock means a setter called during this pass sets
        // fresh bits for the next pass rather than having them wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataSourceAppName = null;
        // The field is read once into a local so the whole pass uses one consistent source.
        com.module.platform.data.model.BannerDataSource dataSource = mDataSource;
        String dataSourceIcon = null;

        // Example: after only setDataSource the flags are 0x1, and 0x1 & 0x3 = 1, so the source is
        // read. Right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so it is read as
        // well.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null source, both values stay null, so the icon is loaded with a null
                // address and the title text is cleared.
                if (dataSource != null) {
                    // read dataSource.appName
                    dataSourceAppName = dataSource.getAppName();
                    // read dataSource.icon
                    dataSourceIcon = dataSource.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same x62 dimension is used for width and height, so the image is requested at a
            // square size. The placeholder drawable comes from the icon's own context.
            BindingUtils.loadImage(this.gameIcon, dataSourceIcon, AppCompatResources.getDrawable(this.gameIcon.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.dimen(this.gameIcon, R.dimen.x62), DimensionUtils.dimen(this.gameIcon, R.dimen.x62));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataSourceAppName);
        }
    }
    /**
     * -1L holds only until the constructor's invalidateAll sets it to 0x2L.
     */
    public long mDirtyFlags = -1L;
}
