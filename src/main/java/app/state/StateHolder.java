/*
 * Holds one ViewState reference fixed at construction.
 */
package app.state;

public final class StateHolder {

    public final ViewState state;

    public StateHolder(ViewState s) {
        this.state = s;
    }
}
