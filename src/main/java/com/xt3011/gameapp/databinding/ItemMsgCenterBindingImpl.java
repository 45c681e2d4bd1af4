/*
 * Shows one Notice as a message-center row. The constructor finds seven views, clears their lookup
 * tags and schedules a first full bind. setMessage, or setVariable with id 1, stores the Notice,
 * sets dirty bit 0x1 and asks for a rebind. executeBindings later takes and clears the dirty bits
 * under the lock, then writes the icon, four texts and the badge visibility to the views.
 * mDirtyFlags is the only state shared between these calls, and every access to it is guarded by
 * synchronized(this). If no Notice is ever set, the first pass still runs: it binds icon 0, null
 * texts and a hidden badge.
 */
package com.xt3011.gameapp.databinding;

import adapter.BindingUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.basis.helper.TextHelper;
import com.xt3011.gameapp.R;

import app.model2.Notice;

public class ItemMsgCenterBindingImpl extends ItemMsgCenterBinding  {

    public ItemMsgCenterBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The seven slots are the root (slot 0) plus six tagged views (slots 1 to 6). Both extra
        // maps are null because this layout has no include layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    private ItemMsgCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers must match the layout's tags: icon 1, content 5, badge 2, time 6, title
        // 4, status 3. A wrong cast type fails with ClassCastException when the row is inflated.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // mapBindings found these views through their tags, so the tags are cleared once the views
        // are held in fields.
        this.iconView.setTag(null);
        this.contentText.setTag(null);
        this.badgeIcon.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root, so the binding can be looked up from the root view
        // later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the invalidation bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x2 alone still matches the 0x3 mask in
                // executeBindings, so every view is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this row accepts. For any other id the method returns false
        // and changes nothing.
        if (1 == variableId) {
            setMessage((Notice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setMessage(@Nullable Notice Message) {
        // The field is written outside the lock and only the flag change is synchronized.
        // executeBindings reads the field after it has taken the flags.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that property 1 changed. The views themselves update
        // only on the next binding pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A setMessage that arrives during
            // a pass sets a new bit and causes another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Notice myInformationMessageVo = this.mMessage;
        int messageRedCount = 0;
        boolean redVisible = false
        ;
        int myInformationMessageVoIcon = 0;
        java.lang.String myInformationMessageVoTitle = null;
        java.lang.String myInformationMessageVoTagName = null;
        java.lang.String myInformationMessageVoContent = null;
        java.lang.String myInformationMessageVoTime = null;

        // Mask 0x3 covers both the message bit and the full-invalidation bit, so either one
        // recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {
                if (myInformationMessageVo != null) {
                    // blank texts are shown as empty strings
                    myInformationMessageVoTagName = TextHelper.isNotBlank(myInformationMessageVo.tagName) ? myInformationMessageVo.tagName : "";
                    myInformationMessageVoTitle = TextHelper.isNotBlank(myInformationMessageVo.title) ? myInformationMessageVo.title : "";
                    myInformationMessageVoTime = TextHelper.isNotBlank(myInformationMessageVo.time) ? myInformationMessageVo.time : "";
                    myInformationMessageVoContent = TextHelper.isNotBlank(myInformationMessageVo.content) ? myInformationMessageVo.content : "";
                    // Status is treated as a count. For example, status 3 gives redVisible true,
                    // while 0 or any negative value hides the badge.
                    messageRedCount = myInformationMessageVo.status;
                    myInformationMessageVoIcon = myInformationMessageVo.icon;
                }

            // the red dot is shown while the status is positive
            redVisible = messageRedCount > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is passed as an int with no placeholder drawable. Width and height both
            // come from dimension x70. A null Notice passes icon 0.
            BindingUtils.loadImage(this.iconView, myInformationMessageVoIcon, null, this.iconView.getResources().getDimension(R.dimen.x70), this.iconView.getResources().getDimension(R.dimen.x70));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, myInformationMessageVoContent);
            BindingUtils.setVisible(this.badgeIcon, redVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, myInformationMessageVoTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, myInformationMessageVoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, myInformationMessageVoTagName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
