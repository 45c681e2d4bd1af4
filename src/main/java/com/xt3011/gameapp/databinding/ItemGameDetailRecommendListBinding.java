/*
 * Abstract binding for the recommend block. It holds only the recommend list view, which the
 * implementation supplies.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemGameDetailRecommendListBinding
    extends ViewDataBinding {

    @NonNull
	public final RecyclerView recommendList;

    /**
     * The parameter order is view, list, then binding component. Callers must follow this order,
     * which differs from the sibling bindings.
     */
    public ItemGameDetailRecommendListBinding(
		View $view1,
		final RecyclerView recommendList,
		Object $object0
	) {
        // The 0 means this binding observes no fields.
        super($object0, $view1, 0);
		this.recommendList = recommendList;
    }
}
