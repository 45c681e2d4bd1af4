package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class ItemGameDetailEmptyBindingImpl extends ItemGameDetailEmptyBinding  {

    @Nullable
    public static final SparseIntArray emptyViewIds;
	public long dirtyFlags = -1L;

    static {
		// Slots 1 and 2 come from these ids. Slot 0 is the ConstraintLayout root, which has no
		// field.
		emptyViewIds = new SparseIntArray();
		emptyViewIds.put(R.id.game_detail_empty_icon, 1);
		emptyViewIds.put(R.id.game_detail_empty_text, 2);
    }

    public ItemGameDetailEmptyBindingImpl(@NonNull View $root, @Nullable DataBindingComponent $bindingComponent) {
        // The array size of 3 covers the root plus the icon and the text.
        this(
				$bindingComponent,
				$root,
				ViewDataBinding.mapBindings(
						$bindingComponent,
						$root,
						3,
						null,
						emptyViewIds
				)
		);
    }
    private ItemGameDetailEmptyBindingImpl(DataBindingComponent $bindingComponent, View $root, Object[] binds) {
        super(
				$bindingComponent,
				$root,
				(AppCompatImageView) binds[1],
				(MaterialTextView) binds[2]
		);
		((ConstraintLayout) binds[0]).setTag(null);
        // The root's tag was cleared just before this, so only the binding is stored on it.
        setRootTag($root);
        invalidateAll();
    }

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 0 is the only flag and means a full rebind.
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
		// Reports success for any id while storing nothing.
		return true;
	}

    @Override
    public final boolean onFieldChange(int $localFieldId, Object $object, int $fieldId) {
		return false;
    }

    @Override
    public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
    }
}
