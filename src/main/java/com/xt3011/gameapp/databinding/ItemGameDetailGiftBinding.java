/*
 * Abstract binding for one gift row. It holds the name, progress bar, percent text, receive image
 * and description views, plus a bindable GiftBoxList whose setter the implementation provides to
 * trigger a rebind.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.widget.progress.GradientProgressBar;
import com.google.android.material.textview.MaterialTextView;
import com.module.platform.data.model.GiftBoxList;

public abstract class ItemGameDetailGiftBinding
    extends ViewDataBinding {

	@NonNull
	public final MaterialTextView giftName;
	@NonNull
	public final GradientProgressBar progressBar;
	@NonNull
	public final MaterialTextView progressPercent;
	@NonNull
	public final AppCompatImageView receiveButton;
	@NonNull
	public final MaterialTextView giftDescription;
	/**
	 * Only setGift in the implementation should write this field, since that sets the dirty bit.
	 */
	@Bindable
	public GiftBoxList gift;

    public ItemGameDetailGiftBinding(
			Object $object0,
			View $view1,
			final MaterialTextView giftName,
			final GradientProgressBar progressBar,
			final MaterialTextView progressPercent,
			final AppCompatImageView receiveButton,
			final MaterialTextView giftDescription
	) {
		// The 0 means no fields are observed, so only setGift causes a rebind.
		super($object0, $view1, 0);
		this.giftName = giftName;
		this.progressBar = progressBar;
		this.progressPercent = progressPercent;
		this.receiveButton = receiveButton;
		this.giftDescription = giftDescription;
	}

    /**
     * The implementation stores the gift and schedules a rebind. A null gift blanks the texts and
     * shows "0%".
     */
    public abstract void setGift(@Nullable GiftBoxList value);
}
