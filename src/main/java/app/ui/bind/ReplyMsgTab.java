/*
 * Describes the 回复我的 tab, backed by the comment list fragment built with 0. MyCommentTab builds
 * the same fragment with 1.
 */
package app.ui.bind;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.msg.CommentMsgListFragment;

import app.tab.TabPage;

/**
 * 功能描述：回复通知
 */
public final class ReplyMsgTab implements TabPage {
    @Override
    public Fragment createFragment() {
        return CommentMsgListFragment.getDefault(0);
    }

    @Override
    public String getTitle() {
        return "回复我的";
    }

    @Override
    public int getItemId() {
        // Returns the same -1 item id as MyCommentTab.
        return -1;
    }
}
