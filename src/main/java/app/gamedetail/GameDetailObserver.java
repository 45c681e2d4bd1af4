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
        // Kind 0 goes to handleResource. Any other value, not just 1, goes to
        // handleInitialResource.
        switch(kind) {
            case 0:
                GameDetailFragment.handleResource(fragment, (Resource) object);
                return;
            default:
                GameDetailFragment.handleInitialResource(fragment, (Resource) object);
                return;
        }
    }
}
