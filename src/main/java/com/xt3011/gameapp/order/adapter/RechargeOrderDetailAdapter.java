/*
 * A plain RecyclerView adapter that shows each CharSequence in its public items list as one row's
 * recharge text. Callers fill items directly. The adapter never calls a notify method itself, so
 * the caller must notify it after changing the list.
 */
package com.xt3011.gameapp.order.adapter;

import bindings.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemRechargeOrderDetailBinding;

import java.util.ArrayList;

public class RechargeOrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is public and mutable. Its size drives getItemCount, and bind positions index
     * straight into it.
     */
    public final ArrayList<CharSequence> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        // setText takes a CharSequence, so any spans inside an item are kept.
        itemHolder.binding.recharge.setText(items.get(position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        ItemRechargeOrderDetailBinding binding =
                (ItemRechargeOrderDetailBinding) BindingInflater.inflate(R.layout.item_recharge_order_detail, parent);
        // There is one view type, so every row is inflated from the same layout whatever viewType
        // is.
        return new ViewHolder(binding);
    }

    /**
     * The holder keeps the binding so the bind step can reach the recharge view without looking it
     * up.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemRechargeOrderDetailBinding binding;

        public ViewHolder(@NonNull ItemRechargeOrderDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
