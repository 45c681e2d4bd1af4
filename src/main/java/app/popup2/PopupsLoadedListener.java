/*
 * PopupListCallback calls this with the loaded popup state list.
 */
package app.popup2;

import java.util.List;

/**
 * 弹窗加载监听
 */
public interface PopupsLoadedListener {

    void onPopupsLoaded(List<PopupState> popupStateList);
}
