/*
 * Shows grouped customer-service options as cards. Each list item pairs a group title with its
 * options, and each card draws the title above a nested vertical RecyclerView driven by its own
 * CustomerServiceChildAdapter. When the list is filled through submitGroup it holds exactly one
 * group, and after clear it holds none. On each bind, the group's options are submitted to the
 * nested adapter and the outer itemClickListener is copied onto it, so that listener must be set
 * before binding for it to reach the rows.
 */
package com.xt3011.gameapp.service.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model2.ServiceOption;

import app.ui.callback2.OnItemClickListener;

public class CustomerServiceAdapter extends ListAdapter<Pair<String, List<ServiceOption>>, RecyclerView.ViewHolder> {

    /**
     * Copied onto the nested adapter of each card as that card is bound; assigning it later
     * reaches a card only when that card is bound again.
     */
    public OnItemClickListener<ServiceOption> itemClickListener;

    public CustomerServiceAdapter() {
        super(new DiffUtil.ItemCallback<Pair<String, List<ServiceOption>>>() {
            @Override
            public boolean areItemsTheSame(
                    @NonNull Pair<String, List<ServiceOption>> oldItem,
                    @NonNull Pair<String, List<ServiceOption>> newItem) {
                // Groups are matched by title, so two groups with equal titles count as the same
                // item for diffing; the title must be non-null because equals is called on it.
                return oldItem.first.equals(newItem.first);
            }

            @Override
            public boolean areContentsTheSame(
                    @NonNull Pair<String, List<ServiceOption>> oldItem,
                    @NonNull Pair<String, List<ServiceOption>> newItem) {
                // Contents count as unchanged when both lists hold equal items in the same order.
                return oldItem.second.equals(newItem.second);
            }
        });
    }

    public final void clear() {
        // Submitting an empty list removes every card; ListAdapter computes the diff
        // asynchronously, so the view updates after this call returns.
        super.submitList(Collections.emptyList());
    }

    public final void submitGroup(String groupName, ArrayList<ServiceOption> childList) {
        // Replaces the whole list with a single card, so a second call drops the previous group
        // rather than appending to it.
        super.submitList(Collections.singletonList(Pair.create(groupName, childList)));
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position uses the same layout id as its view type, and onCreateViewHolder inflates
        // that id directly.
        return R.layout.item_customer_service_card;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this class's ViewHolder.
        final ViewHolder currentHolder = (ViewHolder) holder;
        final Pair<String, List<ServiceOption>> currentItem = getItem(position);
        currentHolder.titleView.setText(currentItem.first);
        currentHolder.childAdapter.submitItems(currentItem.second);
        {
            // Reassigned on every bind because a recycled holder keeps the nested adapter it was
            // created with.
            currentHolder.childAdapter.itemClickListener = itemClickListener;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        // viewType is the layout resource id returned by getItemViewType; attachToRoot is false
        // because RecyclerView attaches the view itself.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(itemView);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final MaterialTextView titleView;
        public final CustomerServiceChildAdapter childAdapter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.customer_service_title);
            // Each card holder creates its nested adapter once and reuses it across binds, and the
            // inner list is set up here rather than in onBindViewHolder.
            childAdapter = new CustomerServiceChildAdapter();
            {
                RecyclerView listView = itemView.findViewById(R.id.customer_service_list);
                listView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                listView.setAdapter(childAdapter);
            }
        }
    }
}
