/*
 * Builds the screenshot preview binding by finding the photo view and the loading view through
 * mapBindings and passing them to the base class. The only state is mDirtyFlags. It starts at -1,
 * is set to 1 by invalidateAll in the constructor and is cleared to 0 by executeBindings.
 * hasPendingBindings reports true whenever it is non-zero.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xt3011.gameapp.R;

public class FragmentGameScreenshotPreviewBindingImpl extends FragmentGameScreenshotPreviewBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.game_screenshot_preview_thumb, 1);
        viewIdMap.put(R.id.game_screenshot_preview_loading, 2);

    }
    // Non-zero while a rebind is pending
    public long mDirtyFlags = -1L;

    public FragmentGameScreenshotPreviewBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private FragmentGameScreenshotPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 2, the loading view,
        // comes before slot 1, the photo view.
        super(bindingComponent, root
            , (com.android.widget.LoadingView) bindings[2]
            , (com.android.basis.photo.PhotoView) bindings[1]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // The root in slot 0 must be a RelativeLayout, or the cast above throws. Its tag is
        // cleared before setRootTag stores this binding on it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
