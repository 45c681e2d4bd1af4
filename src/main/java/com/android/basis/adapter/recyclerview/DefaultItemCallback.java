/*
 * DiffUtil callback that treats two items as the same entry when their hash codes match, and as
 * unchanged when Objects.equals holds.
 */
package com.android.basis.adapter.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * 默认的Diff实现
 * <pre><code>
 * Data类需要实现{@link Object#equals}和{@link Object#hashCode}
 * 例如String、Integer、双向List等等
 * <code/><pre/>
 */
public class DefaultItemCallback<T> extends DiffUtil.ItemCallback<T> {

    /**
     * 参数可能为null，NonNull仅做提示作用
     */
    @Override
    public final boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        // Identity rests on hashCode alone, so distinct items with equal hash codes count as one
        // entry and are then only compared for content.
        return oldItem.hashCode() == newItem.hashCode();
    }
}
