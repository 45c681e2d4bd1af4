/*
 * Runnable that ViewStateWrapper posts to its layout to switch to a state class.
 */
package viewstate.host;

public final class ViewStateRefreshTask implements Runnable {
    public final int mode;
    public final ViewStateWrapper host;
    public final Class viewClass;

    public ViewStateRefreshTask(ViewStateWrapper host, Class viewClass, int mode) {
        this.mode = mode;
        this.host = host;
        this.viewClass = viewClass;
    }

    @Override
    public final void run() {
        // Both branches call showCallback, so every mode behaves the same.
        switch(mode) {
            case 0:
                host.layout.showCallback(viewClass);
                return;
            default:
                host.layout.showCallback(viewClass);
        }
    }
}
