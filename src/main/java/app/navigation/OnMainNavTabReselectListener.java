/*
 * Callback through which a page learns that its main navigation tab was reselected.
 */
package app.navigation;

import com.xt3011.gameapp.main.viewmodel.MainTab;

public interface OnMainNavTabReselectListener {

    void onMainNavTabReselected(MainTab tab);
}
