/*
 * Resizes the popup's album list on every layout change of the container: full width, and a height
 * of two thirds of the popup window's height.
 */
package app.picker;

import android.view.View;
import android.widget.LinearLayout;

public final class AlbumWindowLayoutListener implements View.OnLayoutChangeListener {

    public final AlbumListPopupWindow window;

    public AlbumWindowLayoutListener(AlbumListPopupWindow albumListPopupWindow) {
        this.window = albumListPopupWindow;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        AlbumListPopupWindow albumListPopupWindow = this.window;
        // The cast requires the RecyclerView's parent to be a LinearLayout; layout params of any
        // other parent type throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) albumListPopupWindow.recyclerView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The division runs before the multiplication, so a 1000 px window gives 333 * 2 = 666 px,
        // not 667.
        layoutParams.height = (albumListPopupWindow.getHeight() / 3) * 2;
        // Setting the params makes the list lay out again at the new size.
        albumListPopupWindow.recyclerView.setLayoutParams(layoutParams);
    }
}
