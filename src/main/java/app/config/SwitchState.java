/*
 * Defines four shared switch instances, each holding a fixed on or off default in enabled, and
 * groups them in ALL for callers that need to walk every switch.
 */
package app.config;

public final class SwitchState {

    public static final SwitchState FIRST = new SwitchState(0, true);
    public static final SwitchState SECOND = new SwitchState(2, false);
    public static final SwitchState THIRD = new SwitchState(3, true);
    public static final SwitchState FOURTH = new SwitchState(4, true);
    public static final SwitchState[] ALL = {FIRST, SECOND, THIRD, FOURTH};
    /**
     * 开关是否开启
     */
    public final boolean enabled;

    public SwitchState(int position, boolean default_) {
        this.enabled = default_;
    }
}
