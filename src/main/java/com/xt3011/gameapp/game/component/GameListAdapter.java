/*
 * Displays a list of game items, each of which supplies its own layout and binds itself to a
 * data-binding view. Every position gets its own view type, so onCreateViewHolder can use the type
 * as a position to find the item and inflate its layout, then attach debounced click handlers.
 * Binding hands the holder's binding to a BaseGameItem and keeps a weak reference to it in the
 * holder. Attach, detach and recycle events are forwarded to the item through that reference.
 */
package com.xt3011.gameapp.game.component;

import app.game.item.BaseGameItem;
import app.game.item.GameItemClickListener;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback2.ItemBinder;
import app.ui.callback2.OnItemClickListener;

import com.android.basis.adapter.recyclerview.ItemDiffCallback;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.databinding.ItemGameLinearStyleBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import binding.BindingInflater;

public class GameListAdapter<T extends ItemBinder<?>>
        extends ListAdapter<T, GameListAdapter.ViewHolder> {

    public OnClickDownloadListener<T> holderListener;
    public OnItemClickListener<T> clickListener;

    public GameListAdapter() {
        super(new ItemDiffCallback<>());
    }

    public GameListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public final void clearItems() {
        // Submitting an empty list lets the diff remove every row.
        this.submitList(Collections.emptyList(), null);
    }

    /**
     * A new list is always built because ListAdapter ignores a resubmission of the list instance
     * it already holds. For example, current [a, b] with items [c] gives [a, b, c] when appending
     * and [c] otherwise.
     */
    public final void appendItems(List<T> items, boolean isAppend) {
        List<T> itemsTemp = new ArrayList<>();
        if (isAppend && !getCurrentList().isEmpty())
            itemsTemp.addAll(getCurrentList());
        itemsTemp.addAll(items);
        submitList(itemsTemp, null);
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so holders are reused only at
        // the same position and viewType below doubles as the item position.
        return position;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutResId = getItem(viewType).getLayoutResId();
        ViewHolder holder = new ViewHolder(BindingInflater.inflate(layoutResId, parent));

        // The item view reports action 0 and the linear-style download button action 1, both
        // tagged with the position the holder was created for.
        ViewHelper.setDebouncedClickListener(new GameItemClickListener(this, viewType, 0), holder.itemView);

        // 线性样式的下载按钮单独响应点击
        ViewDataBinding binding = holder.binding;
        if (binding instanceof ItemGameLinearStyleBinding) {
            GameDownloadButton downloadButton = ((ItemGameLinearStyleBinding) binding).downloadButton;
            ViewHelper.setDebouncedClickListener(new GameItemClickListener(this, viewType, 1), downloadButton);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions beyond the current list and null items are skipped, and items that are not
        // BaseGameItem bind nothing.
        if (getCurrentList().size() > position && getItem(position) != null) {
            T t = getItem(position);
            if (t instanceof BaseGameItem<?>) {
                ViewDataBinding binding = holder.binding;
                ((BaseGameItem<ViewDataBinding>) t).binding = binding;
                ((BaseGameItem<ViewDataBinding>) t).bindView(binding, holder.getAbsoluteAdapterPosition());
                // A weak reference keeps the holder from holding a replaced item in memory; the
                // callbacks below check for a cleared reference.
                holder.itemRef = new WeakReference<>((BaseGameItem<ViewDataBinding>) t);
            }
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is used. A payload that is not a BaseGameItem binds nothing, and
        // an empty or null-first payload list falls back to a full bind.
        if (payloads.size() > 0 && payloads.get(0) != null) {
            Object payload = payloads.get(0);
            if (payload instanceof BaseGameItem<?>) {
                ViewDataBinding binding = holder.binding;
                ((BaseGameItem<ViewDataBinding>) payload).binding = binding;
                ((BaseGameItem<ViewDataBinding>) payload).bindView(binding, holder.getAbsoluteAdapterPosition());
                holder.itemRef = new WeakReference<>((BaseGameItem<ViewDataBinding>) payload);
            }
        } else
            onBindViewHolder(holder, position);
    }


    @Override
    public final void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        if (holder.itemRef.get() != null && holder.binding != null)
            (holder.itemRef.get()).onAttach(holder.binding);
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        if (holder.itemRef.get() != null && holder.binding != null)
            (holder.itemRef.get()).onDetach(holder.binding);
    }

    @Override
    public final void onViewRecycled(@NonNull ViewHolder holder) {
        // The item releases its images before the reference is cleared, and the binding is then
        // unbound so it stops observing data.
        if (holder.itemRef.get() != null) {
            (holder.itemRef.get()).releaseImage(holder.binding);
            holder.itemRef.clear();
        }

        if (holder.binding != null)
            holder.binding.unbind();

        // 期望GC立马执行
        System.gc();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ViewDataBinding binding;
        /**
         * Starts as an empty reference, so get() returns null before the first bind instead of
         * throwing.
         */
        public WeakReference<BaseGameItem<ViewDataBinding>> itemRef = new WeakReference<>(null);
        public ViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
