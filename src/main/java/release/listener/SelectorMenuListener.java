/*
 * Serves the account selector fragment as both toolbar menu handler and list item click handler.
 * The single_action menu item runs the same path as pressing the keyboard's search key, and a list
 * tap passes its position to the fragment to update the selection.
 */
package release.listener;

import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.Toolbar;

import app.ui.callback2.OnItemClickListener;

import com.xt3011.gameapp.R;
import com.xt3011.gameapp.release.GameAccountSelectorFragment;

public final class SelectorMenuListener implements Toolbar.OnMenuItemClickListener, OnItemClickListener {
    public final GameAccountSelectorFragment fragment;

    public SelectorMenuListener(GameAccountSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return handleMenuItem(item);
    }

    private boolean handleMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.single_action)
            return fragment.setOnEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Other menu ids return false, so the click is left unhandled.
        return false;
    }

    @Override
    public void onItemClick(View targetView, int targetPosition, Object item) {
        GameAccountSelectorFragment.updateSelection(fragment, targetPosition);                     // 更新选项
    }
}
