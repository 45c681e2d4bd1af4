/*
 * Shape choices: circle, oval, rectangle and rounded rectangle.
 */
package app.ui3;

public enum ShapeType {
    CIRCLE, OVAL, RECT, ROUND_RECT
}
