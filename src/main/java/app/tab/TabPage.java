/*
 * Describes one tab: its fragment factory, title and item id.
 */
package app.tab;

import androidx.fragment.app.Fragment;

public interface TabPage {
    Fragment createFragment();

    String getTitle();

    int getItemId();
}
