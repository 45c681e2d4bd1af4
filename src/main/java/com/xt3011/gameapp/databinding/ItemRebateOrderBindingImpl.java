/*
 * Fills a rebate order card from a RebateOrderList. setOrder stores the order, ORs in dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and
 * clears the flags under the object lock. When either bit is set, it reads each needed getter once
 * and writes all six bound views in one pass. A null order leaves the read values null, so the
 * title is hidden.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.RebateOrderList;
import com.xt3011.gameapp.R;

import binding.BindingUtils;
import util.DimensionUtils;

public class ItemRebateOrderBindingImpl extends ItemRebateOrderBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views with an id but no bound expression take slots 7 to 10. Slots 0 to 6 hold the card root
    // and the six views written in executeBindings, for 11 slots in total.
    sViewsWithIds.put(R.id.rebate_order_status, 7);
    sViewsWithIds.put(R.id.rebate_order_note, 8);
    sViewsWithIds.put(R.id.rebate_order_space, 9);
    sViewsWithIds.put(R.id.rebate_order_line, 10);
  }

  // views
  @NonNull
  public final MaterialTextView mboundView6;

  public ItemRebateOrderBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private ItemRebateOrderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. timeText and statusText come
    // from the id-only slots 8 and 7, which executeBindings never writes.
    super(bindingComponent, root
        , (com.google.android.material.textview.MaterialTextView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        );
    ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
    // Slot 6 has no field in the base class, so it is kept here for executeBindings to write the
    // order's create time.
    this.mboundView6 = (com.google.android.material.textview.MaterialTextView) bindings[6];
    this.mboundView6.setTag(null);
    this.nameText.setTag(null);
    this.sizeText.setTag(null);
    this.icon.setTag(null);
    this.titleText.setTag(null);
    this.priceText.setTag(null);
    setRootTag(root);
    // Sets the initial dirty flag so the first pass writes every view even before any order is
    // set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means every view is stale; it replaces the all-ones start value, while setOrder
        // ORs in 0x1.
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
    // Variable id 1 is the only one this layout accepts; any other id returns false.
    if (1 == variableId) {
      setOrder((com.module.platform.data.model.RebateOrderList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setOrder(@Nullable RebateOrderList Order) {
    this.mOrder = Order;
    synchronized(this) {
      // ORing keeps a pending 0x2 from invalidateAll, so a single rebind covers both requests.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property id 1 before scheduling the rebind.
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
    // Flags are read and reset together under the lock, so a setOrder that runs during this pass
    // sets a fresh bit and leads to another rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String orderTitle = null;
    String orderRechargeMoney = null;
    String orderGameName = null;
    String orderNickname = null;
    String orderIcon = null;
    boolean orderHasTitle = false;
    String orderCreateTime = null;
    RebateOrderList order = mOrder;
    String orderNicknameText = null;

    // Either bit leads to the same full read, so 0x1 and 0x2 are handled alike.
    if ((dirtyFlags & 0x3L) != 0) {
            if (order != null) {
                // read order.title
                orderTitle = order.getTitle();
                // read order.rechargeMoney
                orderRechargeMoney = order.getRechargeMoney();
                // read order.gameName
                orderGameName = order.getGameName();
                // read order.nickname
                orderNickname = order.getNickname();
                // read order.icon
                orderIcon = order.getIcon();
                // read order.createTime
                orderCreateTime = order.getCreateTime();
            }

        // A null title also gives length 0; for example, a title of "" keeps orderHasTitle false
        // and hides titleText.
        int orderTitleLength = orderTitle != null ? orderTitle.length() : 0;
        // Builds the secondary line by putting a fixed label before the nickname.
        orderNicknameText = "小号：" + orderNickname;
        // the title view is only shown when there is a title
        if (orderTitleLength > 0) {
            orderHasTitle = true;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(mboundView6, orderCreateTime);
        // Recharge money goes through BindingUtils.bindText instead of the framework setter, and
        // the game name is later written to priceText.
        BindingUtils.bindText(nameText, orderRechargeMoney);
        TextViewBindingAdapter.setText(sizeText, orderNicknameText);
        // Loads the icon URL at a square size, using dimen x62 for both width and height, with
        // svg_image_placeholder passed as the placeholder.
        BindingUtils.loadImage(icon, orderIcon, AppCompatResources.getDrawable(icon.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimension(icon, R.dimen.x62), DimensionUtils.getDimension(icon, R.dimen.x62));
        TextViewBindingAdapter.setText(titleText, orderTitle);
        // Visibility follows orderHasTitle, so with no title the text is set to null and the view
        // is hidden.
        BindingUtils.setVisible(titleText, orderHasTitle);
        TextViewBindingAdapter.setText(priceText, orderGameName);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
