/*
 * Runs one of an adapter's three optional click actions when a menu view is clicked, chosen by the
 * tab index given at construction. The action fields are read at click time, so an action assigned
 * to the adapter after this listener is created still runs.
 */
package app.account.menu;

import android.view.View;

import com.xt3011.gameapp.account.adapter.AccountCardMenuAdapter;

public final class MenuClickListener implements View.OnClickListener {

    public final int index;
    public final AccountCardMenuAdapter adapter;

    public MenuClickListener(AccountCardMenuAdapter adapter, int tabIndex) {
        index = tabIndex;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Index 0 and 1 map to the first and second actions; every other value, negatives
        // included, falls to the third. A null action makes the click do nothing.
        switch (index) {
            case 0:
                if (adapter.firstClickAction != null)
                    adapter.firstClickAction.run();
                break;
            case 1:
                if (adapter.secondClickAction != null)
                    adapter.secondClickAction.run();
                break;
            default:
                if (adapter.thirdClickAction != null)
                    adapter.thirdClickAction.run();
                break;
        }
    }
}
