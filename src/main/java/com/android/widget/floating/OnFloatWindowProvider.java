/*
 * Operations on one managed floating window: create, show and dismiss, visibility, drag state,
 * removal with an optional end action, position and edge offsets.
 */
package com.android.widget.floating;

public interface OnFloatWindowProvider {

    FloatWindow create(FloatWindow window);

    boolean isCreated();

    void show();

    void dismiss();

    boolean isShowing();

    void setVisible(boolean show);

    boolean isDrag();

    void remove();

    void remove(boolean animator, Runnable endAction);

    void setPosition(int x, int y);

    void setOffset(int startOffset, int topOffset, int endOffset, int bottomOffset);

}
