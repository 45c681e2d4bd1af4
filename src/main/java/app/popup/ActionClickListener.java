/*
 * Click listener shared by several RecyclerView adapters, each of which stores an item click
 * callback. kind selects the adapter type, and the callback receives the clicked view, the
 * position and the item. The first constructor fixes kind to the comment notice case; the second
 * takes kind explicitly. Every branch does nothing when the adapter's callback is null. Any kind
 * not listed is treated as the wallet record sort window, whose item is a pair of strings.
 */
package app.popup;

import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.popup.QuickListPopupAdapter;
import com.module.platform.data.model.MsgCommentNoticeList;
import com.module.platform.share.BottomSheetSharePanelDialog;
import com.xt3011.gameapp.msg.adapter.CommentNoticeAdapter;
import com.xt3011.gameapp.release.adapter.GameAccountReleaseScreenshotsAdapter;
import com.xt3011.gameapp.wallet.adapter.WalletRecordSortWindowAdapter;

import app.ui.callback2.OnItemClickListener;
import app.model2.ChoiceOption;
import app.share.SharePlatform;

public final class ActionClickListener implements View.OnClickListener {

    public static final int KIND_QUICK_LIST_POPUP_ADAPTER = 0;
    public static final int KIND_SHARE_TAB_ADAPTER = 1;
    public static final int KIND_COMMENT_NOTICE_ADAPTER = 2;
    public static final int KIND_GAME_ACCOUNT_RELEASE_SCREENSHOTS_ADAPTER = 3;
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    /**
     * Captured when the row is bound, so the callback gets this object even if the adapter's list
     * changes later.
     */
    public final Object item;

    public ActionClickListener(CommentNoticeAdapter adapter, MsgCommentNoticeList item, int position) {
        this.kind = KIND_COMMENT_NOTICE_ADAPTER;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    public ActionClickListener(RecyclerView.Adapter adapter, int position, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View v) {
        switch (this.kind) {
            case KIND_COMMENT_NOTICE_ADAPTER: {
                CommentNoticeAdapter commentNoticeAdapter = (CommentNoticeAdapter) this.adapter;
                MsgCommentNoticeList item = (MsgCommentNoticeList) this.item;
                // Notices whose isLike is 1 are not forwarded; any other value, such as 0, reaches
                // the callback.
                if (null != commentNoticeAdapter.clickListener && item.getIsLike() != 1) {
                    commentNoticeAdapter.clickListener.onItemClick(v, this.position, item);
                }
                break;
            }
            // item must be a DiffItem here; a different type throws ClassCastException on click.
            case KIND_QUICK_LIST_POPUP_ADAPTER: {
                QuickListPopupAdapter quickListPopupAdapter = (QuickListPopupAdapter) this.adapter;
                DiffItem item = (DiffItem) this.item;
                if (null != quickListPopupAdapter.listener) quickListPopupAdapter.listener.onItemClick(v, this.position, item);
                break;
            }
            case KIND_SHARE_TAB_ADAPTER: {
                BottomSheetSharePanelDialog.ShareTabAdapter shareTabAdapter = (BottomSheetSharePanelDialog.ShareTabAdapter) this.adapter;
                SharePlatform item = (SharePlatform) this.item;
                if (null != shareTabAdapter.onItemClickListener) shareTabAdapter.onItemClickListener.onItemClick(v, this.position, item);
                break;
            }
            case KIND_GAME_ACCOUNT_RELEASE_SCREENSHOTS_ADAPTER: {
                GameAccountReleaseScreenshotsAdapter adapter = (GameAccountReleaseScreenshotsAdapter) this.adapter;
                ChoiceOption choiceOption = (ChoiceOption) this.item;
                if (null != adapter.itemCallback) adapter.itemCallback.onItemClick(v, this.position, choiceOption);
                break;
            }
            // Reached for any kind other than 0 to 3.
            default: {
                WalletRecordSortWindowAdapter adapter = (WalletRecordSortWindowAdapter) this.adapter;
                // The cast to Pair<String, String> is unchecked, which is why onClick suppresses
                // the warning. A pair with other element types would only fail where its values
                // are read as strings.
                Pair<String, String> pair = (Pair<String, String>) this.item;
                OnItemClickListener<Pair<String, String>> itemClickListener = adapter.itemClickListener;
                if (null != itemClickListener) itemClickListener.onItemClick(v, this.position, pair);
                break;
            }
        }
    }
}
