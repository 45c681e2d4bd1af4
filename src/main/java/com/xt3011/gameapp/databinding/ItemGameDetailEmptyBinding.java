package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Empty-state item made of an icon and a message.
 */
public abstract class ItemGameDetailEmptyBinding
    extends ViewDataBinding {

	@NonNull
	public final AppCompatImageView icon;
	@NonNull
	public final MaterialTextView text;

    public ItemGameDetailEmptyBinding(
			Object $object,
			View $view1,
			final AppCompatImageView icon,
			final MaterialTextView text
	) {
		// The 0 means no observable fields.
		super($object, $view1, 0);
		this.icon = icon;
		this.text = text;
	}
}
