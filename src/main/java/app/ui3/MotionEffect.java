/*
 * Motion effect choices: NONE plus four named effects.
 */
package app.ui3;

public enum MotionEffect { NONE, HEARTBEAT, SHAKE, BREATH, ROTATE }
