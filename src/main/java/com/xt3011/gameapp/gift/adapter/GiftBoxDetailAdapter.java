/*
 * Binds gift box items into detail rows whose look depends on the caller-set expired and
 * receivable flags. It also uses each item's progress, status and key, and the state of the game's
 * download task. createBinding styles a row once and wires four debounced clicks to
 * DetailClickListener, and onBindItem then fills the row. The download button label is worked out
 * again when a row attaches to the window and reset to the default when it detaches, so a row
 * shown again reads the task's current state.
 */
package com.xt3011.gameapp.gift.adapter;

import bindings.BindingInflater;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.databinding.ViewDataBinding;

import app.download.GameDownloadEntity;

import listeners.DetailClickListener;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.TextHelper;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.GiftBoxList;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGiftBoxDetailBinding;

public class GiftBoxDetailAdapter
		extends QuickListAdapter {

	/**
	 * Both flags are read on every bind, so a change only shows in rows bound after it.
	 */
	public boolean expired;
	public boolean receivable;

	public Consumer<GiftBoxList> onItemClick;
	public Consumer<GiftBoxList> onReceiveClick;
	public Consumer<GiftBoxList> onDownloadClick;

	public GiftBoxDetailAdapter() {
		super(GiftBoxList.diffCallback);
	}

	/**
	 * Runs once per view type, and since getItemViewType returns the position, once per row
	 * position; the viewType handed to each DetailClickListener is therefore that position.
	 */
	@Override
	public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
		ItemGiftBoxDetailBinding binding = BindingInflater.inflate(R.layout.item_gift_box_detail, parent);
		binding.icon.setShapeAppearanceModel(ViewHelper.roundedShapeAppearance());
		int radius = parent.getContext().getResources().getDimensionPixelSize(R.dimen.x8);
		// The title background is the theme accent at 10% alpha, with corners of the x8 dimension.
		int backgroundColor = ColorUtils.withAlpha(0.1f, ColorUtils.getThemeColor(parent.getContext(), R.attr.colorAccent));
		ViewHelper.setRoundedBackground(backgroundColor, binding.title, radius);
		// Indexes 0 to 3 are the only difference between the four listeners, so they tell title,
		// receive icon, open game button and gift list apart.
		ViewHelper.setDebouncedClickListener(new DetailClickListener(this, viewType, 0), binding.title);
		ViewHelper.setDebouncedClickListener(new DetailClickListener(this, viewType, 1), binding.receiveIcon);
		ViewHelper.setDebouncedClickListener(new DetailClickListener(this, viewType, 2), binding.openGameButton);
		ViewHelper.setDebouncedClickListener(new DetailClickListener(this, viewType, 3), binding.giftList);
		return binding;
	}

	@Override
	public final void onBindItem(@NonNull ViewDataBinding binding, int position, @NonNull Object item) {
		ItemGiftBoxDetailBinding detailBinding = (ItemGiftBoxDetailBinding) binding;
		GiftBoxList giftBoxItem = (GiftBoxList) item;
		detailBinding.setGiftBox(giftBoxItem);
		GameDownloadEntity task = GameDownloadHelper.getInstance().getTask(giftBoxItem.getGameId());
		// Default label; only task states 6 and 7 replace it, and any other state or a missing
		// task keeps it.
		String text = "\u4e0b\u8f7d\u6e38\u620f";
		// Button label follows the state of the game's download task
		if (task != null) {
			switch (task.getState()) {
				case 6 ->
						text = "\u5b89\u88c5\u6e38\u620f";
				case 7 ->
						text = "\u6253\u5f00\u6e38\u620f";
			}
		}
		detailBinding.openGameButton.setText(text);
		// completed needs receivable and a progress of at least 100; showProgressBar needs
		// receivable and a gift status other than 1.
		boolean completed = receivable && giftBoxItem.getProgressPercent() >= 100;
		boolean showProgressBar = receivable && giftBoxItem.getGiftStatus() != 1;
		// Completed rows draw the progress text in a fixed light grey instead of the accent
		// colour.
		int progressColor = completed ? Color.parseColor("#FFE6E6E6") :
				ColorUtils.getThemeColor(detailBinding.getRoot().getContext(), R.attr.colorAccent);
		detailBinding.progressText.setTextColor(progressColor);
		// Progress text, bar and remaining text share one rule: they show only when not expired
		// and showProgressBar holds.
		detailBinding.progressText.setVisibility(!expired && showProgressBar ? View.VISIBLE : View.GONE);
		detailBinding.progressBar.setVisibility(!expired && showProgressBar ? View.VISIBLE : View.GONE);
		detailBinding.surplusText.setVisibility(!expired && showProgressBar ? View.VISIBLE : View.GONE);
		detailBinding.progressBar.setProgress(giftBoxItem.getProgressPercent());
		detailBinding.progressBar.setEnabled(!completed);
		// Code tip and title appear only for unexpired items with a non-blank key.
		detailBinding.codeTip.setVisibility(!expired &&
				TextHelper.isNotBlank(giftBoxItem.getKey()) ? View.VISIBLE : View.GONE);
		detailBinding.title.setVisibility(!expired &&
				TextHelper.isNotBlank(giftBoxItem.getKey()) ? View.VISIBLE : View.GONE);

		// Branches are tried in order and the first match sets the receive icon; only this one
		// leaves it clickable. Example: receivable, not expired, status 0, progress 100 fails here
		// (progress not below 100), fails the second (status not 1, and receivable), then matches
		// the third and shows the completed icon.
		if (receivable && !expired
				&& giftBoxItem.getGiftStatus() != 1
				&& giftBoxItem.getProgressPercent() < 100) {
			detailBinding.receiveIcon.setImageResource(R.drawable.icon_card_voucher_receive);
			detailBinding.receiveIcon.setClickable(true);
			detailBinding.receiveIcon.setEnabled(true);

		} else if ((receivable && !expired && giftBoxItem.getGiftStatus() == 1) ||
				(!receivable && !expired && TextHelper.isNotBlank(giftBoxItem.getKey()))) {
			detailBinding.receiveIcon.setImageResource(R.drawable.icon_card_voucher_finish);
			detailBinding.receiveIcon.setClickable(false);
			detailBinding.receiveIcon.setEnabled(false);

		} else if (receivable && !expired && giftBoxItem.getProgressPercent() >= 100) {
			detailBinding.receiveIcon.setImageResource(R.drawable.icon_card_voucher_completed);
			detailBinding.receiveIcon.setClickable(false);
			detailBinding.receiveIcon.setEnabled(false);

		} else if (!receivable && expired) {
			detailBinding.receiveIcon.setImageResource(R.drawable.icon_card_voucher_expire);
			detailBinding.receiveIcon.setClickable(false);
			detailBinding.receiveIcon.setEnabled(false);
		}
	}

	/**
	 * Recomputes the label from the current task with the same state mapping as onBindItem; while
	 * no gift box is bound the default label is used.
	 */
	@Override
	public final void onViewAttachedToWindow(@NonNull QuickViewHolder holder) {
		ItemGiftBoxDetailBinding detailBinding = (ItemGiftBoxDetailBinding) holder.binding;
		if (detailBinding.getGiftBox() != null) {
			GameDownloadEntity task = GameDownloadHelper.getInstance().getTask(detailBinding.getGiftBox().getGameId());
			String text = "\u4e0b\u8f7d\u6e38\u620f";
			if (task != null) {
				switch (task.getState()) {
					case 6 ->
							text = "\u5b89\u88c5\u6e38\u620f";
					case 7 ->
							text = "\u6253\u5f00\u6e38\u620f";
				}
			}
			((ItemGiftBoxDetailBinding) holder.binding)
					.openGameButton
					.setText(text);
		} else {
			detailBinding.openGameButton
					.setText("\u4e0b\u8f7d\u6e38\u620f");
		}
	}

	/**
	 * Resets to the default label; onViewAttachedToWindow sets the real one again when the row
	 * returns.
	 */
	@Override
	public final void onViewDetachedFromWindow(@NonNull QuickViewHolder holder) {
		((ItemGiftBoxDetailBinding) holder.binding)
				.openGameButton
				.setText("\u4e0b\u8f7d\u6e38\u620f");
	}

	/**
	 * Each position is its own view type, so a holder is only reused for the same position and
	 * createBinding runs once per position.
	 */
	@Override
	public final int getItemViewType(int position) {
		return position;
	}
}
