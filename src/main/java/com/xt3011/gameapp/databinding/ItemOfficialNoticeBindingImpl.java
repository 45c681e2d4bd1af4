/*
 * Binds a MsgOfficialNoticeList to an official-notice row. Views are found by tag for the bound
 * icon, title and content, and by id for the time view and the container. setNotice stores the
 * notice, sets bit 0x1 and requests a rebind. executeBindings then takes and clears the flags
 * under the lock and writes the content, cover image and title. The time and container views are
 * never written by the binding.
 */
package com.xt3011.gameapp.databinding;

import adapter.BindingUtils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.xt3011.gameapp.R;

public class ItemOfficialNoticeBindingImpl extends ItemOfficialNoticeBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 and 5 are id-only views. They are found by id because they have no binding
        // expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.notice_official_time, 4);
        sViewsWithIds.put(R.id.notice_official_container, 5);
    }

    public ItemOfficialNoticeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: the root at 0, the tagged views at 1 to 3 and the id-only views at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemOfficialNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the layout: container 5, content 3, icon 1, time 4, title 2.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Only the tagged views and the root carry lookup tags, so these three are cleared. The
        // id-only views are not.
        this.noticeOfficialContent.setTag(null);
        this.noticeOfficialIcon.setTag(null);
        this.noticeOfficialTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask, so the first pass binds everything even
                // before any notice is set.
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
        // Id 1 is the only variable accepted. Other ids return false and change nothing.
        if (1 == variableId) {
            setNotice((com.module.platform.data.model.MsgOfficialNoticeList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setNotice(@Nullable com.module.platform.data.model.MsgOfficialNoticeList Notice) {
        // The field is written outside the lock. The dirty bit is set inside it.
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
            // Clearing in the same locked step means a notice set during a pass triggers another
            // pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.module.platform.data.model.MsgOfficialNoticeList notice = mNotice;
        java.lang.String noticeTitle = null;
        java.lang.String noticeContent = null;
        java.lang.String noticeCover = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null notice leaves title, content and cover null, so the texts are cleared and
                // only the placeholder can show.
                if (notice != null) {
                    // read notice.title
                    noticeTitle = notice.getTitle();
                    // read notice.content
                    noticeContent = notice.getContent();
                    // read notice.cover
                    noticeCover = notice.getCover();
                }
        }
        // Either dirty bit rewrites all three bound views.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeOfficialContent, noticeContent);
            // Null width and height are passed here, unlike the sized calls in the other rows. The
            // placeholder drawable is looked up on every bind.
            BindingUtils.loadImage(this.noticeOfficialIcon, noticeCover, androidx.appcompat.content.res.AppCompatResources.getDrawable(noticeOfficialIcon.getContext(), R.drawable.svg_image_placeholder), null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeOfficialTitle, noticeTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notice
        flag 1 (0x2L): null
    flag mapping end*/
}
