/*
 * Binds one trade-notice list item. The MsgTradeNoticeList in notice supplies the title text, and
 * its type code goes through MsgViewModel.statusText to become the content text. setNotice stores
 * the notice, sets bit 0x1 of mDirtyFlags and requests a rebind, while invalidateAll replaces the
 * flags with 0x2. executeBindings later copies and clears the flags under the lock on this and,
 * when either bit is set, writes both strings into their views. The same lock guards every read
 * and write of mDirtyFlags, so a setter call and a pending rebind see consistent flags.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.MsgTradeNoticeList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.msg.viewmodel.MsgViewModel;

public class ItemTradeNoticeBindingImpl extends ItemTradeNoticeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views reached by id rather than by a binding expression get fixed slots in the bindings
        // array: the time text in slot 3 and the container in slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trade_notice_time, 3);
        sViewsWithIds.put(R.id.trade_notice_container, 4);
    }

    public ItemTradeNoticeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // There are five slots in all; mapBindings fills slots 0 to 2 from the layout's bound
        // views and slots 3 and 4 through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemTradeNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[4]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 1 is handled; any other id is ignored and reported with false.
        if (1 == variableId) {
            setNotice((MsgTradeNoticeList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setNotice(@Nullable MsgTradeNoticeList Notice) {
        this.notice = Notice;
        synchronized(this) {
            // OR-ing keeps a pending full invalidation (0x2) intact while adding the
            // notice-changed bit.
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
            mDirtyFlags = 0;
        }
        MsgTradeNoticeList Notice = notice;
        java.lang.String NoticeTitle = null;
        java.lang.String tradeNoticeStatus = null;

        // Mask 0x3 covers both the notice bit and the full-invalidate bit, so flags of 0x2 after
        // construction still pass and the first bind runs.
        if ((dirtyFlags & 0x3L) != 0) {
                int NoticeStatus = 0;
                if (Notice != null) {
                        NoticeTitle = Notice.getTitle();
                        NoticeStatus = Notice.getType();
                }
                // a missing notice is shown with status 0
                tradeNoticeStatus = MsgViewModel.statusText(NoticeStatus);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, NoticeTitle);
            TextViewBindingAdapter.setText(this.content, tradeNoticeStatus);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
