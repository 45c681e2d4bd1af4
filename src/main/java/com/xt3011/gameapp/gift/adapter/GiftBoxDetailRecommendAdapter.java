/*
 * Shows each item, which must be a String, as the title of a recommend row; no diff callback is
 * passed, so item comparison comes from the base class's no-argument constructor.
 */
package com.xt3011.gameapp.gift.adapter;

import bindings.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGiftBoxDetailRecommendBinding;

public class GiftBoxDetailRecommendAdapter
		extends QuickListAdapter {

	@Override
	public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
		return BindingInflater.inflate(R.layout.item_gift_box_detail_recommend, parent);
	}

	@Override
	public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object item) {
		ItemGiftBoxDetailRecommendBinding detailRecommendBinding = (ItemGiftBoxDetailRecommendBinding) binding;
		// A non-String item fails this cast with ClassCastException.
		detailRecommendBinding.title.setText((String)item);
	}
}
