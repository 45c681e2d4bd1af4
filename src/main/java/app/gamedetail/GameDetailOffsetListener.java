/*
 * Passes each app bar offset change to the game detail fragment's toolbar title colour update. The
 * update receives the position fixed at construction and the new offset, but not the layout.
 */
package app.gamedetail;

import com.google.android.material.appbar.AppBarLayout;
import com.xt3011.gameapp.game.GameDetailFragment;

public final class GameDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener
{
    public final GameDetailFragment fragment;
    public final int position;

    public GameDetailOffsetListener(GameDetailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int i) {
        GameDetailFragment.updateToolbarTitleColor(fragment, position, i);
    }
}
