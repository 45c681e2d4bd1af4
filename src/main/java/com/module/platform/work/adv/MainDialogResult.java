/*
 * Mutable holder that pairs a dialog's result callback with a show flag; MainDialogHelper keeps
 * one per dialog type and flips the flag in place.
 */
package com.module.platform.work.adv;

public class MainDialogResult {
    private boolean isShowing;

    private final OnMainDialogResultCallback<?> data;

    /**
     * New entries always start as not shown.
     */
    public static MainDialogResult build(OnMainDialogResultCallback<?> data) {
        return new MainDialogResult(data, false);
    }

    public MainDialogResult(OnMainDialogResultCallback<?> data, boolean isShowing) {
        this.data = data;
        this.isShowing = isShowing;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public OnMainDialogResultCallback<?> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "{" + "isShowing=" + isShowing + ", data=" + data + '}';
    }
}
