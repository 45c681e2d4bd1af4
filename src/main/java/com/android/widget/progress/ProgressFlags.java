/*
 * Holds two public boolean flags and has no behaviour of its own.
 */
package com.android.widget.progress;

public final class ProgressFlags {

    public boolean flagFirst;
    public boolean flagSecond;


}
