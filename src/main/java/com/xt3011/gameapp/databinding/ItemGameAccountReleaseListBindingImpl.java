/*
 * Binds a CurrentAccountGameList to one row of the account-release game list by filling in the
 * icon and the game name. setAccount, or setVariable with id 1, stores the account, sets dirty bit
 * 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings snapshots and clears the
 * bits under the instance lock, and if either bit is set it reads gameName and icon and applies
 * them. The check box is only exposed as a field and is never written by this class.
 */
package com.xt3011.gameapp.databinding;

import adapter.BindingUtils;
import util.DimensionUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class ItemGameAccountReleaseListBindingImpl extends ItemGameAccountReleaseListBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the check box is found by id, at slot 3; slots 1 and 2 come from the binding tags
        // on the icon and name views.
        sViewsWithIds.put(R.id.game_checkbox, 3);
    }
    /**
     * The name view is declared here and not in the base class, so callers that hold the base type
     * cannot reach it.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView gameNameView;

    public ItemGameAccountReleaseListBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemGameAccountReleaseListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        this.icon.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.gameNameView = (com.google.android.material.textview.MaterialTextView) bindings[2];
        // Clears the tag that mapBindings used to find the name view.
        this.gameNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is dirty; because mAccount is still null, the first
                // pass sets a null name and a null icon URL.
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
            setAccount((com.module.platform.data.model.CurrentAccountGameList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setAccount(@Nullable com.module.platform.data.model.CurrentAccountGameList Account) {
        this.mAccount = Account;
        synchronized(this) {
            // OR keeps any pending 0x2, so a full rebind is not downgraded.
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
            // Zeroing inside the lock means a setAccount call racing with this pass keeps its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.module.platform.data.model.CurrentAccountGameList account = mAccount;
        java.lang.String accountGameName = null;
        java.lang.String accountIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (account != null) {
                    // read account.gameName
                    accountGameName = account.getGameName();
                    // read account.icon
                    accountIcon = account.getIcon();
                }
        }
        // Example: after only setAccount, the flags are 0x1 and 0x1 & 0x3 is nonzero, so the views
        // update; when the flags are 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes R.dimen.x62, read through DimensionUtils, as both the width and the height,
            // together with the placeholder drawable.
            BindingUtils.loadImage(this.icon, accountIcon, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimension(this.icon, R.dimen.x62), DimensionUtils.getDimension(this.icon, R.dimen.x62));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameNameView, accountGameName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): null
    flag mapping end*/
}
