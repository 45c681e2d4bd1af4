/*
 * Fills a gift-box detail row from a GiftBoxList. The title view gets the box key, the icon an
 * image loaded from the box icon URL, the progress text the percentage plus a suffix character,
 * and the gift-name view the game name between two fixed marks followed by the box name.
 * setGiftBox and setVariable store the box, set bit 0 of mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears the flags under the lock, then recomputes all four values
 * together. The other views are located and exposed but never written here.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xt3011.gameapp.R;

public class ItemGiftBoxDetailBindingImpl extends ItemGiftBoxDetailBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The views without binding expressions are found by id. Each entry gives a slot in the
        // 13-slot array; for example, gift_box_detail_code_tip lands in slot 7 and is passed on as
        // codeTip.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gift_box_detail_container, 5);
        sViewsWithIds.put(R.id.gift_box_detail_receive, 6);
        sViewsWithIds.put(R.id.gift_box_detail_code_tip, 7);
        sViewsWithIds.put(R.id.gift_box_detail_surplus, 8);
        sViewsWithIds.put(R.id.gift_box_detail_progress, 9);
        sViewsWithIds.put(R.id.gift_box_detail_open_game, 10);
        sViewsWithIds.put(R.id.gift_box_detail_line, 11);
        sViewsWithIds.put(R.id.gift_box_detail_gift_list, 12);
    }

    // bit 0: giftBox changed, bit 1: rebind everything
    public long mDirtyFlags = -1L;
    public ItemGiftBoxDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Thirteen slots: 0 is the root, 1 to 4 are the bound views, and 5 to 12 come from the id
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ItemGiftBoxDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order. Slot 3 becomes title, 1 icon, 2 giftName and 4
        // progressText, and slot 12 becomes giftList.
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.android.widget.progress.GradientProgressBar) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );

        // Only the four bound views and the root are cleared; the id-located views keep their
        // tags.
        this.title.setTag(null);
        this.icon.setTag(null);
        this.progressText.setTag(null);
        this.giftName.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the views are assigned, so the first pass writes to real views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bit 0 with bit 1. Both bits pass the 0x3 mask, so nothing
                // is skipped.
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
        // Only variable id 1 is accepted; a value of another type fails the cast.
        if (1 == variableId) {
            setGiftBox((com.module.platform.data.model.GiftBoxList) variable);
        } else {
            // Any other id leaves the binding untouched and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setGiftBox(@Nullable com.module.platform.data.model.GiftBoxList GiftBox) {
        this.mGiftBox = GiftBox;
        synchronized(this) {
            // The flag is raised after the field write, so a pass that sees the flag also reads
            // the new box.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 1 hear of the change before the rebind runs.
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
            // Clearing under the lock means a setGiftBox arriving mid-pass raises the flag again
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so all values in this pass come from the same box
        // even if the field changes.
        com.module.platform.data.model.GiftBoxList giftBox = mGiftBox;
        java.lang.String iconUrl = null;
        // Stays 0 when giftBox is null, which gives a progress text of 0 followed by the suffix; a
        // percent of 40 gives 40 followed by the suffix.
        int giftBoxProgressPercent = 0;
        java.lang.String giftBoxGameName = null;
        java.lang.String giftBoxName = null;
        java.lang.String giftBoxKey = null;

        java.lang.String progressPercent = null;
        java.lang.String giftGame = null;
        java.lang.String giftName = null;

        // Java string concatenation turns a null gameName or name into the text null. A null box
        // therefore yields the opening mark, null, the closing mark, null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (giftBox != null) {
                    // read giftBox.key
                    giftBoxKey = giftBox.getKey();
                    // read giftBox.gameName
                    giftBoxGameName = giftBox.getGameName();
                    // read giftBox.name
                    giftBoxName = giftBox.getName();
                    // read giftBox.progressPercent
                    giftBoxProgressPercent = giftBox.getProgressPercent();
                    // read giftBox.icon
                    iconUrl = giftBox.getIcon();
                }

                // read ("\u300a") + (giftBoxGameName)
                giftGame = "\u300a" + giftBoxGameName;
                // read (progressPercent) + (\u0025)
                progressPercent = giftBoxProgressPercent + "\u0025";
                // read ((("\u300a") + (giftBoxGameName)) + (\u300b)) + (giftBoxName)
                giftName = giftGame + "\u300b" + giftBoxName;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title view shows the box key, not its name; it receives null when the box is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, giftBoxKey);
            // The placeholder drawable is resolved from the icon's own context, and the x62
            // dimension is passed for both size arguments.
            adapter.BindingUtils.loadImage(this.icon, iconUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.svg_image_placeholder), util.DimensionUtils.getDimension(this.icon, R.dimen.x62), util.DimensionUtils.getDimension(this.icon, R.dimen.x62));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, progressPercent);
            // giftName here is the local composed string, shadowing the view field of the same
            // name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftName, giftName);
        }
    }
}
