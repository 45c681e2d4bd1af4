/*
 * Routes a click on the newcomer award list screen by kind: 0 finishes the host activity, and any
 * other value calls notifyStrategyCallback on the fragment.
 */
package app.card;

import android.view.View;

import com.xt3011.gameapp.card.NewcomerAwardListFragment;

public final class NewcomerAwardClickListener implements View.OnClickListener {

    /**
     * Only 0 has its own branch; every other value takes the default.
     */
    public final int kind;

    public final NewcomerAwardListFragment fragment;

    public NewcomerAwardClickListener(NewcomerAwardListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: fragment.requireActivity().finish();
                break;
            default: NewcomerAwardListFragment.notifyStrategyCallback(fragment);
                break;
        }
    }
}
