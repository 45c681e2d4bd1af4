/*
 * Forwards Resource updates from LiveData to one of two static handlers on GiftBoxListFragment,
 * chosen by the kind given at construction.
 */
package app.gift;

import androidx.lifecycle.Observer;

import app.resource.Resource;

import com.xt3011.gameapp.gift.GiftBoxListFragment;

/**
 * Kind 0 handles the list result; every other kind handles the result of drawing a gift.
 */
public final class GiftListObserver implements Observer{
    
    public final int kind;
    public final GiftBoxListFragment fragment;
    
    public GiftListObserver(GiftBoxListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                // The value has to be a Resource (or null) for either kind, or the cast throws.
                GiftBoxListFragment.onListResult(fragment, (Resource) o);
                break;
            default:
                GiftBoxListFragment.onGiftDrawResult(fragment, (Resource) o);
                break;
        }
    }
}
