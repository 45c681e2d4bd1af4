/*
 * Runnable posted to a ViewStateLayout that shows a state class, holding the layout directly
 * instead of a wrapper.
 */
package viewstate.host;

import com.android.basis.viewState.core.ViewStateLayout;

public final class ViewStateShowTask implements Runnable {
    public final int mode;
    public final ViewStateLayout layout;
    public final Class viewClass;

    public ViewStateShowTask(ViewStateLayout layout, Class viewClass, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.viewClass = viewClass;
    }

    @Override
    public final void run() {
        // ViewStateWrapper posts mode 0 each time it uses this task.
        switch(mode) {
            case 0:
                layout.showCallback(viewClass);
                return;
            default:
                layout.showCallbackView(viewClass);
        }
    }
}
