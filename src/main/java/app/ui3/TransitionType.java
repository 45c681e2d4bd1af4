/*
 * Transition choices: no transition, or a fade.
 */
package app.ui3;

public enum TransitionType { NONE, FADE }
