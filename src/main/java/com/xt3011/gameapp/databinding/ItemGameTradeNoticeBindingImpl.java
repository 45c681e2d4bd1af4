/*
 * Binds one trade-notice item to a row holding a title view and a content view. setItem (or
 * setVariable with id 1) stores the item, sets bit 0 of dirtyFlags and requests a rebind.
 * invalidateAll replaces the flags with bit 1. executeBindings later takes and clears the flags
 * under the object lock, reads the game name and price, and writes them to the two views, showing
 * the content view only for a non-empty price. dirtyFlags is the only state the setters share with
 * the binding pass, so every read and write of it is synchronized.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemGameTradeNoticeBindingImpl extends ItemGameTradeNoticeBinding  {

    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView content;

    // bit 0: item changed, bit 1: rebind everything
    public long dirtyFlags = -1;
    public ItemGameTradeNoticeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a three-slot array. Slot 0 is the root LinearLayout, slot 1 the title
        // view and slot 2 the content view; no id table is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemGameTradeNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);

        ((LinearLayout) bindings[0]).setTag(null);
        // The slots are cast straight to MaterialTextView, so the layout must place text views of
        // that type at slots 1 and 2.
        this.title = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.title.setTag(null);
        this.content = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.content.setTag(null);
        setRootTag(root);
        // The field initializer left every bit set. This call narrows the flags to bit 1 and asks
        // for the first pass, which then rereads everything.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR, so any pending bit 0 is replaced; both bits pass the 0x3
            // mask, so no update is lost.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or any setter call until executeBindings has cleared
            // the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change callback ever asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; a value of another type fails the cast with a
        // ClassCastException.
        if (1 == variableId) {
            setItem((com.module.platform.data.model.GameTradeNotice) variable);
        } else {
            // Any other id leaves the binding untouched and reports false to the caller.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 这个Item的数据
     */
    @Override
    public final void setItem(@Nullable com.module.platform.data.model.GameTradeNotice Item) {
        this.item = Item;
        synchronized(this) {
            // The flag is raised after the field write, so a pass that sees the flag also reads
            // the new item.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Because clearing happens inside the lock, a setItem that lands during this pass sets
            // the flag again and schedules another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        com.module.platform.data.model.GameTradeNotice item = this.item;
        boolean itemPriceIsValid = false;
        java.lang.String title = null;
        java.lang.String content = null;

        // Either bit forces a reread. With a null item both texts stay null and the price check
        // gives false; a price of "" also gives false, while "12" gives true.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.gameName
                title = item.getGameName();
                // read item.price
                content = item.getPrice();
            }
            // read (item.getPrice()) != null
            itemPriceIsValid = (content)!= null;
            // read (item.getPrice()) != null ? (item.getPrice().length() > 0) : false
            itemPriceIsValid = itemPriceIsValid ? (content.length() > 0) : false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
            // Visibility follows itemPriceIsValid, but the text is bound either way, so a hidden
            // view still receives the price, which may be null or empty.
            adapter.BindingUtils.setVisible(this.content, itemPriceIsValid);
            adapter.BindingUtils.bindText(this.content, content);
        }
    }
}
