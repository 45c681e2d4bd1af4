/*
 * A two-valued state, either expanded or contracted.
 */
package app.model;

public enum ExpandStatus {
    STATUS_EXPAND,STATUS_CONTRACT
}
