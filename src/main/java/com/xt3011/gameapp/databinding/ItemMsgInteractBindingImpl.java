/*
 * Binds a MsgCommentNoticeList to an interaction-message row. The views come from two sources:
 * three bound views found by tag and five others found by id through sViewsWithIds. setNotice
 * stores the notice, sets dirty bit 0x1 and asks for a rebind. executeBindings then takes and
 * clears the flags under the lock and writes the avatar, nickname and support count. Only the
 * avatar, name and label views are written. The other views keep whatever the layout or outside
 * code gives them.
 */
package com.xt3011.gameapp.databinding;

import adapter.BindingUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.xt3011.gameapp.R;

import util.DimensionUtils;

public class ItemMsgInteractBindingImpl extends ItemMsgInteractBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives slots 4 to 8 to views that have ids but no binding expression.
        // interact_vertical_line is found at slot 6 but is not passed to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.interact_time, 4);
        sViewsWithIds.put(R.id.interact_like, 5);
        sViewsWithIds.put(R.id.interact_vertical_line, 6);
        sViewsWithIds.put(R.id.interact_parent_content, 7);
        sViewsWithIds.put(R.id.interact_content, 8);
    }

    public ItemMsgInteractBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots in total: the root at 0, the tagged bound views at 1 to 3 and the id-only
        // views at 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ItemMsgInteractBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match both the tags and sViewsWithIds: avatar 1, content 8, label 3,
        // like 5, name 2, parent content 7, time 4.
        super(bindingComponent, root
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        // Only the tagged views and the root had lookup tags, so id-only views need no clearing.
        this.interactAvatar.setTag(null);
        this.interactLabel.setTag(null);
        this.interactName.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone falls inside the 0x3 mask, so the next pass rebinds every bound
                // view.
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
        // Id 1 is the only accepted variable. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setNotice((com.module.platform.data.model.MsgCommentNoticeList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setNotice(@Nullable com.module.platform.data.model.MsgCommentNoticeList Notice) {
        // The field is written before the lock. Only the dirty bit is set under synchronization.
        this.mNotice = Notice;
        synchronized(this) {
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
            // Reading and clearing in one locked step means a setNotice made during a pass still
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.module.platform.data.model.MsgCommentNoticeList notice = mNotice;
        java.lang.String noticeCount = null;
        // Holds an Android View visibility value: 0 is VISIBLE and 4 is INVISIBLE. INVISIBLE keeps
        // the label's space in the layout.
        int interactLabelVisibilityAndroidCharSequenceNoticeSupportIntegerToStringNoticeSupport = 0;
        int noticeSupport = 0;
        java.lang.String noticePortrait = null;
        java.lang.String noticeNickname = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null notice, portrait and nickname stay null and support stays 0.
                if (notice != null) {
                    // read notice.portrait
                    noticePortrait = notice.getPortrait();
                    // read notice.support
                    noticeSupport = notice.getSupport();
                    // read notice.nickname
                    noticeNickname = notice.getNickname();
                }


                // read notice.support > 0
                boolean noticeSupportGt0 = (noticeSupport) > (0);


                // read notice.support > 0 ? VISIBLE : INVISIBLE
                interactLabelVisibilityAndroidCharSequenceNoticeSupportIntegerToStringNoticeSupport = ((noticeSupportGt0) ? (0) : (4));
                // read String.valueOf(notice.support)
                noticeCount = java.lang.String.valueOf(noticeSupport);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder drawable is looked up on every bind. Width and height both come from
            // dimension x68.
            BindingUtils.loadImage(this.interactAvatar, noticePortrait, androidx.appcompat.content.res.AppCompatResources.getDrawable(interactAvatar.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimension(this.interactAvatar, R.dimen.x68), DimensionUtils.getDimension(this.interactAvatar, R.dimen.x68));
            // The count text is always set, even when hidden. For example, support 12 shows "12",
            // while support 0 sets "0" but the next line hides it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.interactLabel, noticeCount);
            this.interactLabel.setVisibility(interactLabelVisibilityAndroidCharSequenceNoticeSupportIntegerToStringNoticeSupport);
            // A null nickname is passed straight to the text adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.interactName, noticeNickname);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notice
        flag 1 (0x2L): null
    flag mapping end*/
}
