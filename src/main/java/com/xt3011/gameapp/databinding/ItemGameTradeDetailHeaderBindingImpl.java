/*
 * Binds a TradeDetail to the header views of a trade detail layout. The header has a LinearLayout
 * root and sixteen further views: slots 1 to 9 come from binding tags and slots 10 to 16 from
 * resource ids. setItem or setVariable with id 1 stores the item, sets dirty bit 0x1 and requests
 * a rebind, and invalidateAll does the same with bit 0x2. executeBindings takes the bits under the
 * lock, reads nine values from the model through its getters and pushes them into nine views in
 * one pass. No observable fields are watched, so changes inside a TradeDetail appear only after
 * the item is set again or invalidateAll runs.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.TradeDetail;
import com.xt3011.gameapp.R;

import binding.BindingUtils;
import util.DimensionUtils;

public class ItemGameTradeDetailHeaderBindingImpl extends ItemGameTradeDetailHeaderBinding {

    /**
     * Pending-change bits: 0x1 marks a new item and 0x2 marks a full refresh. The constructor's
     * invalidateAll overwrites the initial all-ones value with 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Four text views that exist only in this class and are filled from slots 5 to 8.
     */
    @NonNull
    public final MaterialTextView roleName;
    @NonNull
    public final MaterialTextView gameService;
    @NonNull
    public final MaterialTextView totalRechargeText;
    @NonNull
    public final MaterialTextView shelfTimeText;
    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        // Fills slots 10 to 16 for views that have ids but no binding tags. Of these, only slots
        // 15 and 16 are passed to the base constructor, and the others are located but not kept.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.trade_detail_role_name, 10);
        viewIndexById.put(R.id.trade_detail_game_service, 11);
        viewIndexById.put(R.id.trade_detail_total_recharge, 12);
        viewIndexById.put(R.id.trade_detail_shelf_time, 13);
        viewIndexById.put(R.id.trade_detail_description_title, 14);
        viewIndexById.put(R.id.trade_detail_screenshots_title, 15);
        viewIndexById.put(R.id.trade_detail_screenshots, 16);
    }

    public ItemGameTradeDetailHeaderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindComponent) {
        // Seventeen slots in total: slot 0 is the root, 1 to 9 come from tags and 10 to 16 come
        // from ids.
        this(bindComponent, root, ViewDataBinding.mapBindings(bindComponent, root, 17, null, viewIndexById));
    }

    private ItemGameTradeDetailHeaderBindingImpl(DataBindingComponent bindComponent, View root, Object[] bindings) {
        // The slot numbers, not the field names, decide which view each field holds. For example,
        // the base title field gets slot 9 and description gets slot 15.
        super(bindComponent, root, (MaterialTextView) bindings[9],
                (ShapeableImageView) bindings[1],
                (MaterialTextView) bindings[3],
                (RecyclerView) bindings[16],
                (MaterialTextView) bindings[15],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // The subclass fields are assigned after the super call, because Java does not allow field
        // access before it.
        this.roleName = (MaterialTextView) bindings[5];
        this.roleName.setTag(null);
        this.gameService = (MaterialTextView) bindings[6];
        this.gameService.setTag(null);
        this.totalRechargeText = (MaterialTextView) bindings[7];
        this.totalRechargeText.setTag(null);
        this.shelfTimeText = (MaterialTextView) bindings[8];
        this.shelfTimeText.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.shelfTime.setTag(null);
        this.totalRecharge.setTag(null);
        // Records the root as owning this binding once every tagged view has had its tag cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String upTimeStr = null;
        String roleNameStr = null;
        String nameStr = null;
        String titleStr = null;
        String priceStr = null;
        String imgUrl = null;
        String descriptionStr = null;
        String serverStr = null;
        String payAmountStr = null;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a setItem that arrives during the pass
            // sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TradeDetail model = item;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every value stays null, so every text is set to null and the image
            // load receives a null URL.
            if (model != null) {
                upTimeStr = model.getUpTime();
                roleNameStr = model.getRoleName();
                nameStr = model.getGameName();
                titleStr = model.getTitle();
                priceStr = model.getPrice();
                imgUrl = model.getIcon();
                descriptionStr = model.getDescription();
                serverStr = model.getGameServer();
                payAmountStr = model.getPayAmount();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each view receives the value written on its own line. The getter names and the view
            // names do not line up one to one, so go by these lines to see where each text lands.
            TextViewBindingAdapter.setText(roleName, serverStr);
            TextViewBindingAdapter.setText(gameService, roleNameStr);
            BindingUtils.bindText(totalRechargeText, payAmountStr);
            TextViewBindingAdapter.setText(shelfTimeText, upTimeStr);
            TextViewBindingAdapter.setText(title, descriptionStr);
            // Passes the same dimension resource for width and height, so the icon is requested at
            // a square size, with the placeholder resolved from the icon's context.
            BindingUtils.loadImage(icon, imgUrl, AppCompatResources.getDrawable(icon.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimension(icon, R.dimen.x62), DimensionUtils.getDimension(icon, R.dimen.x62));
            TextViewBindingAdapter.setText(subtitle, nameStr);
            BindingUtils.bindText(shelfTime, priceStr);
            TextViewBindingAdapter.setText(totalRecharge, titleStr);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it in. Both bits trigger the same full pass, so a
            // pending 0x1 is not lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // Only id 1 is accepted. Other ids return false, and a value that is not a TradeDetail
        // throws ClassCastException at the cast.
        if (1 == variableId) {
            setItem((TradeDetail) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(@Nullable TradeDetail item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 1 changed before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldInputId, Object fieldInput, int fieldId) {
        // Always returns false, because the base constructor was given zero observable fields.
        return false;
    }

}
