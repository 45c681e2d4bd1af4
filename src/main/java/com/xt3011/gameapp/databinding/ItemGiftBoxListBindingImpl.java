/*
 * Fills a gift-box list row from a GiftBoxList. The gameName view gets the box key, the icon an
 * image from the box icon URL, the giftTitle view the game name between two fixed marks followed
 * by the box name, and the expireDate view a fixed text prefix followed by the end time.
 * setGiftBox and setVariable store the box, set bit 0 of mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears the flags under the lock, then recomputes all four values
 * at once. The activation code, expire label and expire mask views are found by id but not written
 * here.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xt3011.gameapp.R;

public class ItemGiftBoxListBindingImpl extends ItemGiftBoxListBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These three views carry no expressions and are found by id in slots 5 to 7 of the
        // eight-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gift_box_activation_code, 5);
        sViewsWithIds.put(R.id.gift_box_expire_mask, 6);
        sViewsWithIds.put(R.id.gift_box_expire, 7);
    }

    // bit 0: giftBox changed, bit 1: rebind everything
    public long mDirtyFlags = -1L;
    public ItemGiftBoxListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots: 0 is the root FrameLayout, 1 to 4 are the bound views, and 5 to 7 come from
        // the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ItemGiftBoxListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes activationCode, 7 expireLabel and 6 expireMask, while 3 becomes gameName,
        // 1 icon, 2 giftTitle and 4 expireDate.
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );

        // Only the four bound views and the root have their tags cleared.
        this.gameName.setTag(null);
        this.icon.setTag(null);
        this.giftTitle.setTag(null);
        this.expireDate.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces a pending bit 0 with bit 1; both pass the 0x3 mask, so the next pass
                // still rereads the box.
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
            // Any other id is ignored and reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setGiftBox(@Nullable com.module.platform.data.model.GiftBoxList GiftBox) {
        this.mGiftBox = GiftBox;
        synchronized(this) {
            // Raised after the field write, so the pass that sees the flag reads the new box.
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
            // Cleared inside the lock, so a setter running during this pass raises the flag again
            // instead of being lost.
            mDirtyFlags = 0;
        }
        // Read once into a local, so all four values come from the same box.
        com.module.platform.data.model.GiftBoxList giftBox = mGiftBox;
        java.lang.String iconUrl = null;
        java.lang.String giftBoxKey = null;
        java.lang.String giftBoxGameName = null;
        java.lang.String giftBoxName = null;
        java.lang.String expireDate = null;

        java.lang.String activityName = null;
        java.lang.String giftBoxEndTime = null;
        java.lang.String giftGame = null;
        java.lang.String giftGameName = null;

        // Java concatenation turns null into the text null. A null box gives the prefix followed
        // by null for the expiry text and the marks around null followed by null for the title;
        // with end time E the expiry text is the prefix, which ends in a space, followed by E.
        if ((dirtyFlags & 0x3L) != 0) {
                if (giftBox != null) {
                    // read giftBox.endTime
                    giftBoxEndTime = giftBox.getEndTime();
                    // read giftBox.key
                    giftBoxKey = giftBox.getKey();
                    // read giftBox.gameName
                    giftBoxGameName = giftBox.getGameName();
                    // read giftBox.name
                    giftBoxName = giftBox.getName();
                    // read giftBox.icon
                    iconUrl = giftBox.getIcon();
                }

                // read ("\u6709\u6548\u671f\u81f3 ") + (giftBoxEndTime)
                expireDate = "\u6709\u6548\u671f\u81f3 " + giftBoxEndTime;
                // read ("\u300a") + (giftBoxGameName)
                giftGame = "\u300a" + giftBoxGameName;
                // read (giftGame) + (\u300b)
                giftGameName = giftGame + "\u300b";
                // read ((giftGameName) + (giftBoxName))
                activityName = giftGameName + giftBoxName;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The gameName view shows the key, not the game name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameName, giftBoxKey);
            // The placeholder drawable comes from the icon's context, and the x62 dimension fills
            // both size arguments.
            adapter.BindingUtils.loadImage(this.icon, iconUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.svg_image_placeholder), util.DimensionUtils.getDimension(this.icon, R.dimen.x62), util.DimensionUtils.getDimension(this.icon, R.dimen.x62));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftTitle, activityName);
            // expireDate here is the local string, shadowing the view field of the same name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireDate, expireDate);
        }
    }
}
