/*
 * Forwards LiveData changes to static handlers of the newcomer award list fragment by kind. Kind 0
 * treats the value as a header Resource and kind 1 as a coupon Resource. Any other kind treats it
 * as an Account for bindLoginState, so the kind must match the type of LiveData observed.
 */
package app.card;

import androidx.lifecycle.Observer;

import app.resource.Resource;

import com.module.platform.data.model.Account;
import com.xt3011.gameapp.card.NewcomerAwardListFragment;

/**
 * 新手有礼界面状态回调
 */
public final class NewcomerAwardObserver implements Observer {

    public final int kind;
    public final NewcomerAwardListFragment fragment;

    public NewcomerAwardObserver(NewcomerAwardListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        switch (kind) {
            case 0: NewcomerAwardListFragment.handleHeaderState(fragment, (Resource) data);
                break;
            case 1: NewcomerAwardListFragment.handleCouponState(fragment, (Resource) data);
                break;
            default: NewcomerAwardListFragment.bindLoginState(fragment, (Account) data);
                break;
        }
    }
}
