package app.gamedetail;

import androidx.lifecycle.Observer;

import app.resource.Resource;

import com.xt3011.gameapp.game.GameDetailFragment;

/**
 * One observer class serves two LiveData streams of GameDetailFragment. The kind value fixed at
 * construction picks which handler receives each update.
 */
public final class GameDetailObserver implements Observer
{
    public final int kind;
    public final GameDetailFragment fragment;

    public GameDetailObserver(GameDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Kind 0 (the game detail) goes to handleDetailState. Any other value, not just 1 (the
        // play link), goes to handlePlayUriState.
        switch(kind) {
            case 0:
                GameDetailFragment.handleDetailState(fragment, (Resource) object);
                return;
            default:
                GameDetailFragment.handlePlayUriState(fragment, (Resource) object);
                return;
        }
    }
}
