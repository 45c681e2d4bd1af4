/*
 * Click handler fixed to one adapter position that routes the click by layoutResId. A value of 0
 * sends the view, position and current item to the adapter's clickListener, and any other value
 * sends the item to holderListener.onClickDownload. When the chosen listener is null, the click is
 * ignored.
 */
package app.game.item;

import android.view.View;

import com.xt3011.gameapp.game.component.GameListAdapter;

public final class GameItemClickListener implements View.OnClickListener {

    private final int layoutResId;

    private final int position;

    private final GameListAdapter adapter;

    public GameItemClickListener(GameListAdapter adapter, int position, int layoutResId) {
        this.layoutResId = layoutResId;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position is fixed at construction but is indexed into whichever list is current at
        // click time.
        final int position = this.position;
        final GameListAdapter adapter = this.adapter;
        switch (layoutResId) {
            case 0:
                if (adapter.clickListener != null)
                    adapter.clickListener.onItemClick(v, position, adapter.getCurrentList().get(position));
                break;
            default:
                if (adapter.holderListener != null)
                    adapter.holderListener.onClickDownload(adapter.getCurrentList().get(position));
        }
    }
}
