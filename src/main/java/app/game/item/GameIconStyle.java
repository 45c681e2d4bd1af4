/*
 * Immutable holder for a game icon's name, width, height and drawable, with the corner radius
 * always set to 10.
 */
package app.game.item;

import android.graphics.drawable.Drawable;

public final class GameIconStyle {

    public final String name;
    public final float cornerRadius;
    public final int width, height;
    public final Drawable icon;

    public GameIconStyle(String name, int width, int height, Drawable icon) {
        this.name = name;
        cornerRadius = 10f;
        this.width = width;
        this.height = height;
        this.icon = icon;
    }
}
