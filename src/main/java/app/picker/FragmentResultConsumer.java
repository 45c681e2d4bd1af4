/*
 * Consumer that forwards each accepted value to a static handler on one of three screen classes,
 * chosen by kind, passing the stored target and arg along with the value. Kinds 0 and 1 have their
 * own handlers; any other kind goes to the MsgCenterActivity handler.
 */
package app.picker;

import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.android.media.picture.MediaSourceFragment;
import com.xt3011.gameapp.card.NewcomerAwardListFragment;
import com.xt3011.gameapp.msg.MsgCenterActivity;

public final class FragmentResultConsumer implements Consumer {
    public final int arg;
    public final int kind;
    public final Object target;

    public FragmentResultConsumer(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                // The casts must match the kind: a target or value of another type throws
                // ClassCastException when accept runs.
                MediaSourceFragment.onFragmentChanged((MediaSourceFragment) this.target, this.arg, (Fragment) value);
                return;
            case 1:
                NewcomerAwardListFragment.computeScrollOffset((NewcomerAwardListFragment) this.target, this.arg, (Pair) value);
                return;
            default:
                MsgCenterActivity.applyToolbarStyle((MsgCenterActivity) this.target, this.arg, (Fragment) value);
                return;
        }
    }
}
