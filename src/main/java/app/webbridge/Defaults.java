/*
 * Holds a shared zero constant named UNKNOWN and a static initializer.
 */
package app.webbridge;

import java.text.DecimalFormat;

public final class Defaults {

    public static final int UNKNOWN = 0;

    static {
        new DecimalFormat("#.##");
    }
}
