package autodispose2.lifecycle;

import android.view.View;

import com.module.platform.data.model.GameCommentList;
import com.xt3011.gameapp.game.adapter.GameDetailCommentAdapter;
import com.xt3011.gameapp.game.adapter.GameDetailContentAdapter;

import app.model2.TagInfo;
import app.ui.callback2.OnItemClickListener;

/**
 * Item listener of the nested lists in game detail, forwarding to the outer adapter's callback;
 * kind 3: the like button of a comment (to deleteCallback, which sends the like); kind 4: a
 * screenshot (to imageClickCallback, with all screenshots of the tag).
 */
public final class ActionListener implements OnItemClickListener, com.android.basis.adapter.recyclerview.OnItemClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;

    public ActionListener(int kind, Object adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onItemClick(View view, int position, Object model) {
        if (kind == 3) {
            GameDetailCommentAdapter adapter = (GameDetailCommentAdapter) this.adapter;
            if (adapter.deleteCallback != null)
                adapter.deleteCallback.onItemClick(view, position, (GameCommentList) model);
        } else {
            GameDetailContentAdapter adapter = (GameDetailContentAdapter) this.adapter;
            if (adapter.imageClickCallback != null)
                adapter.imageClickCallback.onItemClick(view, position, ((TagInfo) item).tags);
        }
    }
}
