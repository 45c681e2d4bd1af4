package com.android.basis.databinding;

import android.view.View;

public interface OnViewClickListener {

    /**
     * 点击
     *
     * @param v view
     */
    default void onClick(View v) {
        // The one-argument forms forward with a null extra. Override the two-argument form to
        // handle both kinds of call.
        onClick(v, null);
    }

    /**
     * 长按处理
     *
     * @param v view
     */
    default void onLongClick(View v) {
        onLongClick(v, null);
    }

    /**
     * 点击
     *
     * @param v   view
     * @param obj 额外信息
     */
    default void onClick(View v, Object obj) {

    }

    /**
     * 长按
     *
     * @param v   view
     * @param obj 额外信息
     */
    default void onLongClick(View v, Object obj) {

    }
}
