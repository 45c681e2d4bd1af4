package browser;

import android.view.View;

/**
 * Told which page of a banner was clicked, with the clicked view.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(int position, View view);
}
