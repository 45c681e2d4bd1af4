/*
 * Selectable option for a RecyclerView list holding an id, a label and a selected flag. Its
 * DiffUtil callback treats options with equal ids as the same row and redraws a row when its label
 * or selected flag changes.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public final class ChoiceOption {

    /**
     * Raw callback on Object arguments that casts each one to ChoiceOption, so lists diffed with
     * it must hold only ChoiceOption.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return ((ChoiceOption) oldItem).id == ((ChoiceOption) newItem).id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return ((ChoiceOption) oldItem).label.equals(((ChoiceOption) newItem).label) &&
                    ((ChoiceOption) oldItem).selected == ((ChoiceOption) newItem).selected;
        }
    };
    public final int id;

    public String label;

    public final boolean selected;

    public ChoiceOption(int id, String label, boolean selected) {
        this.id = id;
        this.label = label;
        this.selected = selected;
    }
}
