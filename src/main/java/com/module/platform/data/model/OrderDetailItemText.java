/*
 * Immutable title and description pair for an order detail list, with an isShowCopy flag and a
 * DiffUtil callback that matches rows by title.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * 订单信息,标题+描述
 */
public class OrderDetailItemText {
    public static final DiffUtil.ItemCallback<OrderDetailItemText> ITEM_DIFF = new DiffUtil.ItemCallback<OrderDetailItemText>() {
        @Override
        public boolean areItemsTheSame(@NonNull OrderDetailItemText oldItem, @NonNull OrderDetailItemText newItem) {
            // Rows are keyed by title, so two rows with the same title in one list are treated as
            // the same item; keep titles distinct within a list.
            return oldItem.getTitle().equals(newItem.getTitle());
        }

        @Override
        public boolean areContentsTheSame(@NonNull OrderDetailItemText oldItem, @NonNull OrderDetailItemText newItem) {
            return oldItem.getDescription().equals(newItem.getDescription()) && oldItem.isShowCopy() == newItem.isShowCopy();
        }
    };
    private final String title;
    private final String description;
    private final boolean isShowCopy;

    public OrderDetailItemText(String title, String description, boolean isShowCopy) {
        this.title = title;
        this.description = description;
        this.isShowCopy = isShowCopy;
    }

    /**
     * The two-argument form leaves isShowCopy false, so only the three-argument create or the
     * constructor can turn the copy flag on.
     */
    public static OrderDetailItemText create(String title, String description) {
        return create(title, description, false);
    }

    public static OrderDetailItemText create(String title, String description, boolean isShowCopy) {
        return new OrderDetailItemText(title, description, isShowCopy);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isShowCopy() {
        return isShowCopy;
    }
}
