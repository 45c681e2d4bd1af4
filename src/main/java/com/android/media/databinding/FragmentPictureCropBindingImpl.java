/*
 * Binds the picture crop layout. mapBindings returns five views: the root ConstraintLayout at
 * index 0, then the toolbar, crop frame, crop view and controls wrapper at indices 1 to 4. Three
 * of them become the parent's fields and the frame is only type-checked. The constructor then
 * clears the root's layout tag, stores this binding on the root and invalidates; each later rebind
 * just resets the dirty flags.
 */
package com.android.media.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.android.media.crop.widget.CropBottomControlsBar;
import com.android.media.crop.widget.UCropView;
import com.google.android.material.appbar.MaterialToolbar;
import com.xt3011.gameapp.R;

public class FragmentPictureCropBindingImpl extends FragmentPictureCropBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.picture_crop_toolbar, 1);
        viewIndexMap.put(R.id.picture_crop_frame, 2);
        viewIndexMap.put(R.id.picture_crop_view, 3);
        // The controls wrapper id maps to index 4, and that view is cast to CropBottomControlsBar
        // for controlsBar, so the layout must use that class under this id.
        viewIndexMap.put(R.id.picture_crop_controls_wrapper, 4);
    }

    public FragmentPictureCropBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }
    private FragmentPictureCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CropBottomControlsBar) bindings[4]
            , (MaterialToolbar) bindings[1]
            , (UCropView) bindings[3]
            );
        // the crop frame has no field; the cast only checks its view type
        FrameLayout cropFrame = (FrameLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets this binding be found again from the root view.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // There are no expressions, so running the bindings just marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
