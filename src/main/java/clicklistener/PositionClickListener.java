package clicklistener;

import android.view.View;

import com.xt3011.gameapp.recommend.adapter.WxMiniGameAdapter;

/**
 * Click on one row of a WxMiniGameAdapter. Kind 0 is a click on the row and goes to the adapter's
 * click listener; any other kind is the row's action and goes to its action listener. The position
 * is fixed when the listener is built.
 */
public final class PositionClickListener implements View.OnClickListener {

    private final WxMiniGameAdapter adapter;

    private final int position;

    private final int kind;

    public PositionClickListener(WxMiniGameAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Either listener may be unset; a click with no listener is ignored.
        Object item = adapter.getCurrentList().get(position);
        if (kind == 0) {
            if (adapter.clickListener != null) adapter.clickListener.onItemClick(v, position, item);
        } else if (adapter.actionListener != null) {
            adapter.actionListener.onClickDownload(item);
        }
    }
}
