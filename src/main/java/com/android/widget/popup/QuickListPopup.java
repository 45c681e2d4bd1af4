/*
 * Row model for a list popup, made of an id, a title and an optional drawable icon, with a
 * DiffUtil callback for list updates.
 */
package com.android.widget.popup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class QuickListPopup {

    /**
     * Rows match by id. A matched row counts as unchanged only if its title and icon are equal.
     * The old item's title must be non-null, or equals throws.
     */
    public static final DiffUtil.ItemCallback<QuickListPopup> ITEM_CALLBACK = new DiffUtil.ItemCallback<QuickListPopup>() {
        @Override
        public boolean areItemsTheSame(@NonNull QuickListPopup oldItem, @NonNull QuickListPopup newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull QuickListPopup oldItem, @NonNull QuickListPopup newItem) {
            return oldItem.title.equals(newItem.title) && oldItem.icon == newItem.icon;
        }
    };

    private final int id;
    private int icon;
    private final String title;

    /**
     * Without an icon, the field stays 0.
     */
    public QuickListPopup(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public QuickListPopup(int id, int icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    public static QuickListPopup create(int id, String title) {
        return new QuickListPopup(id, title);
    }

    /**
     * The argument order differs from the constructor: title comes before icon here.
     */
    public static QuickListPopup create(int id, String title, @DrawableRes int icon) {
        return new QuickListPopup(id, icon, title);
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

}
