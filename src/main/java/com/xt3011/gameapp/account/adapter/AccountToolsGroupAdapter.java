/*
 * Wraps an AccountToolsAdapter inside a one-row outer adapter. That row's holder owns an inner
 * vertical RecyclerView, and every bind pushes the current items into the inner adapter.
 * itemListener is copied into the inner adapter only when a holder is created. It must therefore
 * be set before the row is first created; changing it later does not reach an existing holder.
 */
package com.xt3011.gameapp.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.platform.data.model.AccountToolsItem;
import com.xt3011.gameapp.R;

import java.util.Collections;
import java.util.List;

import app.ui.callback2.OnItemClickListener;

public class AccountToolsGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list; assigning a new list shows up only on the next bind of the row.
     */
    public List<AccountToolsItem> items = Collections.emptyList();

    @Override
    public int getItemCount() {
        // Always exactly one row, even when items is empty, in which case the group renders an
        // empty inner list.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type and is inflated directly in onCreateViewHolder.
        return R.layout.item_account_tools_group;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.toolsAdapter.replaceItems(items);
    }

    public OnItemClickListener<AccountToolsItem> itemListener;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        holder.toolsAdapter.itemListener = itemListener;
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final AccountToolsAdapter toolsAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each holder builds its own inner adapter and layout manager once; later binds only
            // replace that adapter's items.
            toolsAdapter = new AccountToolsAdapter();
            RecyclerView toolsList = itemView.findViewById(R.id.account_tools_list);
            toolsList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            toolsList.setAdapter(toolsAdapter);
        }
    }
}
