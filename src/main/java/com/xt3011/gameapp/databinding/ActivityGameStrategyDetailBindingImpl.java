/*
 * Binds the strategy detail layout. mapBindings walks the root with gameStrategyViewIds and
 * returns seven slots: the LinearLayout root at 0 and six ids at 1 to 6. The private constructor
 * casts them into the base class's alphabetical argument order, tags the root and marks the
 * binding dirty. dirtyFlags, read and written under the instance lock, is the only mutable state;
 * executeBindings resets it without updating any view.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.xt3011.gameapp.R;

public class ActivityGameStrategyDetailBindingImpl extends ActivityGameStrategyDetailBinding {


    @Nullable
    public static final SparseIntArray gameStrategyViewIds;
    static {
        // Slot order is toolbar 1, progress 2, refresh 3, title 4, date 5, detail 6.
        gameStrategyViewIds = new SparseIntArray();
        gameStrategyViewIds.put(R.id.game_strategy_toolbar, 1);
        gameStrategyViewIds.put(R.id.game_strategy_progress, 2);
        gameStrategyViewIds.put(R.id.game_strategy_refresh, 3);
        gameStrategyViewIds.put(R.id.game_strategy_title, 4);
        gameStrategyViewIds.put(R.id.game_strategy_date, 5);
        gameStrategyViewIds.put(R.id.game_strategy_detail, 6);
    }



    public long dirtyFlags = -1;
    public ActivityGameStrategyDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, gameStrategyViewIds));
    }


    private ActivityGameStrategyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Date comes first in the base signature, so slot 5 is passed first, followed by detail
        // from slot 6.
        super(bindingComponent, root,
            ((com.google.android.material.textview.MaterialTextView) bindings[5]),
            ((com.android.widget.web.AppCompatWebView) bindings[6]),
            ((com.google.android.material.progressindicator.LinearProgressIndicator) bindings[2]),
            ((com.android.widget.refresh.RefreshViewLayout) bindings[3]),
            ((com.google.android.material.textview.MaterialTextView) bindings[4]),
            ((com.google.android.material.appbar.MaterialToolbar) bindings[1]));

        ((LinearLayout) bindings[0]).setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // invalidateAll stores 1, which hasPendingBindings treats as pending until
            // executeBindings stores 0.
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
