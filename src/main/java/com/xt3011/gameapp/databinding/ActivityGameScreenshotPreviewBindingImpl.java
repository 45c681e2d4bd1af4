/*
 * Binds the screenshot preview layout. mapBindings fills three slots from gameScreenshotViewIds:
 * the ConstraintLayout root at 0, the pager at 1 and the toolbar at 2. The private constructor
 * passes the pager, then the toolbar, to the base class. It ends by tagging the root and calling
 * invalidateAll, and the later executeBindings only clears the dirty flag because no values are
 * bound.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.xt3011.gameapp.R;

public class ActivityGameScreenshotPreviewBindingImpl extends ActivityGameScreenshotPreviewBinding {


    @Nullable
    public static final SparseIntArray gameScreenshotViewIds;
    static {
        // The pager is slot 1 and the toolbar is slot 2; the casts in the private constructor
        // depend on this numbering.
        gameScreenshotViewIds = new SparseIntArray();
        gameScreenshotViewIds.put(R.id.game_screenshot_preview_view_pager, 1);
        gameScreenshotViewIds.put(R.id.game_screenshot_toolbar, 2);
    }



    public long dirtyFlags = -1;
    public ActivityGameScreenshotPreviewBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, gameScreenshotViewIds));
    }


    private ActivityGameScreenshotPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            ((androidx.viewpager2.widget.ViewPager2) bindings[1]),
            ((com.google.android.material.appbar.MaterialToolbar) bindings[2]));

        ((ConstraintLayout) bindings[0]).setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 and the 1 set by invalidateAll both count as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
