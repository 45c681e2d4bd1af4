package callback;

import com.android.media.picture.listener.OnCheckedClickListener;

/**
 * The media grid screen a media list adapter reports to: selection toggles come through
 * OnCheckedClickListener, and a thumbnail click opens the screen's preview.
 */
public interface MediaSourceListener extends OnCheckedClickListener {
}
