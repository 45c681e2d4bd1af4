/*
 * Installs a MaterialToolbar as the activity's support action bar and applies the Up-arrow and
 * title-visibility flags; BaseActivity.setToolbar posts it through runOnUiThread.
 */
package com.android.basis.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarSetupTask implements Runnable {
    public final boolean displayHomeAsUpEnabled;
    public final boolean displayShowTitleEnabled;
    public final BaseActivity activity;
    public final MaterialToolbar toolbar;

    public ToolbarSetupTask(BaseActivity activity, MaterialToolbar toolbar, boolean displayHomeAsUpEnabled, boolean displayShowTitleEnabled) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.displayHomeAsUpEnabled = displayHomeAsUpEnabled;
        this.displayShowTitleEnabled = displayShowTitleEnabled;
    }

    @Override
    public void run() {
        AppCompatActivity host = activity;
        host.setSupportActionBar(toolbar);
        ActionBar ab = host.getSupportActionBar();
        if (ab != null) {
            // The title is cleared before the flags are applied, so even with title display
            // enabled the bar shows no text until a title is set later.
            ab.setTitle("");
            ab.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
            ab.setDisplayShowTitleEnabled(displayShowTitleEnabled);
        }
    }
}
