/*
 * Binds gift box items into list rows whose expired look is fixed for each adapter instance by the
 * constructor flag. onBindItem styles the game name, toggles the expire label and mask, stores the
 * item in the binding and wires a debounced click carrying that item. onViewAttachedToWindow then
 * reads the stored item to decide whether the game name and activation code show.
 */
package com.xt3011.gameapp.gift.adapter;

import bindings.BindingInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.GiftBoxList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGiftBoxListBinding;

import app.listener2.DispatchClickListener;

public class GiftBoxListAdapter
		extends QuickListAdapter {

	/**
	 * Final, so switching between expired and active lists needs a new adapter.
	 */
	public final boolean expired;

	public GiftBoxListAdapter(boolean expired) {
		super(GiftBoxList.diffCallback);
		this.expired = expired;
	}

	@Override
	public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
		return BindingInflater.inflate(R.layout.item_gift_box_list, parent);
	}

	@Override
	public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object item) {
		ItemGiftBoxListBinding giftBoxListBinding = (ItemGiftBoxListBinding) binding;
		GiftBoxList giftBoxItem = (GiftBoxList) item;
		Context context = giftBoxListBinding.getRoot().getContext();
		// Icon shape and name background are applied on each bind, with the same 10% accent and x8
		// radius as the detail rows.
		giftBoxListBinding.icon.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
		int radius = context.getResources().getDimensionPixelSize(R.dimen.x8);
		int backgroundColor = ColorUtils.withAlpha(0.1f, ColorUtils.getThemeColor(context, R.attr.colorAccent));
		ViewHelper.setRoundedBackground(backgroundColor, giftBoxListBinding.gameName, radius);
		giftBoxListBinding.expireLabel.setVisibility(expired ? View.VISIBLE : View.GONE);
		giftBoxListBinding.expireMask.setVisibility(expired ? View.VISIBLE : View.GONE);
		giftBoxListBinding.gameName.setEnabled(!expired);
		giftBoxListBinding.setGiftBox(giftBoxItem);
		// The listener is replaced on each bind, so the item it dispatches is always the row's
		// current one.
		ViewHelper.setDebouncedClickListener(new DispatchClickListener(14, this, giftBoxItem), giftBoxListBinding.gameName);
	}

	@Override
	public final void onViewAttachedToWindow(@NonNull QuickViewHolder holder) {
		ItemGiftBoxListBinding giftBoxListBinding = (ItemGiftBoxListBinding) holder.binding;
		GiftBoxList giftBox = giftBoxListBinding.getGiftBox();
		// Nothing changes while no gift box is bound; otherwise both views show only for unexpired
		// items with a non-blank key, so expired=false with a blank key hides both.
		if (giftBox != null) {
			giftBoxListBinding.gameName.setVisibility(!expired && TextHelper.isNotBlank(giftBox.getKey())
					? View.VISIBLE : View.GONE);
			((ItemGiftBoxListBinding) holder.binding)
					.activationCode
					.setVisibility(!expired && TextHelper.isNotBlank(giftBox.getKey())
							? View.VISIBLE : View.GONE);
		}
	}
}
