/*
 * Pushes a FeaturedDailyRecommend into the daily-recommend item's views. setRecommend, or
 * setVariable with id 1, stores the object, sets dirty bit 0x1 and asks for a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings later snapshots and clears the bits under
 * the instance lock. If either bit is set, it reads the discount, name and icon from the recommend
 * and applies them. The download button, open-service text and attrs view are only exposed as
 * fields and are never written here.
 */
package com.xt3011.gameapp.databinding;

import adapter.BindingUtils;
import util.DimensionUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class ItemFeaturedDailyRecommendBindingImpl extends ItemFeaturedDailyRecommendBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 are not in this map; mapBindings fills them from the binding tags on the
        // icon, title and subtitle views.
        sViewsWithIds.put(R.id.featured_daily_recommend_title, 4);
        sViewsWithIds.put(R.id.featured_daily_recommend_download, 5);
        sViewsWithIds.put(R.id.featured_daily_recommend_open_service, 6);
        sViewsWithIds.put(R.id.featured_daily_recommend_game_attrs, 7);
    }

    public ItemFeaturedDailyRecommendBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemFeaturedDailyRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.xt3011.gameapp.game.component.GameDownloadButton) bindings[5]
            , (com.xt3011.gameapp.game.component.GameAttrsView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        // Clears the binding tags that mapBindings read to find these views and the root layout.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the whole layout dirty and also passes the 0x3 mask in
                // executeBindings, so the first pass binds even when no recommend has been set.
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
        // Only variable id 1 is accepted; any other id returns false and leaves the state
        // unchanged.
        if (1 == variableId) {
            setRecommend((com.module.platform.data.model.FeaturedDailyRecommend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setRecommend(@Nullable com.module.platform.data.model.FeaturedDailyRecommend Recommend) {
        this.mRecommend = Recommend;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so calling the setter cannot turn a full
            // rebind into a partial one.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners of id 1 now, while the views update later in the
        // scheduled pass.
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
            // Reading and zeroing under the lock means a setter running during this pass leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recommendDiscount = null;
        int recommendDiscountLength = 0;
        java.lang.String recommendName = null;
        java.lang.String recommendIcon = null;
        com.module.platform.data.model.FeaturedDailyRecommend recommend = mRecommend;

        // 0x3 covers both the recommend bit and the full-rebind bit, so either one triggers a
        // read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (recommend != null) {
                    // read recommend.discount
                    recommendDiscount = recommend.getDiscount();
                    // read recommend.name
                    recommendName = recommend.getName();
                    // read recommend.icon
                    recommendIcon = recommend.getIcon();
                }


                // Example: a discount of "8.5" gives length 3 and shows the title, while a null or
                // empty discount gives 0 and hides it.
                recommendDiscountLength = recommendDiscount != null ? recommendDiscount.length() : 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Whether titleView is visible depends only on the discount being non-empty.
            BindingUtils.setVisible(this.titleView, recommendDiscountLength > 0);
            // Passes the icon URL with the placeholder drawable and R.dimen.x124, read through
            // DimensionUtils, as both the width and the height.
            BindingUtils.loadImage(this.iconView, recommendIcon, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimension(this.iconView, R.dimen.x124), DimensionUtils.getDimension(this.iconView, R.dimen.x124));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, recommendName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommend
        flag 1 (0x2L): null
    flag mapping end*/
}
