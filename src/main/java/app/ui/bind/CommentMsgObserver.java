/*
 * Forwards LiveData emissions to one of three handlers on the comment list fragment, chosen by
 * kind. kind 0 goes to list state, 1 to the count result, and any other value to the like result.
 */
package app.ui.bind;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.msg.CommentMsgListFragment;

import app.resource.Resource;

/**
 * 功能描述：评论页面
 */
public final class CommentMsgObserver implements Observer {

    public final int kind;
    public final CommentMsgListFragment fragment;
    public CommentMsgObserver(CommentMsgListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object resource) {
        // Every emitted value must be a Resource; kind 2 or any unlisted value reaches
        // handleLikeResult.
        switch (kind) {
            case 0:
                fragment.handleListState((Resource) resource);
                break;
            case 1:
                fragment.handleCountResult((Resource) resource);
                break;
            default:
                fragment.handleLikeResult((Resource) resource);
                break;
        }
    }
}
