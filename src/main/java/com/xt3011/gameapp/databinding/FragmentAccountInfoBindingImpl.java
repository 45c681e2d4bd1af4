/*
 * Connects the account detail screen's tappable views to an `AccountDetailFragment`. The seven
 * clickable views fill slots 1–7 without an id table entry, and nine display views are mapped by
 * id to slots 8–16. `setDetailFragment` stores the fragment, sets dirty bit 0x1 and requests a
 * rebind. `executeBindings` snapshots and clears the flags, then, if bit 0x1 or 0x2 is set, points
 * all seven views at one reused `ClickListener` that forwards to the fragment, or at null when no
 * fragment is set. Bit 0x2 comes from `invalidateAll`.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.account.AccountDetailFragment;

public class FragmentAccountInfoBindingImpl extends FragmentAccountInfoBinding {

    /**
     * Numbering starts at 8 because slots 0–7 hold the root and the seven views that get click
     * listeners.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account_detail_container, 8);
        sViewsWithIds.put(R.id.account_detail_tips, 9);
        sViewsWithIds.put(R.id.account_detail_avatar, 10);
        sViewsWithIds.put(R.id.account_detail_name, 11);
        sViewsWithIds.put(R.id.account_detail_nickname, 12);
        sViewsWithIds.put(R.id.account_detail_mobile, 13);
        sViewsWithIds.put(R.id.account_detail_mobile_tips, 14);
        sViewsWithIds.put(R.id.account_detail_realname, 15);
        sViewsWithIds.put(R.id.account_detail_realname_tips, 16);
    }
    /**
     * Created on first need and then kept. Each rebind only retargets its `value`, so all seven
     * views share this one instance.
     */
    @Nullable
    public ClickListener mDetailFragmentOnClickAndroidViewView;

    public FragmentAccountInfoBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 17 covers slots 0–16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private FragmentAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the superclass's order. For example, the avatar is slot 10, the container slot
        // 8, the action button slot 7 and the avatar row slot 1.
        super(bindingComponent, root
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (com.android.widget.refresh.RefreshViewLayout) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            );
        // Clears the tags of the seven clickable views and of the root at slot 0 after mapping.
        this.actionButton.setTag(null);
        this.avatarRow.setTag(null);
        this.nameRow.setTag(null);
        this.nicknameRow.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.mobileRow.setTag(null);
        this.realnameRow.setTag(null);
        this.logoutRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation, separate from 0x1 for a fragment change;
                // `executeBindings` checks both with mask 0x3.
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
    public final void setDetailFragment(@Nullable AccountDetailFragment detailFragment) {
        // Stored before the flag is set, so the rebind reads the new fragment.
        this.mDetailFragment = detailFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that `setVariable` matches for this fragment.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setDetailFragment((com.xt3011.gameapp.account.AccountDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Holds the flags captured at the start of this pass.
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a `setDetailFragment` arriving during
        // this pass sets a fresh bit and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a later change is guaranteed to be marked dirty
        // again.
        com.xt3011.gameapp.account.AccountDetailFragment detailFragment = mDetailFragment;
        android.view.View.OnClickListener detailFragmentOnClickAndroidViewView = null;

        // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the listeners are applied on
        // the first pass even if no fragment is set yet.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null fragment the local stays null, and the calls below remove every
            // listener.
            if (detailFragment != null) {
                if (mDetailFragmentOnClickAndroidViewView == null) { mDetailFragmentOnClickAndroidViewView = new ClickListener(); }
                // Retargets the shared listener to the current fragment.
                mDetailFragmentOnClickAndroidViewView.value = detailFragment;
                detailFragmentOnClickAndroidViewView = mDetailFragmentOnClickAndroidViewView;
            }
        }
        // Same mask as above, so listeners are only touched when the fragment or a full
        // invalidation changed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setOnClickListener(detailFragmentOnClickAndroidViewView);
            this.avatarRow.setOnClickListener(detailFragmentOnClickAndroidViewView);
            this.nameRow.setOnClickListener(detailFragmentOnClickAndroidViewView);
            this.nicknameRow.setOnClickListener(detailFragmentOnClickAndroidViewView);
            this.mobileRow.setOnClickListener(detailFragmentOnClickAndroidViewView);
            this.realnameRow.setOnClickListener(detailFragmentOnClickAndroidViewView);
            this.logoutRow.setOnClickListener(detailFragmentOnClickAndroidViewView);
        }
    }
    // Forwards clicks to the bound fragment.
    public static final class ClickListener implements android.view.View.OnClickListener{
        /**
         * Set by `executeBindings` before this listener is attached to any view.
         */
        public com.xt3011.gameapp.account.AccountDetailFragment value;
        @Override
        public final void onClick(android.view.View arg0) {
            // Every tappable view calls the same fragment method with itself as the argument, so
            // the fragment tells them apart by the view passed.
            this.value.onClick(arg0);
        }
    }
    /**
     * All ones until `invalidateAll` in the constructor sets it to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
