/*
 * Shows title and content string pairs as rows that together read as one white card with rounded
 * ends. The diff treats pairs with equal first values as the same row and equal second values as
 * unchanged content. Both comparisons call equals on the old pair's value, so those values must
 * not be null.
 */
package com.xt3011.gameapp.gift.adapter;

import bindings.BindingInflater;

import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGiftBoxDetailDescriptionBinding;

public class GiftBoxDetailDescriptionAdapter
		extends QuickListAdapter {

	public GiftBoxDetailDescriptionAdapter() {
		super(new DiffUtil.ItemCallback<>() {

			@Override
			public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
				//noinspection unchecked
				Pair<String, String> old = (Pair<String, String>) oldItem;
				//noinspection unchecked
				Pair<String, String> newp = (Pair<String, String>) newItem;
				return old.first.equals(newp.first);
			}

			@Override
			public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
				//noinspection unchecked
				Pair<String, String> old = (Pair<String, String>) oldItem;
				//noinspection unchecked
				Pair<String, String> newp = (Pair<String, String>) newItem;
				return old.second.equals(newp.second);
			}
		});
	}

	@Override
	public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
		return BindingInflater.inflate(R.layout.item_gift_box_detail_description, parent);
	}

	@Override
	public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object item) {
		ItemGiftBoxDetailDescriptionBinding detailBinding = (ItemGiftBoxDetailDescriptionBinding) binding;
		//noinspection unchecked
		Pair<String, String> pair = (Pair<String, String>) item;
		detailBinding.title.setText(pair.first);
		// Content is trimmed, so leading or trailing whitespace and blank lines in the second
		// value do not show.
		String content = pair.second.trim();
		detailBinding.content.setText(content);
		int radius = detailBinding.getRoot().getResources().getDimensionPixelSize(R.dimen.x20);
		View root = detailBinding.getRoot();
		ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
		// Corner sizes start at zero, so the rounded treatment only shows where a size is set
		// below.
		builder.setAllCorners(new RoundedCornerTreatment());
		// Only the first and last items get rounded corners, so the list reads as one card
		if (position == 0) {
			builder.setTopLeftCornerSize(radius)
					.setTopRightCornerSize(radius);
		}
		// With a single item, position 0 is also the last, so all four corners get the x20 radius.
		if (position == getItemCount() - 1) {
			builder.setBottomLeftCornerSize(radius)
					.setBottomRightCornerSize(radius);
		}
		// A new drawable is built on every bind, tinted white, and replaces any earlier
		// background.
		MaterialShapeDrawable shapeDrawable =
				new MaterialShapeDrawable(builder.build());
		shapeDrawable.setTint(Color.WHITE);
		root.setBackground(shapeDrawable);
	}
}
