/*
 * Callback for a click on a list item, giving the clicked view, its position and the item.
 */
package com.android.basis.adapter.recyclerview;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View v, int position, T t);
}
