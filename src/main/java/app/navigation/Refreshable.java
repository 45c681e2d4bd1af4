/*
 * Single-method contract whose implementers supply a no-argument refresh call.
 */
package app.navigation;

public interface Refreshable {

    void refresh();
}
