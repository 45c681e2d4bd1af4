/*
 * Lists password-change options as plain title strings. replaceItems copies the given strings into
 * the adapter's own list and refreshes every row. Each row's container is tagged with its position
 * under R.id.modify_password_list_container on every bind. A debounced DispatchClickListener built
 * with the holder and its binding is set on the row root once, when the holder is created. The
 * Listener interface declares no methods.
 */
package com.xt3011.gameapp.account.adapter;

import inflater.BindingInflater;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basis.helper.ViewHelper;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemModifyPasswordListBinding;

import java.util.ArrayList;
import java.util.List;

import app.listener2.DispatchClickListener;

public class ModifyPasswordListAdapter extends RecyclerView.Adapter<ModifyPasswordListAdapter.ViewHolder> {
    /**
     * 数据集
     */
    public final ArrayList<String> items = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public final void replaceItems(List<String> items) {
        // Clearing before adding makes the call a full replacement, not an append.
        this.items.clear();
        this.items.addAll(items);
        // Every row is rebound rather than diffed, which is why the lint warning is suppressed.
        notifyDataSetChanged();
    }

    /**
     * 获取item数量
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * 获取item类型
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_modify_password_list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tag is rewritten on each bind because a recycled holder may now sit at a different
        // position than when it was created.
        holder.binding.container.setTag(R.id.modify_password_list_container, position);
        holder.binding.title.setText(items.get(position));
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((ItemModifyPasswordListBinding) BindingInflater.inflate(viewType, parent));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemModifyPasswordListBinding binding;
        // The adapter this holder belongs to; its click handler reads the listener through it.
        public final ModifyPasswordListAdapter adapter = ModifyPasswordListAdapter.this;

        public ViewHolder(@NonNull ItemModifyPasswordListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The click listener is attached once per holder, not per bind, so per-row data has to
            // come from the binding or the tag set in onBindViewHolder.
            ViewHelper.setDebouncedClickListener(new DispatchClickListener(3, this, binding), binding.getRoot());
        }

        public static final int DEFAULT_VALUE = 0;
    }

    public Listener listener;
    public interface Listener {
    }
}
