/*
 * Renders the options of one customer-service group as rows with a logo, a name, a text and an
 * arrow, diffed by title through ListAdapter. Binding stores the row position as the item view's
 * tag and sets the name and text, leaving the text blank when the method is "customer". It
 * underlines the text for checked options and shows the arrow only for options that are not
 * enabled. Logo loading is posted to the logo view as a separate task. Each row's click is wired
 * once, at creation, to a DispatchClickListener built from this adapter and the holder; the public
 * itemClickListener is assigned by CustomerServiceAdapter.
 */
package com.xt3011.gameapp.service.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.SharedBiRunnable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

import java.util.List;

import app.listener2.DispatchClickListener;

import app.model2.ServiceOption;

import app.ui.callback2.OnItemClickListener;

public class CustomerServiceChildAdapter extends ListAdapter<ServiceOption, RecyclerView.ViewHolder> {

    /**
     * Assigned by the parent CustomerServiceAdapter each time the enclosing card is bound.
     */
    public OnItemClickListener<ServiceOption> itemClickListener;

    public CustomerServiceChildAdapter() {
        super(new DiffUtil.ItemCallback<ServiceOption>() {
            @Override
            public boolean areItemsTheSame(@NonNull ServiceOption oldItem, @NonNull ServiceOption newItem) {
                // Rows are matched by title, so two options with the same title are treated as one
                // row when the list is diffed.
                return oldItem.getTitle().equals(newItem.getTitle());
            }

            @Override
            public boolean areContentsTheSame(@NonNull ServiceOption oldItem, @NonNull ServiceOption newItem) {
                // The icon, text, checked state, isEnabled and method are compared; a change in
                // the title alone does not rebind the row.
                return oldItem.getIcon().equals(newItem.getIcon()) &&
                       oldItem.getText().equals(newItem.getText()) &&
                       (oldItem.isChecked() == newItem.isChecked()) &&
                       (oldItem.isEnabled() == newItem.isEnabled()) &&
                       oldItem.getMethod().equals(newItem.getMethod());
            }
        });
    }

    public final void submitItems(List<ServiceOption> itemList) {
        // The diff against the current list runs off the main thread, and passing null empties the
        // list.
        super.submitList(itemList);
    }

    @Override
    public final int getItemViewType(int position) {
        // All rows share one view type; the layout id doubles as that type and is inflated
        // directly in onCreateViewHolder.
        return R.layout.item_customer_service_card_child;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder currentHolder = (ViewHolder) holder;
        // The position is written on every bind, so a recycled view always carries the position of
        // the item it currently shows.
        currentHolder.itemView.setTag(position);
        final ServiceOption currentItem = getItem(position);
        {
            final String title = currentItem.getTitle();
            currentHolder.nameView.setText(title);
        }

        {
            String text = currentItem.getText();
            // The text view is blanked for the "customer" method: an option with method "customer"
            // and text "abc" shows an empty text view.
            if (currentItem.getMethod().equals("customer"))
                text = "";
            currentHolder.textView.setText(text);

            //  设置下划线.
            final Paint paint = currentHolder.textView.getPaint();
            // The flags are read back from the text view's own paint, so when a recycled row shows
            // an unchecked option, the underline left by a previous checked option is removed.
            int paintFlags = currentItem.isChecked()
                    ? (paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG)
                    : (paint.getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            // Only the underline flag is toggled; all other paint flags are kept.
            paint.setFlags(paintFlags);
        }

        //  设置右尖头.
        int visibility = currentItem.isEnabled() ? View.GONE : View.VISIBLE;
        // The arrow is the inverse of isEnabled: enabled options hide it with GONE, so it takes no
        // space, and disabled options show it.
        currentHolder.arrowView.setVisibility(visibility);
        {
            //  加载LOGO.
            Runnable task = new SharedBiRunnable(22, currentHolder, currentItem);
            // Posting puts the task on the logo view's message queue, so it runs later on the UI
            // thread rather than inside this bind.
            currentHolder.logoView.post(task);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        // viewType is the layout id from getItemViewType; the view is not attached to parent,
        // because RecyclerView adds it itself.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final RecyclerView.ViewHolder result = new ViewHolder(itemView);
        // The listener is attached once per created view, not per bind, and receives this adapter
        // and the new holder rather than a fixed item, so binds that reuse the view need no new
        // registration.
        itemView.setOnClickListener(new DispatchClickListener(20, this, result));
        return result;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView logoView;
        public final MaterialTextView nameView;
        public final MaterialTextView textView;
        public final AppCompatImageView arrowView;

        /**
         * The four views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.customer_service_method_logo);
            nameView = itemView.findViewById(R.id.customer_service_method_name);
            textView = itemView.findViewById(R.id.customer_service_method_text);
            arrowView = itemView.findViewById(R.id.customer_service_arrow);
        }
    }
}
