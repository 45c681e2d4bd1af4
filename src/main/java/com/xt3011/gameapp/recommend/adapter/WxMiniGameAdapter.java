/*
 * Adapts a list of ItemBinder items in which each BaseWxminiGameItem binds its own views and
 * lifecycle. The view type equals the position, so onCreateViewHolder asks the item at that
 * position for its layout and ties position-based click listeners to the new holder. After
 * binding, the holder keeps only a weak reference to its item, and attach, detach and recycle
 * calls are forwarded through it. appendList builds a new list, either appended to or replacing
 * the current one, and submits it.
 */
package com.xt3011.gameapp.recommend.adapter;

import inflater.BindingInflater;

import app.game.item.BaseWxminiGameItem;
import com.xt3011.gameapp.game.component.OnClickDownloadListener;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callback2.ItemBinder;
import app.ui.callback2.OnItemClickListener;

import com.android.basis.adapter.recyclerview.ItemDiffCallback;
import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.databinding.ItemWxminiGameLinearStyleBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import clicklistener.PositionClickListener;

public class WxMiniGameAdapter<T extends ItemBinder<?>>
        extends ListAdapter<T, WxMiniGameAdapter.ViewHolder> {

    //region 变量定义

    public OnItemClickListener<T> clickListener;
    public OnClickDownloadListener<T> actionListener;

    //endregion

    //region 实现ListAdapter方法集

    public WxMiniGameAdapter() {
        super(new ItemDiffCallback());
    }

    @Override
    public final int getItemViewType(final int position) {
        // Each position gets its own view type, so onCreateViewHolder can treat viewType as an
        // index into the current list.
        return position;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 初始化Holder实例
        ViewHolder holder = new ViewHolder(BindingInflater.inflate(
                getItem(viewType).getLayoutResId(), parent));

        // 注册Holder事件
        ViewHelper.setDebouncedClickListener(new PositionClickListener(this, viewType, 0), holder.itemView);
        // Every row reports click code 0 for the whole item. Only linear-style bindings also
        // report code 1 for the name text.
        final ViewDataBinding binding = holder.binding;
        if (binding instanceof ItemWxminiGameLinearStyleBinding) {
                ViewHelper.setDebouncedClickListener(new PositionClickListener(
                        this, viewType, 1), ((ItemWxminiGameLinearStyleBinding) binding).nameText);
        } // of if
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Binding happens only for an in-range, non-null BaseWxminiGameItem. Any other item leaves
        // the holder's views and itemRef as they were.
        if (getCurrentList().size() > position) {
            // 保证索引不越界
            if (getItem(position) != null) {
                // 保证列表Item不为null
                final T item = getItem(position);
                if (item instanceof BaseWxminiGameItem) {
                    final BaseWxminiGameItem<ViewDataBinding> itemReal = (BaseWxminiGameItem<ViewDataBinding>) item;

                    // 绑定数据及事件
                    itemReal.bindView(holder.binding, holder.getAbsoluteAdapterPosition());

                    // A weak reference keeps the holder from keeping the item alive. The lifecycle
                    // callbacks below skip their work once the item has been collected.
                    holder.itemRef = new WeakReference<>(itemReal);
                } // of if
            } // of if
        }
    }

    @Override
    public final void onBindViewHolder(
            @NonNull final ViewHolder holder,
            int position, @NonNull List<Object> payloads
    ) {
        // Only the first payload is looked at. If it is a BaseWxminiGameItem, it is bound in place
        // of the list item. Any other non-null payload does nothing, while an empty list or a null
        // first payload falls back to a full bind.
        if (payloads.size() > 0 && payloads.get(0) != null) {
            Object data = payloads.get(0);
            if (data instanceof BaseWxminiGameItem) {
                final BaseWxminiGameItem<ViewDataBinding> model = (BaseWxminiGameItem<ViewDataBinding>) data;

                // 绑定数据及事件
                model.bindView(holder.binding, holder.getAbsoluteAdapterPosition());
                holder.itemRef = new WeakReference<>(model);
            } // of if
        } else {
            onBindViewHolder(holder, position);
        } // of if
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        // itemRef starts as a reference to null, so get() is safe on a holder that has not yet
        // bound an item.
        if (holder.itemRef.get() != null && holder.binding != null) {
            holder.itemRef.get().onAttach(holder.binding);
        } // of if
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        if (holder.itemRef.get() != null && holder.binding != null) {
            holder.itemRef.get().onDetach(holder.binding);
        } // of if
    }

    @Override
    public final void onViewRecycled(@NonNull ViewHolder holder) {
        // Images are released through the item before the reference is cleared, because afterwards
        // the holder can no longer reach the item.
        if (holder.itemRef.get() != null) {
            holder.itemRef.get().releaseImage(holder.binding);
            holder.itemRef.clear(); // 释放弱引用卡片
        } // of if

        // Unbinding detaches the binding from its data until the holder is bound again.
        if (holder.binding != null) {
            // 释放DataBinding引用
            holder.binding.unbind();
        } // of if

        // 系统GC，请求GC主动释放本次回收的对象
        System.gc();
    }

    //endregion

    //region 公开函数集

    public final void appendList(ArrayList<T> dataList, boolean isLoadMore) {
        // For example, with 10 current items and 5 new ones, isLoadMore=true submits 15 items, old
        // ones first, and false submits only the 5. A new list object is submitted each time, so
        // ListAdapter always diffs it against the current list.
        ArrayList<T> list = new ArrayList<>();
        if (isLoadMore && !getCurrentList().isEmpty()) {
            list.addAll(getCurrentList());
        }

        list.addAll(dataList);
        super.submitList(list, null);
    }

    //endregion

    //region 加成函数集

    public static class ViewHolder extends RecyclerView.ViewHolder {

        //region 变量定义

        /** {@link BaseWxminiGameItem} 弱引用容器 */
        public WeakReference<BaseWxminiGameItem<ViewDataBinding>> itemRef = new WeakReference<>(null);

        /** 该Holder持有的 {@link ViewDataBinding} */
        public final ViewDataBinding binding;

        //endregion

        //region 初始化

        public ViewHolder(@NonNull ViewDataBinding binding) {
            // The binding's root becomes the holder's itemView, and the binding itself is kept for
            // the adapter's bind and lifecycle calls.
            super(binding.getRoot());

            this.binding = binding;
        }

        //endregion
    }

    //endregion
}
