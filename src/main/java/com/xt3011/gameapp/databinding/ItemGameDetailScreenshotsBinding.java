/*
 * Abstract binding for one screenshot item. It holds the image view and the root ConstraintLayout,
 * both supplied by the implementation.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemGameDetailScreenshotsBinding
    extends ViewDataBinding {

	@NonNull
	public final ShapeableImageView screenshot;
	@NonNull
	public final ConstraintLayout screenshotsRoot;

    public ItemGameDetailScreenshotsBinding(
			Object $object0,
			View $view1,
			final ShapeableImageView screenshot,
			final ConstraintLayout screenshotsRoot
	) {
		// The 0 means this binding observes no fields.
		super($object0, $view1, 0);
		this.screenshot = screenshot;
		this.screenshotsRoot = screenshotsRoot;
	}
}
