/*
 * Describes one entry of an account tools list: an action kind, an icon drawable and a text label.
 * It also serves as the DiffUtil callback for such entries.
 */
package com.module.platform.data.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class AccountToolsItem extends DiffUtil.ItemCallback {
    public ToolType type;
    @DrawableRes
    public int iconRes;
    public String label;

    public AccountToolsItem() {
    }

    public AccountToolsItem(ToolType type, int iconRes, String label) {
        this.type = type;
        this.iconRes = iconRes;
        this.label = label;
    }

    @Override
    public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        AccountToolsItem old = (AccountToolsItem) oldItem;
        AccountToolsItem item = (AccountToolsItem) newItem;
        // Identity is the ToolType alone, so two entries sharing a type are treated as one row
        // whose icon or label changed.
        return old.type == item.type;
    }

    @Override
    public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        AccountToolsItem old = (AccountToolsItem) oldItem;
        AccountToolsItem item = (AccountToolsItem) newItem;
        return old.iconRes == item.iconRes &&
                old.label.equals(item.label);
    }

    /**
     * Seven action kinds. Comparing them with == in areItemsTheSame works because enum constants
     * are singletons.
     */
    public enum ToolType {
        GAME,
        ORDER,
        MSG,
        SHARE,
        VOLUME,
        CUSTOMER,
        ABOUT
    }
}
