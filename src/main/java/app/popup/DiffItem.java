/*
 * List entry holding an id, a string key and a mutable version, along with the DiffUtil callback
 * that list adapters use to compare entries.
 */
package app.popup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public final class DiffItem {

    public static final DiffUtil.ItemCallback<DiffItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<DiffItem>() {
        @Override
        public final boolean areItemsTheSame(@NonNull DiffItem oldItem, @NonNull DiffItem newItem) {
            // Identity is itemId alone; key and version never decide whether two entries are the
            // same row.
            return oldItem.itemId == newItem.itemId;
        }

        @Override
        public final boolean areContentsTheSame(@NonNull DiffItem oldItem, @NonNull DiffItem newItem) {
            // Contents match only when both key and version match, so raising version forces a
            // rebind even with an unchanged key.
            return oldItem.key.equals(newItem.key)
                    && oldItem.version == newItem.version;
        }
    };

    public final int itemId;

    public int version;

    public final String key;

    /**
     * version keeps its default of 0.
     */
    public DiffItem(int itemId, String key) {
        this.itemId = itemId;
        this.key = key;
    }

    public DiffItem(int itemId, int version, String key) {
        this.itemId = itemId;
        this.version = version;
        this.key = key;
    }
}
