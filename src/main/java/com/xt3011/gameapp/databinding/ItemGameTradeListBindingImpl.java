/*
 * Binds a GameTradeList to one trade list row, which has a LinearLayout root, an icon and six text
 * views. Slots 1 to 6 come from binding tags and slot 7 from a resource id. setItem or setVariable
 * with id 1 stores the item, sets dirty bit 0x1 and requests a rebind, and invalidateAll does the
 * same with bit 0x2. executeBindings takes the bits under the lock, reads six model values, builds
 * one combined server string and writes six views in one pass. No observable fields are watched,
 * so an edited item shows only after it is set again.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.GameTradeList;
import com.xt3011.gameapp.R;

import binding.BindingUtils;
import util.DimensionUtils;

public class ItemGameTradeListBindingImpl extends ItemGameTradeListBinding {

    /**
     * Pending-change bits: 0x1 marks a new item and 0x2 marks a full refresh. The constructor's
     * invalidateAll overwrites the initial all-ones value with 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final MaterialTextView totalRechargeText;
    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        // Slot 7 is found by id. It is located in the bindings array but never stored in a field.
        viewIndexById.put(R.id.trade_game_total_recharge, 7);
    }

    public ItemGameTradeListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindComponent) {
        // Eight slots: slot 0 is the root, 1 to 6 come from tags and 7 comes from the id table.
        this(bindComponent, root, ViewDataBinding.mapBindings(bindComponent, root, 8, null, viewIndexById));
    }

    private ItemGameTradeListBindingImpl(DataBindingComponent bindComponent, View root, Object[] bindings) {
        // The slot numbers decide which view each base field holds. For example, gameService gets
        // slot 6 and totalRecharge gets slot 5.
        super(bindComponent, root, (MaterialTextView) bindings[2],
                (ShapeableImageView) bindings[1],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[5]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Assigned after the super call, because Java allows no field access before it.
        this.totalRechargeText = (MaterialTextView) bindings[4];
        this.totalRechargeText.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.gameService.setTag(null);
        this.totalRecharge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String rechargeStr = null;
        String titleStr = null;
        String nameStr = null;
        String imgUrl = null;
        String priceStr = null;
        String serverStr = null;
        String payAmountStr = null;
        synchronized (this) {
            // The snapshot and the reset share one lock, so a setItem made during the pass sets a
            // fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameTradeList model = item;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model all six values stay null, so the texts are set to null and the
            // icon load receives a null URL.
            if (model != null) {
                titleStr = model.getTitle();
                nameStr = model.getGameName();
                payAmountStr = model.getPayAmount();
                priceStr = model.getPrice();
                serverStr = model.getGameServer();
                imgUrl = model.getIcon();
            }
            // Joins a fixed prefix, a tab and the server name. With a null model, serverStr is
            // null, and Java string concatenation appends the four letters "null".
            rechargeStr = "\u533a\u670d\t" + serverStr;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each view receives the value on its own line. The view names do not match the getter
            // names, so rely on these lines for the mapping.
            BindingUtils.bindText(totalRechargeText, payAmountStr);
            TextViewBindingAdapter.setText(title, titleStr);
            // Passes the same dimension resource for width and height, so the icon is requested at
            // a square size, with the placeholder resolved from the icon's context.
            BindingUtils.loadImage(icon, imgUrl, AppCompatResources.getDrawable(icon.getContext(), R.drawable.svg_image_placeholder), DimensionUtils.getDimension(icon, R.dimen.x62), DimensionUtils.getDimension(icon, R.dimen.x62));
            TextViewBindingAdapter.setText(subtitle, nameStr);
            BindingUtils.bindText(gameService, priceStr);
            TextViewBindingAdapter.setText(totalRecharge, rechargeStr);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it in. Because the bits share one full pass, dropping
            // a pending 0x1 changes nothing.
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
        // Only id 1 is accepted. Other ids return false, and a non-GameTradeList value throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setItem((GameTradeList) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(@Nullable GameTradeList gameTradeList) {
        this.item = gameTradeList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding about variable 1 before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldInputId, Object fieldInput, int fieldId) {
        // Always returns false, because no observable fields were registered with the base class.
        return false;
    }

}
