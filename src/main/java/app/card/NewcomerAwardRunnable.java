/*
 * Holds one Resource from construction and passes it to the newcomer award list fragment when
 * run() is called: kind 0 updates the coupon list with it, and any other kind shows it as an error
 * state.
 */
package app.card;

import app.resource.Resource;

import com.xt3011.gameapp.card.NewcomerAwardListFragment;

public final class NewcomerAwardRunnable implements Runnable {

    public final int kind;
    public final Resource data;
    public final NewcomerAwardListFragment fragment;

    public NewcomerAwardRunnable(NewcomerAwardListFragment fragment, Resource data, int kind) {

        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: NewcomerAwardListFragment.updateCouponList(fragment, data);
                break;
            default: NewcomerAwardListFragment.showErrorState(fragment, data);
                break;
        }
    }
}
