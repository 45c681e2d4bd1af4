/*
 * Concrete coupon binding: it collects the inflated views into an array, passes them to the
 * parent, and tracks pending work in a dirty-flag bitmask. setData sets bit 0x1 and invalidateAll
 * sets 0x2, and each requests a rebind. executeBindings later takes and clears the flags under a
 * lock, builds five strings from the coupon, and writes them to the text views. Every read and
 * write of the flags happens inside synchronized(this).
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.GameCouponList;
import com.xt3011.gameapp.R;

public class ItemGameDetailCouponBindingImpl extends ItemGameDetailCouponBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array filled by mapBindings. Slots 6 to 9 are found
     * by id; slots 0 to 5 come from the layout's own view tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_detail_coupon_amount, 6);
        sViewsWithIds.put(R.id.game_detail_coupon_receive_container, 7);
        sViewsWithIds.put(R.id.game_detail_coupon_receive, 8);
        sViewsWithIds.put(R.id.game_detail_coupon_line, 9);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x2 at once.
     */
    private long mDirtyFlags = -1L;
    private final MaterialCardView mboundView0;
    private final MaterialTextView mboundView5;

    public ItemGameDetailCouponBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the bindings array size, covering slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemGameDetailCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots do not follow the parameter order: range is slot 3, threshold slot 1 and
        // title slot 2. A wrong slot would hand the wrong view to a field or fail the cast.
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[6]
            , (View) bindings[9]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[8]
            , (FrameLayout) bindings[7]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[4]
        );
        // Clears the tags on the bound views once mapBindings has used them to find those views.
        this.gameDetailCouponRange.setTag(null);
        this.gameDetailCouponThreshold.setTag(null);
        this.gameDetailCouponTitle.setTag(null);
        this.gameDetailCouponValidity.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view, so a later bind on that root returns this same
        // object.
        setRootTag(root);
        // Schedules the first bind, so the texts are filled even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit. This is harmless, because
                // executeBindings tests the 0x3 mask and either bit triggers the same full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id that setData passes to notifyPropertyChanged. Any other id is rejected by
        // returning false.
        if (1 == variableId) {
            setData((GameCouponList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable GameCouponList Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending invalidateAll bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setData that runs during
            // this pass sets a fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataThreshold = null;
        java.lang.String dataName = null;
        java.lang.String dataClosetime = null;
        java.lang.String dataRange = null;
        java.lang.String dataTimeLimit = null;
        // Read once into a local, so all five getters use the same object even if mData is
        // replaced meanwhile.
        GameCouponList Data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // When Data is null the locals stay null. Java concatenation then turns each into
                // the text "null" after its prefix, and the title gets null.
                if (Data != null) {
                    // read Data.threshold
                    dataThreshold = Data.getThreshold();
                    // read Data.name
                    dataName = Data.getName();
                    // read Data.closetime
                    dataClosetime = Data.getClosetime();
                    // read Data.range
                    dataRange = Data.getRange();
                    // read Data.timeLimit
                    dataTimeLimit = Data.getTimeLimit();
                }


                // read ("适用范围：") + (Data.range)
                dataRange = ("适用范围：") + (dataRange);
                // read ("满") + (Data.threshold)
                dataThreshold = ("满") + (dataThreshold);
                // read ("活动时间：") + (Data.timeLimit)
                dataTimeLimit = ("活动时间：") + (dataTimeLimit);
                // read ("有效期：") + (Data.closetime)
                dataClosetime = ("有效期：") + (dataClosetime);
                // read ((("满") + (Data.threshold))) + ("可用")
                dataThreshold = (dataThreshold) + ("可用");
        }
        // Same mask as above. Worked example: threshold "100" becomes one string with the fixed
        // prefix literal, then "100", then the fixed suffix literal.
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText compares the new text with the current text and skips
            // the write when nothing changed.
            TextViewBindingAdapter.setText(this.gameDetailCouponRange, dataRange);
            TextViewBindingAdapter.setText(this.gameDetailCouponThreshold, dataThreshold);
            TextViewBindingAdapter.setText(this.gameDetailCouponTitle, dataName);
            TextViewBindingAdapter.setText(this.gameDetailCouponValidity, dataClosetime);
            // mboundView5 has no id entry and is reachable only through this private field.
            TextViewBindingAdapter.setText(this.mboundView5, dataTimeLimit);
        }
    }

    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
