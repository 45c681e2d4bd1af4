/*
 * Copies a PermissionPrompt's title and message into a row's title and description views.
 * setPermissionPrompt stores the prompt, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock. When
 * either bit is set, it writes both texts, using empty strings for blank ones and null for both
 * when no prompt is set.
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

import com.android.basis.helper.TextHelper;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.PermissionPrompt;
import com.xt3011.gameapp.R;

public class ItemPermissionDescriptionBindingImpl extends ItemPermissionDescriptionBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The icon is found by id and placed in slot 3, after the root and the two tagged text
        // views.
        sViewsWithIds.put(R.id.permission_prompt_icon, 3);
    }

    /**
     * Starts with every bit set so hasPendingBindings is true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final MaterialTextView descriptionText;

    public ItemPermissionDescriptionBindingImpl(@NonNull View _root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: root at 0, title at 1, description at 2 and the id-found icon at 3.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 4, null, sViewsWithIds));
    }

    // Takes the views collected once by mapBindings, indexed by their binding position.
    private ItemPermissionDescriptionBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        super(bindingComponent, _root, (AppCompatImageView) bindings[3],
                (MaterialTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Assigned after super returns, since the abstract constructor takes only the icon and
        // title.
        this.descriptionText = (MaterialTextView) bindings[2];
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which still passes the 0x3 mask in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setPermissionPrompt((PermissionPrompt) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setPermissionPrompt(@Nullable PermissionPrompt Item) {
        // No updateRegistration here, so later changes inside the same prompt object do not mark
        // the row dirty; only calling this setter again or invalidateAll does.
        this.mPermissionPrompt = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so there is no field change to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means bits set during this pass stay for the next one.
            mDirtyFlags = 0L;
        }
        String permissionPromptTitle = null;
        PermissionPrompt permissionPrompt = mPermissionPrompt;
        String permissionPromptDescription = null;

        // After invalidateAll the flags are 2 and 2 & 3 = 2, so a fresh row is written even with
        // no prompt, and both texts are then null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (permissionPrompt != null) {
                permissionPromptTitle = permissionPrompt.title;
                permissionPromptDescription = permissionPrompt.message;

                // The prompt's message becomes the description text; each value is checked on its
                // own, so a blank title does not affect the description.
                boolean permissionPromptTitleBoolean = TextHelper.isNotBlank(permissionPromptTitle);
                boolean permissionPromptDescriptionBoolean = TextHelper.isNotBlank(permissionPromptDescription);

                // Blank texts are shown as empty strings
                permissionPromptTitle = permissionPromptTitleBoolean ? permissionPromptTitle : "";
                permissionPromptDescription = permissionPromptDescriptionBoolean ? permissionPromptDescription : "";
            }
        }
        // Both texts go through TextViewBindingAdapter.setText, null included when no prompt is
        // set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, permissionPromptDescription);
            TextViewBindingAdapter.setText(this.titleText, permissionPromptTitle);
        }
    }
}
