/*
 * Binds the media source list layout. mapBindings walks the inflated tree and returns six views:
 * the root ConstraintLayout at index 0, then the toolbar, album switch, album title, arrow and
 * list at indices 1 to 5 from the id map. The constructor casts them into the parent's fields,
 * swaps the root's layout tag for this binding and marks the binding dirty so that one rebind
 * runs. There are no variables, so rebinding only resets the dirty flags.
 */
package com.android.media.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.xt3011.gameapp.R;

public class FragmentMediaSourceListBindingImpl extends FragmentMediaSourceListBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // The toolbar takes slot 1 yet is the last argument passed to the parent constructor, so
        // any change to this map means checking each cast in the constructor.
        viewIndexMap.put(R.id.media_source_toolbar, 1);
        viewIndexMap.put(R.id.media_source_album_switch, 2);
        viewIndexMap.put(R.id.media_source_album_title, 3);
        viewIndexMap.put(R.id.media_source_album_window_arrow, 4);
        viewIndexMap.put(R.id.media_source_list, 5);
    }

    public FragmentMediaSourceListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Size 6 holds the root plus the five mapped ids; any smaller size would put mapped index
        // 5 outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }
    private FragmentMediaSourceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[2]
            , (MaterialTextView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (RecyclerView) bindings[5]
            , (MaterialToolbar) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
