/*
 * Abstract binding for the game detail content block. It keeps the expandable description text and
 * the screenshots list, both supplied by the implementation after mapping.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.expandtext.ExpandableTextView;

public abstract class ItemGameDetailContentBinding
    extends ViewDataBinding {

	@NonNull
	public final ExpandableTextView description;
	@NonNull
	public final RecyclerView screenshotsList;

    public ItemGameDetailContentBinding(
			Object $object0,
			View $view1,
			final ExpandableTextView description,
			final RecyclerView screenshotsList
	) {
		// The 0 means this binding observes no fields.
		super($object0, $view1, 0);
		this.description = description;
		this.screenshotsList = screenshotsList;
	}
}
