/*
 * ListAdapter base that binds items through data-binding view holders. Subclasses create the
 * binding in createBinding and fill it in onBindItem, and the final onCreateViewHolder and
 * onBindViewHolder call those two hooks. Each update method here ends in submitList, so
 * ListAdapter diffs old against new off the main thread and runs the commit callback once the
 * result is applied. Clicks on an item view reach itemListener with the holder's current adapter
 * position and item.
 */
package com.android.basis.adapter.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.callback2.OnItemClickListener;

/**
 * 封装QuickListAdapter，使用方法如下
 * <p>
 * 例如
 * NormalAdapter extends QuickListAdapter<NormalData, ItemBinding>
 *
 * <code>
 *
 * submitItems 会按多线程进行差量刷新
 *
 * adapter.replaceItems(itemData);
 * <p/>
 */
public abstract class QuickListAdapter<T, V extends ViewDataBinding> extends ListAdapter<T, QuickViewHolder<T, V>> {

    /**
     * Read at click time, not when the holder is created, so it can be set or replaced after views
     * exist; null means clicks are ignored.
     */
    public OnItemClickListener<T> itemListener;

    public QuickListAdapter() {
        super(new DefaultItemCallback<T>());
    }

    public QuickListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /**
     * The result is cast to V in onCreateViewHolder, so it must be an instance of the adapter's
     * binding type.
     */
    public abstract ViewDataBinding createBinding(int viewType, ViewGroup parent);

    public void onBindItem(@NonNull V binding, int position, @NonNull T item) {
    }

    /**
     * 以单个item替换列表数据
     */
    public final void addItem(T item) {
        // append is false, so this replaces the whole list with one item rather than adding to it.
        submitItems(Collections.singletonList(item), false, null);
    }

    /**
     * 替换列表数据，内部会利用线程池的Task对新旧列表进行差量刷新
     */
    public final void submitItems(List<T> items, boolean append, @Nullable Runnable commitCallback) {
        // A fresh list is needed because ListAdapter ignores submitList when handed the instance
        // it already holds; e.g. append with current [a,b] and items [c] submits [a,b,c].
        List<T> datas = new ArrayList<>();
        if (append && !getCurrentList().isEmpty()) {
            datas.addAll(getCurrentList());
        }
        datas.addAll(items);
        super.submitList(datas, commitCallback);
    }

    /**
     * 替换列表数据，内部会利用线程池的Task对新旧列表进行差量刷新
     */
    public final void replaceItems(List<T> items) {
        submitItems(items, false, null);
    }

    /**
     * 清空数据
     */
    public void clearList(@Nullable Runnable commitCallback) {
        super.submitList(Collections.emptyList(), commitCallback);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull QuickViewHolder<T, V> holder) {
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull QuickViewHolder<T, V> holder) {
    }

    @Override
    public void onViewRecycled(@NonNull QuickViewHolder<T, V> holder) {
        V binding = holder.binding;
        if (binding != null) {
            binding.unbind();
        }
    }

    /*= final start =*/
    @Override
    @NonNull
    public final QuickViewHolder<T, V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QuickViewHolder<T, V> holder = new QuickViewHolder<>((V) createBinding(viewType, parent));
        holder.itemView.setOnClickListener(v -> {
            if (itemListener == null) {
                return;
            }
            // The position is looked up at click time because diffs can move the holder;
            // NO_POSITION means it is leaving the adapter, so the click is dropped.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            itemListener.onItemClick(holder.itemView, position, getItem(position));
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull QuickViewHolder<T, V> holder, int position) {
        // Binding is skipped when the position is past the current list or the entry there is
        // null.
        if (getCurrentList().size() > position && getItem(position) != null) {
            onBindItem(holder.binding, position, getItem(position));
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull QuickViewHolder<T, V> holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is used, and it is taken as the item itself (cast to T) in place
        // of the list entry at that position.
        if (payloads.size() > 0 && payloads.get(0) != null) {
            // ext data
            T data = (T) payloads.get(0);
            onBindItem(holder.binding, position, data);
        } else if (getCurrentList().size() > position && getItem(position) != null) {
            onBindItem(holder.binding, position, getItem(position));
        }
    }
    /*= final end =*/
}
