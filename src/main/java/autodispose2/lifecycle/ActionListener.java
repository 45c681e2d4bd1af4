package autodispose2.lifecycle;

import android.view.View;

import com.module.platform.data.model.GameCommentList;
import com.xt3011.gameapp.game.adapter.GameDetailCommentAdapter;
import com.xt3011.gameapp.game.adapter.GameDetailContentAdapter;

import app.model2.TagInfo;
import app.ui.callback2.OnItemClickListener;

/**
 * Item listener of the nested lists in game detail, forwarding to the outer adapter's callback;
 * kind 3: the like button of a comment (to likeCallback, which sends the like); kind 4: a
 * screenshot (to imageClickCallback, with all screenshots of the payload tag). Kind 3's payload
 * is the context, unused.
 */
public final class ActionListener implements OnItemClickListener, com.android.basis.adapter.recyclerview.OnItemClickListener {
    public final int kind;
    public final Object adapter;
    public final Object payload;

    public ActionListener(int kind, Object adapter, Object payload) {
        this.kind = kind;
        this.adapter = adapter;
        this.payload = payload;
    }

    @Override
    public void onItemClick(View view, int position, Object model) {
        if (kind == 3) {
            GameDetailCommentAdapter adapter = (GameDetailCommentAdapter) this.adapter;
            if (adapter.likeCallback != null)
                adapter.likeCallback.onItemClick(view, position, (GameCommentList) model);
        } else {
            GameDetailContentAdapter adapter = (GameDetailContentAdapter) this.adapter;
            if (adapter.imageClickCallback != null)
                adapter.imageClickCallback.onItemClick(view, position, ((TagInfo) payload).tags);
        }
    }
}
