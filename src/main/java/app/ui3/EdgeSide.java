/*
 * The four edges named by absolute side rather than by start and end.
 */
package app.ui3;

public enum EdgeSide{ BOTTOM, TOP, LEFT, RIGHT }
