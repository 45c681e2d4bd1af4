/*
 * Binds the media preview layout. mapBindings returns three views: the root ConstraintLayout at
 * index 0, the pager at 1 and the check view at 2. The constructor casts them into the parent's
 * fields, clears the root's layout tag, registers this binding on the root and invalidates, so the
 * first scheduled rebind simply clears the dirty flags.
 */
package com.android.media.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.android.media.picture.widget.MediaCheckView;
import com.xt3011.gameapp.R;

public class FragmentMediaSourcePreviewBindingImpl extends FragmentMediaSourcePreviewBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.preview_pager, 1);
        viewIndexMap.put(R.id.preview_media_check, 2);
    }

    public FragmentMediaSourcePreviewBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The three slots are the root plus preview_pager and preview_media_check; a
        // ClassCastException follows if a mapped view's type differs from its cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }
    private FragmentMediaSourcePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (MediaCheckView) bindings[2]
            , (ViewPager2) bindings[1]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with this binding's one flag, which keeps
                // hasPendingBindings true until executeBindings runs.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
