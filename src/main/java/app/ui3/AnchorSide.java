/*
 * Sides of an anchor: start, end, top and bottom.
 */
package app.ui3;

public enum AnchorSide { START, END, TOP, BOTTOM }
