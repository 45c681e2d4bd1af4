/*
 * Decides whether it handles a root view and, if so, replaces that view in its parent with a
 * ViewStateLayout that holds the original view as its content state. Subclasses can narrow
 * equals(ViewGroup); this base version accepts every non-null view.
 */
package com.android.basis.viewState.core;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basis.viewState.callback.OnReloadListener;

public class ViewTarget {
    /**
     * 替换加载视图
     *
     * @param oldView          被替换的视图
     * @param onReloadListener 这个listener将被加到被替换的视图里
     */
    public ViewStateLayout replaceView(@NonNull final ViewGroup oldView, @Nullable final OnReloadListener onReloadListener) {
        ViewGroup newContent;
        ViewGroup contentParent = (ViewGroup) oldView.getParent();

        // A view with no parent gets index 0, and the returned layout is left unattached.
        int childCount = contentParent == null ? 0 : contentParent.getChildCount();
        int index = 0;

        // Finds the position of oldView among its siblings; with children [header, oldView,
        // footer], index becomes 1 and the layout later takes slot 1.
        for (int i = 0; i < childCount; i++) {
            if (contentParent.getChildAt(i) == oldView) {
                index = i;
                break;
            }
        }


        // 先在Container 中移除oldView视图
        if (contentParent != null) contentParent.removeView(oldView);
        // 得到原有的layoutParams
        ViewGroup.LayoutParams layoutParams = oldView.getLayoutParams();
        // 在移除了oldView的位置添加一个新的ViewStateLayout，
        // 这个ViewStateLayout就是添加设置的几个布局的根布局, 原有的布局也保存在了这个ViewStateLayout中
        newContent = new ViewStateLayout(oldView.getContext());
        //重载时刷新页面
        ((ViewStateLayout) newContent).setOnReloadListener((viewStateCallback, view) -> {
            // Both reload listeners skip the call when no OnReloadListener was given.
            if (onReloadListener != null)
                onReloadListener.onReload((ViewStateCallback) viewStateCallback, view);
        });
        // 添加内容页面
        ViewStateContentCallback contentView = new ViewStateContentCallback(oldView, oldView.getContext());
        ((ViewStateLayout) newContent).setupContentLayout(contentView);

        contentView.setOnReloadListener((viewStateCallback, view) -> {
            if (onReloadListener != null)
                onReloadListener.onReload((ViewStateCallback) viewStateCallback, view);
        });

        // 这样就会在移除oldView的位置上又new一个ViewStateLayout
        if (contentParent != null) {
            // Reusing the old layout params gives the new layout the size and placement rules that
            // oldView had.
            contentParent.addView(newContent, index, layoutParams); // 把newContent添加到父视图中
        }
        return (ViewStateLayout) newContent;
    }

    /**
     * 检测视图是匹配目标视图
     *
     * @param view 目标视图
     */
    public boolean equals(ViewGroup view) {
        return view != null;
    }
}
