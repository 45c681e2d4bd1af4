/*
 * Binds the content block layout by finding three views by id. It keeps the description and the
 * screenshot list in the base binding and binds no data. Construction maps the views, clears the
 * root's tag, registers the binding on the root and schedules a first pass that only clears the
 * dirty flag.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.expandtext.ExpandableTextView;
import com.xt3011.gameapp.R;

public class ItemGameDetailContentBindingImpl extends ItemGameDetailContentBinding  {

    @Nullable
    public static final SparseIntArray contentViewIds;
	/**
	 * Every bit is set until invalidateAll sets the value to 1 in the constructor. Any nonzero
	 * value is a pending rebind.
	 */
	public long dirtyFlags = -1L;

    static {
		// Slot 0 is the root LinearLayout, and the three ids fill slots 1 to 3, so the array has 4
		// slots.
		contentViewIds = new SparseIntArray();
		contentViewIds.put(R.id.game_detail_screenshots_list, 1);
		contentViewIds.put(R.id.game_detail_description_title, 2);
		contentViewIds.put(R.id.game_detail_description_content, 3);
    }

    public ItemGameDetailContentBindingImpl(@NonNull View $root, @Nullable DataBindingComponent $bindingComponent) {
        this(
				$bindingComponent,
				$root,
				ViewDataBinding.mapBindings(
						$bindingComponent,
						$root,
						4,
						null,
						contentViewIds
				)
		);
    }
    private ItemGameDetailContentBindingImpl(DataBindingComponent $bindingComponent, View $root, Object[] binds) {
        // Slot 3 is the description and slot 1 is the screenshot list. Slot 2, the title, is not
        // kept on the binding.
        super(
				$bindingComponent,
				$root,
				(ExpandableTextView) binds[3],
				(RecyclerView) binds[1]
		);
		((LinearLayout) binds[0]).setTag(null);
        // Registers this binding on the root view for later lookup.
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
		// Reports any variable id as handled without storing it.
		return true;
	}

    @Override
    public final boolean onFieldChange(int $localFieldId, Object $object, int $fieldId) {
		return false;
    }

    @Override
    public final void executeBindings() {
		synchronized (this) {
			// No data is bound, so a pass only clears the pending flag.
			dirtyFlags = 0;
		}
    }
}
