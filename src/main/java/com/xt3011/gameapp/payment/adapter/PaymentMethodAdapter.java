/*
 * Shows a list of payment methods in a RecyclerView, one row per PaymentMethod in the shared
 * methods/items list. A row either shows the method's icon, tint, subtitle alignment and text
 * colour through its data binding or, for an entry whose id is -1, swaps to a separate "more
 * methods" container. Row clicks go to a SwitchClickListener built with the row's view type, and
 * the more-methods button goes to a ViewClickDispatcher with -1; both listeners are given this
 * adapter. getSelectedMethod reports the first entry flagged selected and falls back to the first
 * entry.
 */
package com.xt3011.gameapp.payment.adapter;

import inflater.BindingInflater;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemPayMethodBinding;
import com.xt3011.gameapp.payment.PaymentMethod;

import app.listener3.SwitchClickListener;
import app.ui.ViewClickDispatcher;

import java.util.ArrayList;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder> {

    /**
     * Backing list read on every bind; callers fill it directly, so under RecyclerView's rules
     * they must notify the adapter themselves after changing it.
     */
    public final ArrayList<PaymentMethod> methods;

    /** The same list as {@link #methods}; most callers name it so. */
    public final ArrayList<PaymentMethod> items;

    public Runnable changeListener;

    public PaymentMethodAdapter() {
        this.methods = new ArrayList<>();
        // Both fields point at one list, so a change made through either is seen through the
        // other.
        this.items = this.methods;
    }

    public @Nullable PaymentMethod getSelectedMethod() {
        // Starts from the first entry, so the result is null only for an empty list: for [A,
        // B(selected)] the loop returns B, and for [A, B] with no flag it returns A.
        PaymentMethod selectedMethod = methods.size() > 0 ? methods.get(0) : null;
        for(PaymentMethod method : methods) {
            if(method.selected) {
                // Stops at the first flagged entry, so if several are flagged the earliest one
                // wins.
                selectedMethod = method; break;
            }
        }
        return selectedMethod;
    }

    /** Same as {@link #getSelectedMethod()}. */
    public @Nullable PaymentMethod getSelected() {
        return getSelectedMethod();
    }

    @Override
    public int getItemCount() {
        return methods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so onCreateViewHolder
        // receives the position and RecyclerView reuses a holder only for the same position.
        return position;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final PaymentMethodAdapter.ViewHolder holder = new ViewHolder(
                (ItemPayMethodBinding) BindingInflater.inflate(R.layout.item_pay_method, parent));
        // the view type equals the adapter position of the item: a tap on a row selects it, a tap
        // on the "more methods" row runs changeListener
        holder.binding.payMethodContainer.setOnClickListener(
                new SwitchClickListener(viewType, SwitchClickListener.KIND_PAYMENT_METHOD, this));
        holder.binding.moreMethodButton.setOnClickListener(new ViewClickDispatcher(this, -1));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,
                                 int position) {
        PaymentMethod method = methods.get(position);
        // Both containers live in one layout, so every bind sets both visibilities to undo
        // whatever an earlier bind of this holder left.
        if (method.id != -1) {
            holder.binding.moreMethodContainer.setVisibility(View.GONE);

            holder.binding.payMethodContainer.setVisibility(View.VISIBLE);
            AppCompatImageView ivIcon = holder.binding.payMethodIcon;
            ivIcon.setImageResource(method.iconRes);
            // A tint is set only when non-zero; a zero leaves any tint set earlier on the same
            // view in place.
            if (method.tintColor != 0)
                ivIcon.setImageTintList(ColorStateList.valueOf(method.tintColor));
            holder.binding.subtitleText.setGravity(method.gravity);
            // The colour belongs to the value text (the wallet balance); rows without a value pass 0.
            holder.binding.nameText.setTextColor(method.textColor);
            holder.binding.setPaymentMethod(method);
        } else {
            // an id of -1 marks the "more methods" entry
            holder.binding.moreMethodContainer.setVisibility(View.VISIBLE);
            holder.binding.payMethodContainer.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept on the holder so bind calls reach the row's views without looking them up.
         */
        public final ItemPayMethodBinding binding;

        public ViewHolder(@NonNull ItemPayMethodBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
