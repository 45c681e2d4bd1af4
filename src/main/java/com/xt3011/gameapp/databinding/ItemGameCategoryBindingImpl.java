/*
 * Binds a GameItem to a game category card by filling in the count, icon and name views.
 * setCategory, or setVariable with id 1, stores the item, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the
 * instance lock, and when either bit is set it reads num, name and icon and writes them to the
 * views.
 */
package com.xt3011.gameapp.databinding;

import adapter.BindingUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

import app.model2.GameItem;

public class ItemGameCategoryBindingImpl extends ItemGameCategoryBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 (icon, name and count) come from binding tags; only slot 4 is found by id,
        // within the five-slot array.
        sViewsWithIds.put(R.id.game_category_background, 4);
    }
    @NonNull
    public final com.google.android.material.textview.MaterialTextView nameView;

    public ItemGameCategoryBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemGameCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , bindingComponent
            );
        this.countView.setTag(null);
        this.iconView.setTag(null);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        this.nameView = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 flags a full rebind; because mCategory is still null, the first pass shows
                // count text built from 0.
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
            setCategory((GameItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCategory(@Nullable GameItem Category) {
        this.mCategory = Category;
        synchronized(this) {
            // OR preserves a pending 0x2 set by invalidateAll.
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
            // Reading and zeroing in one locked step means a setter running meanwhile leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        GameItem category = mCategory;
        int categoryNum = 0;
        java.lang.String categoryNumText = null;
        java.lang.String categoryName = null;
        java.lang.String categoryIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null category leaves num at 0 and the strings null, so the count view still
                // shows 0 followed by the suffix instead of going blank.
                if (category != null) {
                    // read category.num
                    categoryNum = category.getNum();
                    // read category.name
                    categoryName = category.getName();
                    // read category.icon
                    categoryIcon = category.getIcon();
                }

                // game count followed by its unit
                categoryNumText = categoryNum + "\u6b3e";
        }
        // Example: setting a category with num 12 makes the flags 0x1, which passes the mask, so
        // countView gets 12 followed by the suffix and nameView gets the name.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, categoryNumText);
            // Unlike the other items, this passes no placeholder, and the width and height come
            // directly from Resources.getDimension for R.dimen.x95 and R.dimen.y50.
            BindingUtils.loadImage(this.iconView, categoryIcon, null, this.iconView.getResources().getDimension(R.dimen.x95), this.iconView.getResources().getDimension(R.dimen.y50));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, categoryName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): null
    flag mapping end*/
}
