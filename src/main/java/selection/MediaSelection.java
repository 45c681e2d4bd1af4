package selection;

import com.android.media.picture.model.SelectionProvider;
import com.android.media.picture.model.entity.MediaSource;

import java.util.Set;

/**
 * The picker's selection as its screens name it: the selected set, the limits the host activity
 * fills in, and short names for the SelectionProvider rules (limit, order number, type conflict).
 */
public class MediaSelection extends SelectionProvider {
    /**
     * Whether the check marks show the order number; the host activity sets it from its arguments.
     */
    public boolean countable = true;
    /**
     * Both names stand for the live set of selected media, in selection order.
     */
    public final Set<MediaSource> selectedSources = currentList;
    public final Set<MediaSource> selectedSet = currentList;

    public int getMaxCount() {
        return getCurrentMaxSelectable();
    }

    public int getCheckedNumber(MediaSource mediaSource) {
        return checkNumberOf(mediaSource);
    }

    public int getSelectedNumber(MediaSource mediaSource) {
        return checkNumberOf(mediaSource);
    }

    public boolean hasConflict(MediaSource mediaSource) {
        return typeConflict(mediaSource);
    }

    public boolean isTypeConflict(MediaSource mediaSource) {
        return typeConflict(mediaSource);
    }
}
