/*
 * Maps a single screenshot item by id into its base binding and binds no data. Construction fills
 * two slots, clears the root's tag, registers the binding on the root and schedules a first pass
 * that only clears the dirty flag.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.xt3011.gameapp.R;

public class ItemGameDetailScreenshotsBindingImpl extends ItemGameDetailScreenshotsBinding  {

    @Nullable
    public static final SparseIntArray screenshotViewIds;
	/**
	 * Every bit is set until invalidateAll sets it to 1 in the constructor. Any nonzero value is a
	 * pending rebind.
	 */
	public long dirtyFlags = -1L;

    static {
		// Slot 0 is the root and the one id fills slot 1, so the array has 2 slots.
		screenshotViewIds = new SparseIntArray();
		screenshotViewIds.put(R.id.game_detail_screenshot, 1);
    }

    public ItemGameDetailScreenshotsBindingImpl(@NonNull View $root, @Nullable DataBindingComponent $bindingComponent) {
        this(
				$bindingComponent,
				$root,
				ViewDataBinding.mapBindings(
						$bindingComponent,
						$root,
						2,
						null,
						screenshotViewIds
				)
		);
    }
    private ItemGameDetailScreenshotsBindingImpl(DataBindingComponent $bindingComponent, View $root, Object[] binds) {
        // Slot 1 is the image and slot 0, the root, becomes screenshotsRoot.
        super(
				$bindingComponent,
				$root,
				(ShapeableImageView) binds[1],
				(ConstraintLayout) binds[0]
		);
		// Clears the tag that mapBindings read from the root, then setRootTag registers this
		// binding on it.
		screenshotsRoot.setTag(null);
        setRootTag($root);
        invalidateAll();
    }

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public final boolean setVariable(int $variableId, @Nullable Object $variable)  {
		// Accepts any variable id without storing it.
		return true;
	}

    @Override
    public final boolean onFieldChange(int $localFieldId, Object $object, int $fieldId) {
		return false;
    }

    @Override
    public final void executeBindings() {
		synchronized (this) {
			// Nothing is bound, so a pass only clears the pending flag.
			dirtyFlags = 0;
		}
    }
}
