/*
 * An overlay whose show methods switch the root view between VISIBLE and INVISIBLE; INVISIBLE
 * still keeps the view's layout space.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class VisibilityOverlay extends AbstractViewOverlay {
    public VisibilityOverlay(View rootView, Context context) {
        super(rootView, context);
    }

    public void show() {
        showWithCallback(true);
    }

    public void showWithCallback(boolean visible) {
        obtainRootView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
