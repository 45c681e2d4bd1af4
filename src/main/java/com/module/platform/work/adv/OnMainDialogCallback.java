/*
 * Implemented by LifecycleOwners that receive the sorted dialog list.
 */
package com.module.platform.work.adv;

import java.util.List;

public interface OnMainDialogCallback {
    void onMainDialogChanged(List<MainDialogResult> results);
}
