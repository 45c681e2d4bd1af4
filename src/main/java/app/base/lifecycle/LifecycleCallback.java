/*
 * Hooks for teardown and for saving or restoring state through a Bundle.
 */
package app.base.lifecycle;

import android.os.Bundle;

public interface LifecycleCallback {
    
    void onDestroy();
    void onSaveState(Bundle outState);
    void onRestoreState(Bundle savedInstanceState);
}
