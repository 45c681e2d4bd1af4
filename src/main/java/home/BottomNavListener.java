package home;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;
import com.xt3011.gameapp.main.MainActivity;

/**
 * Bottom navigation of the main screen: a selected item switches the page, a reselected item is
 * passed on to the pages that listen for it.
 */
public final class BottomNavListener
        implements NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {
    public final MainActivity activity;

    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        MainActivity.onNavItemSelected(activity, item);
        // True marks the item as the selected one.
        return true;
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
        MainActivity.onNavItemReselected(activity);
    }
}
