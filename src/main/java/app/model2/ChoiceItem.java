/*
 * Immutable key/value entry with a checked flag, for a selectable list. Its DiffUtil callback
 * treats items with equal keys as the same row and rebinds when the value text or the checked flag
 * differs.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public final class ChoiceItem {

    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(@NonNull Object oldItem,
                                              @NonNull Object newItem) {
            // Key equality alone decides identity, so two items with the same key look like one
            // row to DiffUtil.
            return ((ChoiceItem) oldItem).key.equals(((ChoiceItem) newItem).key);
        }

        @Override
        public final boolean areContentsTheSame(@NonNull Object oldItem,
                                                 @NonNull Object newItem) {
            final ChoiceItem old = (ChoiceItem) oldItem;
            final ChoiceItem new2 = (ChoiceItem) newItem;
            return old.value.equals(new2.value) && old.checked == new2.checked;
        }
    };
    public final String key;
    public final String value;
    public final boolean checked;
    public ChoiceItem(String key, String value, boolean checked) {
        this.key = key;
        this.value = value;
        this.checked = checked;
    }

    @NonNull
    public static ChoiceItem create(String key, String value) {
        return new ChoiceItem(key, value, false);
    }
}
