/*
 * Binds the game download list layout. mapBindings fills four slots: the ConstraintLayout root at
 * 0 and the three ids from gameDownloadViewIds at 1 to 3. The private constructor hands them to
 * the base class in its root-first order. The dirty flag links invalidateAll, hasPendingBindings
 * and executeBindings, and with no variables, executing only resets it.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.xt3011.gameapp.R;

public class ActivityGameDownloadListBindingImpl extends ActivityGameDownloadListBinding {


    @Nullable
    public static final SparseIntArray gameDownloadViewIds;
    static {
        // Slot numbers decide the casts below: toolbar 1, refresh view 2, list 3. Changing one
        // requires changing its cast.
        gameDownloadViewIds = new SparseIntArray();
        gameDownloadViewIds.put(R.id.game_download_list_toolbar, 1);
        gameDownloadViewIds.put(R.id.game_download_refresh_view, 2);
        gameDownloadViewIds.put(R.id.game_download_list_view, 3);
    }



    public long dirtyFlags = -1;
    public ActivityGameDownloadListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, gameDownloadViewIds));
    }


    private ActivityGameDownloadListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base signature (root, list, refresh, toolbar, component), so the
        // list from slot 3 comes before the toolbar from slot 1.
        super(root,
            ((androidx.recyclerview.widget.RecyclerView) bindings[3]),
            ((com.android.widget.refresh.RefreshViewLayout) bindings[2]),
            ((com.google.android.material.appbar.MaterialToolbar) bindings[1]),
            bindingComponent);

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
