/*
 * Supplies a dialog's payload, such as a ScreenAdv, when queried.
 */
package com.module.platform.work.adv;

public interface OnMainDialogResultCallback<T> {
    T getResult();
}
