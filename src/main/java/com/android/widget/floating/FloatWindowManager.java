/*
 * Process-wide holder for one FloatWindow that forwards the OnFloatWindowProvider calls to it.
 * create hands the window a setter for an atomic slot. Every other method reads that slot and does
 * nothing, or returns false, while it is empty, and a later set replaces the earlier window.
 */
package com.android.widget.floating;

import java.util.concurrent.atomic.AtomicReference;

public class FloatWindowManager implements OnFloatWindowProvider {

    /**
     * Built lazily in getDefault with double-checked locking. volatile makes the constructed
     * instance visible to other threads.
     */
    private volatile static FloatWindowManager manager;

    private final AtomicReference<FloatWindow> windows = new AtomicReference<>();

    public static OnFloatWindowProvider getDefault() {
        if (manager == null) {
            synchronized (FloatWindowManager.class) {
                if (manager == null) {
                    manager = new FloatWindowManager();
                }
            }
        }
        return manager;
    }

    @Override
    public FloatWindow create(FloatWindow window) {
        // windows::set is passed to the window's create, so the slot holds whatever that call
        // hands to it.
        return window.create(windows::set);
    }

    @Override
    public boolean isCreated() {
        FloatWindow holder = windows.get();
        return holder != null && holder.isCreated();
    }

    @Override
    public void show() {
        FloatWindow holder = windows.get();
        if (holder == null) {
            return;
        }
        holder.show();
    }

    @Override
    public void dismiss() {
        FloatWindow holder = windows.get();
        if (holder == null) {
            return;
        }
        holder.dismiss();
    }

    @Override
    public boolean isShowing() {
        FloatWindow holder = windows.get();
        return holder != null && holder.isShowing();
    }

    @Override
    public boolean isDrag() {
        FloatWindow holder = windows.get();
        return holder != null && holder.isDrag();
    }

    @Override
    public void remove() {
        remove(true, null);
    }

    @Override
    public void remove(boolean animator, Runnable endAction) {
        // With no window the end action still runs at once, so callers waiting on it are not left
        // hanging.
        FloatWindow holder = windows.get();
        if (holder == null) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        // An uncreated window has its end action run here before remove is forwarded.
        if (!holder.isCreated() && endAction != null) {
            endAction.run();
        }
        holder.remove(animator, endAction);
    }

    @Override
    public void setVisible(boolean show) {
        FloatWindow holder = windows.get();
        if (holder == null) {
            return;
        }
        holder.setVisible(show);
    }

    @Override
    public void setPosition(int x, int y) {
        FloatWindow holder = windows.get();
        if (holder == null) {
            return;
        }
        holder.setPosition(x, y);
    }

    @Override
    public void setOffset(int startOffset, int topOffset, int endOffset, int bottomOffset) {
        FloatWindow holder = windows.get();
        if (holder == null) {
            return;
        }
        holder.setOffset(startOffset, topOffset, endOffset, bottomOffset);
    }

}
