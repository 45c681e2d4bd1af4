package app.gamedetail;

import androidx.lifecycle.Observer;

import com.xt3011.gameapp.game.GameDetailGiftFragment;

import app.resource.Resource;

/**
 * Observer for the gift fragment's two state streams. Kind 0 goes to onGiftsLoaded and any other
 * value to onExchangeResult. Each emitted value must be a Resource or the cast throws.
 */
public final class GiftDetailObserver implements Observer {

    // Selects which state handler this instance forwards to.
    public final int kind;
    public final GameDetailGiftFragment fragment;

    public GiftDetailObserver(GameDetailGiftFragment gameDetailGiftFragment, int i) {
        this.kind = i;
        this.fragment = gameDetailGiftFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        GameDetailGiftFragment gameDetailGiftFragment = this.fragment;
        switch (kind) {
            case 0:
                GameDetailGiftFragment.onGiftsLoaded(gameDetailGiftFragment, (Resource) obj);
                return;
            default:
                GameDetailGiftFragment.onExchangeResult(gameDetailGiftFragment, (Resource) obj);
                return;
        }
    }
}
