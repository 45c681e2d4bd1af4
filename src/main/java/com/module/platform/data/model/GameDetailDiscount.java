/*
 * Immutable discount row with a type, a title and a discount text, plus a DiffUtil callback for
 * list updates; the static create methods only forward to the constructor.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class GameDetailDiscount {
    public static DiffUtil.ItemCallback<GameDetailDiscount> ITEM_DIFF = new DiffUtil.ItemCallback<GameDetailDiscount>() {
        @Override
        public boolean areItemsTheSame(@NonNull GameDetailDiscount oldItem, @NonNull GameDetailDiscount newItem) {
            // Rows match on type alone, so two rows sharing a type count as the same item.
            return oldItem.type == newItem.type;
        }

        @Override
        public boolean areContentsTheSame(@NonNull GameDetailDiscount oldItem, @NonNull GameDetailDiscount newItem) {
            // Calls equals on the old row's title and discount, so both must be non-null there.
            return oldItem.title.equals(newItem.title) && oldItem.discount.equals(newItem.discount);
        }
    };

    public static GameDetailDiscount create(int type, String discount) {
        // Fills the title with "", e.g. create(2, "9.5") gives the same fields as create(2, "",
        // "9.5").
        return create(type, "", discount);
    }

    public static GameDetailDiscount create(int type, String title, String discount) {
        return new GameDetailDiscount(type, title, discount);
    }

    private final int type;
    private final String title;
    private final String discount;

    public GameDetailDiscount(int type, String title, String discount) {
        this.type = type;
        this.title = title;
        this.discount = discount;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDiscount() {
        return discount;
    }
}
