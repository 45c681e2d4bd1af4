/*
 * Shows a ChoiceItem in a text row. setItem stores the item, ORs in dirty bit 0x1 and requests a
 * rebind. executeBindings reads the item's public checked and key fields directly. The checked
 * flag sets the action button's visibility and the key becomes the title text. The expandable text
 * is found by id only and is never written here.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.xt3011.gameapp.R;

import binding.BindingUtils;
import app.model2.ChoiceItem;

public class ItemRebateOrderTextBindingImpl extends ItemRebateOrderTextBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 3 is the only id-only view; slots 0 to 2 are the container root, the title and the
    // button, for 4 slots in all.
    sViewsWithIds.put(R.id.order_detail_text, 3);
  }

  public ItemRebateOrderTextBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ItemRebateOrderTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The container is the root itself at slot 0, so it is handed to the base class and its tag is
    // cleared below with the others.
    super(bindingComponent, root
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.android.widget.expandtext.ExpandableTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
    this.actionButton.setTag(null);
    this.container.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first pass hides the button and clears the title while no
    // item is set.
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
    if (1 == variableId) {
      setItem((ChoiceItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(@Nullable ChoiceItem Item) {
    this.mItem = Item;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemChecked = false;
    java.lang.String itemKey = null;
    ChoiceItem item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves checked false and key null.
        if (item != null) {
            // read item.checked
            itemChecked = item.checked;
            // read item.key
            itemKey = item.key;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The button is visible only for a checked item: checked true shows it, while false or no
        // item hides it.
        BindingUtils.setVisible(actionButton, itemChecked);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, itemKey);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
