/*
 * Easing choices: NONE plus four named styles.
 */
package app.ui3;

public enum EaseType {
    NONE, ELASTIC, FADE, CIRCULAR, OVERSHOOT
}
