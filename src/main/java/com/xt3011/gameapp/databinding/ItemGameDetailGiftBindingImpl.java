/*
 * Fills a gift row from a GiftBoxList with the gift's name, its content and its progress percent
 * followed by "%". setGift or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings takes and clears those bits under the lock, then writes the three texts if
 * either bit was set. The progress bar and the receive image are handed to the base binding, but
 * nothing here sets them.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.widget.progress.GradientProgressBar;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.GiftBoxList;
import com.xt3011.gameapp.R;

public class ItemGameDetailGiftBindingImpl extends ItemGameDetailGiftBinding  {

    @Nullable
    public static final SparseIntArray giftViewIds;
    // bit 0: gift changed, bit 1: full rebind
    public long dirtyFlags = -1L;

    static {
        // Only slots 4 to 6 are found by id. Slots 1 to 3 come from the layout's binding tags and
        // slot 0 is the root, so the array has 7 slots.
        giftViewIds = new SparseIntArray();
        giftViewIds.put(R.id.game_detail_gift_progress_tips, 4);
        giftViewIds.put(R.id.game_detail_gift_progress, 5);
        giftViewIds.put(R.id.game_detail_gift_receive, 6);
    }

    public ItemGameDetailGiftBindingImpl(@NonNull View $root, @Nullable DataBindingComponent $bindingComponent) {
        this(
                $bindingComponent,
                $root,
                ViewDataBinding.mapBindings(
                        $bindingComponent,
                        $root,
                        7,
                        null,
                        giftViewIds
                )
        );
    }
    private ItemGameDetailGiftBindingImpl(DataBindingComponent $bindingComponent, View $root, Object[] binds) {
        // Slot 2 is the name, 5 the progress bar, 3 the percent text, 6 the receive image and 1
        // the description.
        super(
                $bindingComponent,
                $root,
                (MaterialTextView) binds[2],
                (GradientProgressBar) binds[5],
                (MaterialTextView) binds[3],
                (AppCompatImageView) binds[6],
                (MaterialTextView) binds[1]
        );
        // Clears the tags that mapBindings read from the tagged views and the root.
        giftName.setTag(null);
        progressPercent.setTag(null);
        giftDescription.setTag(null);
        ((ConstraintLayout) binds[0]).setTag(null);
        setRootTag($root);
        // Marks the binding fully dirty so the first pass writes all three texts.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which the 0x3 mask treats the same as a gift change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int $variableId, @Nullable Object $variable)  {
        boolean $variableSet = true;
        // Variable id 1 is the gift. Other ids return false to show they were not applied.
        if (1 == $variableId) {
            setGift((GiftBoxList) $variable);
        } else {
            $variableSet = false;
        }
        return $variableSet;
    }

    @Override
    public final boolean onFieldChange(int $localFieldId, Object $object, int $fieldId) {
		return false;
    }

    @Override
    public final void executeBindings() {
        String intProgressIntProgressPercent;
        String giftContent;
        long betweenLanguageAndVariable;
        String giftNameText;
        synchronized (this) {
            // Takes the flags and clears them under the lock. A setGift call during this pass then
            // sets a new bit and triggers another pass.
            betweenLanguageAndVariable = dirtyFlags;
            dirtyFlags = 0;
        }
        GiftBoxList $gift = gift;
        // Either dirty bit recomputes all three texts.
        if ((0x3L & betweenLanguageAndVariable) != 0) {
            giftContent = $gift != null ? $gift.getContent() : null;
            giftNameText = $gift != null ? $gift.getName() : null;
            // A null gift gives 0, so the text reads "0%" and not null. For example, a percent of
            // 45 yields "45%".
            int giftProgressPercent = $gift != null ? $gift.getProgressPercent() : 0;
            intProgressIntProgressPercent = giftProgressPercent + "%";
        } else {
            intProgressIntProgressPercent = null;
            giftContent = null;
            giftNameText = null;
        }
        // This repeats the mask check, so the null defaults above are never written.
        if ((0x3L & betweenLanguageAndVariable) != 0) {
            TextViewBindingAdapter.setText(giftName, giftNameText);
            TextViewBindingAdapter.setText(progressPercent, intProgressIntProgressPercent);
            TextViewBindingAdapter.setText(giftDescription, giftContent);
        }
    }
    @Override
    public final void setGift(@Nullable GiftBoxList $value) {
        gift = $value;
        synchronized (this) {
            // ORs in the change bit so a pending full rebind bit is kept.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of bindable property 1, the gift, then schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
