/*
 * Click handler for the album popup's dismiss view; kind 0 and every other kind call
 * slideContainer(false), which slides the list up and then dismisses the popup.
 */
package app.picker;

import android.view.View;

public final class AlbumWindowClickListener implements View.OnClickListener {

    public final int kind;
    public final AlbumListPopupWindow window;

    public AlbumWindowClickListener(AlbumListPopupWindow albumListPopupWindow, int kind) {
        this.kind = kind;
        this.window = albumListPopupWindow;
    }

    @Override
    public final void onClick(View view) {
        AlbumListPopupWindow albumListPopupWindow = this.window;
        // The kind only picks a branch; both branches do the same thing.
        switch (kind) {
            case 0:
                albumListPopupWindow.slideContainer(false);
                return;
            default:
                albumListPopupWindow.slideContainer(false);
                return;
        }
    }
}
