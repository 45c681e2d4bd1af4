/*
 * Lets DiffUtil compare list items by delegating both identity and content checks to the items
 * themselves. Computing a change payload releases the old item and returns null, so no
 * partial-bind payload is delivered.
 */
package com.android.basis.adapter.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.callback2.ItemBinder;

/**
 * 用于RecyclerView.Adapter检测数据变化的条件，比较交由{@link ItemBinder}完成。
 */
public class ItemDiffCallback<T extends ItemBinder<?>> extends DiffUtil.ItemCallback<T>{

    @Override
    public final boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return oldItem.areContentsTheSame(newItem);
    }

    @Override
    public final boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return oldItem.areItemsTheSame(newItem);
    }

    /**
     * 释放旧的item，不提供payload。
     *
     * @param oldItem Item中的对象。
     * @param newItem Item将要更新的值。
     * @return 始终为null。
     */
    @Override
    public final @Nullable Object getChangePayload(@NonNull T oldItem, @NonNull T newItem) {
        // DiffUtil asks for a payload only for pairs judged the same item with changed contents,
        // so only those old items are released.
        oldItem.release();
        return null;
    }

}
