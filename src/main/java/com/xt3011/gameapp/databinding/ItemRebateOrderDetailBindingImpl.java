/*
 * Copies a RebateOrderList into a detail row. setDetail stores the order and ORs in dirty bit 0x1,
 * invalidateAll sets 0x2, and each requests a rebind. executeBindings swaps the flags to zero
 * under the lock. It then reads the title, update time, recharge money, game name, icon and both
 * has-flags once, and writes the text, visibility and icon in one pass. The title, the update-time
 * block and the remarks layout are shown or hidden from those values.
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

public class ItemRebateOrderDetailBindingImpl extends ItemRebateOrderDetailBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 8 to 13 hold views found only by id; slots 0 to 7 are the root and the views with
    // bound expressions, 14 slots in all.
    sViewsWithIds.put(R.id.rebate_order_text, 8);
    sViewsWithIds.put(R.id.rebate_order_status, 9);
    sViewsWithIds.put(R.id.rebate_order_detail_remarks, 10);
    sViewsWithIds.put(R.id.rebate_order_detail_remarks_text, 11);
    sViewsWithIds.put(R.id.rebate_order_detail_copy, 12);
    sViewsWithIds.put(R.id.rebate_order_detail_completed_time, 13);
  }

  // views
  @NonNull
  public final MaterialTextView mboundView3;

  /**
   * Receives the recharge money through BindingUtils.bindText.
   */
  @NonNull
  public final MaterialTextView mboundView4;

  /**
   * Holds the view at slot 6; it is shown only when the detail reports an update time.
   */
  @NonNull
  public final android.widget.LinearLayout mboundView5;

  /**
   * Shows the update time inside the block held by mboundView5.
   */
  @NonNull
  public final MaterialTextView mboundView7;

  public ItemRebateOrderDetailBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }
  private ItemRebateOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // titleText, copyButton, completedTimeText, remarksText and arrowIcon come from the id-only
    // slots 13, 12, 10, 11 and 9, so executeBindings never writes them. remarksLayout, iconImage
    // and statusText come from the bound slots 5, 2 and 1.
    super(bindingComponent, root
        , (com.google.android.material.textview.MaterialTextView) bindings[13]
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (android.widget.LinearLayout) bindings[5]
        , (com.android.widget.expandtext.ExpandableTextView) bindings[11]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.LinearLayout) bindings[6];
    this.mboundView5.setTag(null);
    this.mboundView7 = (com.google.android.material.textview.MaterialTextView) bindings[7];
    this.mboundView7.setTag(null);
    this.remarksLayout.setTag(null);
    this.iconImage.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    // Starts with bit 0x2, so the first pass runs with a null detail and hides the title, the
    // update-time block and the remarks until setDetail is called.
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
    // Only variable id 1 maps to the detail; any other id returns false.
    if (1 == variableId) {
      setDetail((com.module.platform.data.model.RebateOrderList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setDetail(@Nullable RebateOrderList Detail) {
    this.mDetail = Detail;
    synchronized(this) {
      // ORing keeps any pending 0x2, so a full invalidation and a new detail merge into one pass.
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
    // Taking and zeroing the flags in one locked step means a setDetail call during this pass
    // leaves its own bit for the next rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean detailHasAdminRemarks = false;
    java.lang.String detailTitle = null;
    java.lang.String detailUpdateTime = null;
    boolean detailHasTitle = false;
    java.lang.String detailRechargeMoney = null;
    boolean detailHasUpdateTime = false;
    java.lang.String detailGameName = null;
    java.lang.String detailIcon = null;
    com.module.platform.data.model.RebateOrderList detail = mDetail;
    int detailTitleLength = 0;

    // Either bit triggers the full read; there is no per-field dirty tracking.
    if ((dirtyFlags & 0x3L) != 0) {
            if (detail != null) {
                // read detail.hasAdminRemarks
                detailHasAdminRemarks = detail.hasAdminRemarks();
                // read detail.title
                detailTitle = detail.getTitle();
                // read detail.update_time
                detailUpdateTime = detail.getUpdateTime();
                // read detail.rechargeMoney
                detailRechargeMoney = detail.getRechargeMoney();
                // read detail.hasUpdateTime
                detailHasUpdateTime = detail.hasUpdateTime();
                // read detail.gameName
                detailGameName = detail.getGameName();
                // read detail.icon
                detailIcon = detail.getIcon();
            }

        // Length stays 0 for a null title, so detailHasTitle is false for both null and empty
        // titles; for example, a title of "" gives length 0 and a hidden title view.
        if (detailTitle != null) {
            // read detail.title.length()
            detailTitleLength = detailTitle.length();
        }
        // the title view is only shown when there is a title
        if (detailTitleLength > 0) {
            detailHasTitle = true;
        }
    }

    // Writes every bound view on each pass, including null values when the detail is null.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(mboundView3, detailTitle);
        BindingUtils.setVisible(mboundView3, detailHasTitle);
        BindingUtils.bindText(mboundView4, detailRechargeMoney);
        // Visibility of the update-time block comes from hasUpdateTime; detailUpdateTime itself is
        // not checked for null here.
        BindingUtils.setVisible(mboundView5, detailHasUpdateTime);
        TextViewBindingAdapter.setText(mboundView7, detailUpdateTime);
        // Visibility of the remarks layout depends only on hasAdminRemarks; its text view
        // remarksText is not written here.
        BindingUtils.setVisible(remarksLayout, detailHasAdminRemarks);
        // Loads the icon at x62 by x62 with svg_image_placeholder as the placeholder; the game
        // name then goes to statusText.
        BindingUtils.loadImage(iconImage, detailIcon, AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimension(iconImage, R.dimen.x62), DimensionUtils.getDimension(iconImage, R.dimen.x62));
        TextViewBindingAdapter.setText(statusText, detailGameName);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
