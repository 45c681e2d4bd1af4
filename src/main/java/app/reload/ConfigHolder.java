/*
 * Exposes the ViewStateConfig an implementer supplies, through the single accessor config().
 */
package app.reload;

import viewstate.host.ViewStateConfig;

public interface ConfigHolder {

    /**
     * configuration for ViewState.
     */
    ViewStateConfig config();
}
