/*
 * Supplies the fragment for one page, with an optional title that defaults to empty and an item id
 * that defaults to -1.
 */
package com.android.basis.adapter.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 需要负责Adapter以外的功能,负责对应的fragment和title展示
 */
public interface OnFragmentController {
    @NonNull
    Fragment createFragment();

    @NonNull
    default String createTitle(){
        return "";
    }

    default int getItemId() {
        return -1;
    }
}
