/*
 * Sends a comment list item click to the fragment. kind 0 goes to onReplyClick, and any other kind
 * goes to onLikeClick. The item is cast to MsgCommentNoticeList.
 */
package app.ui.bind;

import android.view.View;

import com.module.platform.data.model.MsgCommentNoticeList;
import com.xt3011.gameapp.msg.CommentMsgListFragment;

import app.ui.callback2.OnItemClickListener;

/**
 * 功能描述：评论点击
 */
public final class CommentClickHandler implements OnItemClickListener {

    public final int kind;
    public final CommentMsgListFragment fragment;
    public CommentClickHandler(CommentMsgListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(View view, int localPosition, Object item) {
        // Only 0 is special, so kinds 1 and 7 both reach onLikeClick. A non-null item of another
        // type makes the cast throw ClassCastException.
        switch (kind) {
            case 0:
                fragment.onReplyClick(localPosition, (MsgCommentNoticeList) item);
                break;
            default:
                fragment.onLikeClick(localPosition, (MsgCommentNoticeList) item);
                break;
        }
    }
}
