/*
 * Describes the 我的评论 tab, backed by the comment list fragment built with 1. ReplyMsgTab builds the
 * same fragment with 0.
 */
package app.ui.bind;

import androidx.fragment.app.Fragment;

import com.xt3011.gameapp.msg.CommentMsgListFragment;

import app.tab.TabPage;

/**
 * 功能描述：我的评论
 */
public final class MyCommentTab implements TabPage {
    @Override
    public Fragment createFragment() {
        return CommentMsgListFragment.getDefault(1);
    }

    @Override
    public String getTitle() {
        return "我的评论";
    }

    @Override
    public int getItemId() {
        // Every tab in this package returns the same -1 item id.
        return -1;
    }
}
