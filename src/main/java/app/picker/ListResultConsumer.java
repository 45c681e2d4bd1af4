/*
 * Receives asynchronous results for the media picker fragments, with mode setting what the stored
 * payload and the accepted value mean. In mode 0 the value is the loaded media list and the
 * payload is the clicked item: the item's index is found by mediaId, and the fragment's listener
 * is asked to show the list at that index. Any other mode passes the payload as a media list and
 * the value as an Integer position to MediaSourcePreviewFragment.updateCheckState.
 */
package app.picker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.android.basis.base.BaseFragment;
import com.android.media.picture.MediaSourceFragment;
import com.android.media.picture.MediaSourceListFragment;
import com.android.media.picture.MediaSourcePreviewFragment;
import com.android.media.picture.model.entity.MediaSource;

import java.util.List;

public final class ListResultConsumer implements Consumer {

    @NonNull
    public final BaseFragment fragment;
    @Nullable
    public final Object payload;
    public final int mode;

    public ListResultConsumer(@NonNull BaseFragment fragment, @Nullable Object payload, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public void accept(Object object) {
        switch (mode) {
            case 0:
                MediaSourceListFragment fragment = (MediaSourceListFragment) this.fragment;
                MediaSource targetMediaSource = (MediaSource) payload;
                @SuppressWarnings("unchecked")
                List<MediaSource> allList = (List<MediaSource>) object;

                // Nothing happens without a listener; when present, it is cast to
                // MediaSourceFragment.
                if (null != fragment.fragmentListener) {
                    // 在列表中查找目标媒体的位置，找不到时默认为 0
                    int targetIndex = 0;
                    // Items match on mediaId alone and the first match wins; for example, a target
                    // id found at positions 3 and 7 gives 3. A null target or a null or empty list
                    // skips the search.
                    if (targetMediaSource != null && allList != null && !allList.isEmpty()) {
                        for (int i = 0; i < allList.size(); i++) {
                            if (allList.get(i).mediaId == targetMediaSource.mediaId) {
                                targetIndex = i;
                                break;
                            }
                        }
                    }
                    ((MediaSourceFragment) fragment.fragmentListener).toggleFragmentVisibility(targetIndex, allList);
                }
                break;
            default:
                // The list is fixed when the consumer is built, while the position comes with each
                // call.
                MediaSourcePreviewFragment.updateCheckState((MediaSourcePreviewFragment) this.fragment, (List<MediaSource>) payload, (Integer) object);
                break;
        }
    }
}
