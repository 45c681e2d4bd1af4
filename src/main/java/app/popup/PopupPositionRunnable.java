/*
 * Runnable that either positions a QuickPopup relative to an anchor view or, for the download
 * constructor, delivers a download response. The fields change meaning with kind. For popup kinds,
 * popup is the QuickPopup, target is the anchor and the offsets are extra pixel shifts. For the
 * download case, popup holds the DownloadRecord, target holds the map, and the offsets are the x
 * and y passed to the record's listener.
 */
package app.popup;

import android.view.View;

import com.android.widget.popup.QuickPopup;

import java.util.Map;

import download.core.DownloadRecord;

public final class PopupPositionRunnable implements Runnable {

    public static final int KIND_UPDATE = 0;
    public static final int KIND_SHOW_BOTTOM = 1;
    public static final int KIND_SHOW_TOP = 2;
    public static final int KIND_SHOW_POINT = 3;
    /**
     * Pixel offsets for popup kinds, or the plain x and y values for the download response.
     */
    public final int offsetX, offsetY;
    public final Object popup;
    public final Object target;
    public final int kind;

    public PopupPositionRunnable(QuickPopup quickPopup, View view, int offsetX, int offsetY, int kind) {
        this.kind = kind;
        this.popup = quickPopup;
        this.target = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public PopupPositionRunnable(DownloadRecord downloadRecord, int x, int y, Map needDownloadMap) {
        this.kind = KIND_SHOW_POINT;
        this.popup = downloadRecord;
        this.offsetX = x;
        this.offsetY = y;
        this.target = needDownloadMap;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case KIND_UPDATE: {
                QuickPopup popup = (QuickPopup) this.popup;
                View anchor = (View) this.target;
                // Moves an already shown popup to the anchor, keeping the popup's current width
                // and height.
                popup.popupWindow.update(anchor, this.offsetX, this.offsetY, popup.getPopupWidth(), popup.getPopupHeight());
                break;
            }
            case KIND_SHOW_BOTTOM: {
                QuickPopup popup = (QuickPopup) this.popup;
                View anchor = (View) this.target;
                // Centres the popup under the anchor: an anchor 200 wide and a popup 120 wide give
                // 100 - 60 = 40, plus offsetX.
                popup.popupWindow.showAsDropDown(anchor, (anchor.getMeasuredWidth() / 2 - popup.getPopupWidth() / 2) + this.offsetX, this.offsetY);
                break;
            }
            case KIND_SHOW_TOP: {
                QuickPopup popup = (QuickPopup) this.popup;
                View anchor = (View) this.target;
                // showAsDropDown starts below the anchor, so shifting up by the popup height plus
                // the anchor height puts the popup above it. For example, an anchor 50 high and a
                // popup 80 high give -130 plus offsetY.
                popup.popupWindow.showAsDropDown(anchor, (anchor.getMeasuredWidth() / 2 - popup.getPopupWidth() / 2) + this.offsetX,
                        -popup.getPopupHeight() - anchor.getMeasuredHeight() + this.offsetY);
                break;
            }
            // Reached for KIND_SHOW_POINT and any other kind above 2; the fields must then hold a
            // DownloadRecord and a Map.
            default: {
                DownloadRecord downloadRecord = (DownloadRecord) this.popup;
                Map map = (Map) this.target;
                downloadRecord.listener.onResponse(downloadRecord, this.offsetX, this.offsetY, map);
                break;
            }
        }
    }
}
