/*
 * Immutable search suggestion with an id, a keyword and a label, plus a DiffUtil callback for
 * RecyclerView lists of hints. The callback treats equal ids as the same row and redraws a row
 * when its keyword or label changes.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public final class SearchHint {

    /**
     * Raw callback on Object arguments cast to SearchHint, so only lists of SearchHint may be
     * diffed with it.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return ((SearchHint) oldItem).id == ((SearchHint) newItem).id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return ((SearchHint) oldItem).keyword.equals(((SearchHint) newItem).keyword) &&
                    ((SearchHint) oldItem).label.equals(((SearchHint) newItem).label);
        }
    };

    public final int id;

    public final String keyword;

    public final String label;

    public SearchHint(int id, String keyword, String label) {
        this.id = id;
        this.keyword = keyword;
        this.label = label;
    }
}
