/*
 * Maps the comment block layout into its base binding by id and binds no data. The constructor
 * fills a four-slot array, passes the views on, registers the binding on the root and marks it
 * dirty. executeBindings then only clears that flag.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xt3011.gameapp.R;

public class ItemGameDetailCommentBindingImpl extends ItemGameDetailCommentBinding  {

    @Nullable
    public static final SparseIntArray commentViewIds;
	/**
	 * Every bit is set until the constructor's invalidateAll sets the value to 1. Any nonzero
	 * value means a rebind is pending.
	 */
	public long dirtyFlags = -1L;

    static {
		commentViewIds = new SparseIntArray();
		commentViewIds.put(R.id.game_detail_comment_list, 1);
		commentViewIds.put(R.id.game_detail_comment_line, 2);
		commentViewIds.put(R.id.game_detail_more_comment, 3);
    }

    public ItemGameDetailCommentBindingImpl(@NonNull View $root, @Nullable DataBindingComponent $bindingComponent) {
        this(
				$bindingComponent,
				$root,
				ViewDataBinding.mapBindings(
						$bindingComponent,
						$root,
						4,
						null,
						commentViewIds
				)
		);
    }
    private ItemGameDetailCommentBindingImpl(DataBindingComponent $bindingComponent, View $root, Object[] binds) {
        // Slot 2 goes to commentLine and slot 1 to commentList, following the id map rather than
        // the order of the arguments.
        super(
				$bindingComponent,
				$root,
				(LinearLayout) binds[0],
				(View) binds[2],
				(RecyclerView) binds[1],
				(AppCompatTextView) binds[3]
		);
		rootLayout.setTag(null);
        // Stores this binding on the root so it can be found from the view.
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
