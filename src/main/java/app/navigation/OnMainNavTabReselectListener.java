package app.navigation;

import app.maintab.MainNavTab;

public interface OnMainNavTabReselectListener {

    void onMainNavTabReselected(MainNavTab tab);
}
