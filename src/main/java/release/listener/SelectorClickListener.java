/*
 * Click handler for the account selector screen whose action code picks the behaviour: 0 goes
 * back, 1 clears the search and any other code confirms the selection, each through the fragment.
 */
package release.listener;

import android.view.View;

import com.xt3011.gameapp.release.GameAccountSelectorFragment;

public final class SelectorClickListener implements View.OnClickListener {
    public final int action;
    public final GameAccountSelectorFragment fragment;

    public SelectorClickListener(GameAccountSelectorFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> navigateBack();
            case 1 -> clearSearch();
            default -> confirmSelection();
        }
    }

    private void navigateBack() {
        fragment.onBackStack();
    }

    private void confirmSelection() {
        // Confirmation is a static method on the fragment that takes the fragment as its argument.
        GameAccountSelectorFragment.confirmSelection(fragment);                    // 确定选择项
    }

    private void clearSearch() {
        GameAccountSelectorFragment.clearSearch(fragment);
    }
}
