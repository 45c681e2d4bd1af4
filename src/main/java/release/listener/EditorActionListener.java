/*
 * Routes keyboard editor actions from a text field to one of three screens, picked by the action
 * code given at construction; the target must be that screen's type or the cast throws. Each case
 * returns whether the event counts as handled.
 */
package release.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.xt3011.gameapp.release.GameAccountSelectorFragment;
import com.xt3011.gameapp.search.SearchActivity;
import com.xt3011.gameapp.trade.SearchTradeActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int action;
    public final Object target;

    public EditorActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        return switch (this.action) {
            case 0 -> ((GameAccountSelectorFragment) target).setOnEditorAction(action);
            // For codes other than 0, only search, done, go or next trigger submitSearch; any
            // other action short-circuits to false and leaves the event unhandled.
            case 1 -> (action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_DONE
                    || action == EditorInfo.IME_ACTION_GO || action == EditorInfo.IME_ACTION_NEXT)
                    && ((SearchActivity) target).submitSearch();
            default -> (action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_DONE
                    || action == EditorInfo.IME_ACTION_GO || action == EditorInfo.IME_ACTION_NEXT)
                    && ((SearchTradeActivity) target).submitSearch();
        };
    }
}
