/*
 * Binds the game information layout. mapBindings walks the root with gameInformationViewIds and
 * returns twelve slots: the LinearLayout root at 0 and the eleven ids at 1 to 11. The private
 * constructor casts each slot to its widget type, passes them in the base class's alphabetical
 * parameter order, then tags the root and marks the binding dirty. dirtyFlags, guarded by the
 * instance lock, is the only state: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it without touching any view.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.xt3011.gameapp.R;

public class ActivityGameInformationBindingImpl extends ActivityGameInformationBinding {


    @Nullable
    public static final SparseIntArray gameInformationViewIds;
    static {
        // Slots follow the order of these puts. For example, the attribute view is slot 11, and it
        // is the first view argument passed to the base constructor.
        gameInformationViewIds = new SparseIntArray();
        gameInformationViewIds.put(R.id.game_information_toolbar, 1);
        gameInformationViewIds.put(R.id.game_information_progress, 2);
        gameInformationViewIds.put(R.id.game_information_title, 3);
        gameInformationViewIds.put(R.id.game_information_subtitle, 4);
        gameInformationViewIds.put(R.id.game_information_date, 5);
        gameInformationViewIds.put(R.id.game_information_refresh, 6);
        gameInformationViewIds.put(R.id.game_information_web, 7);
        gameInformationViewIds.put(R.id.game_information_logo, 8);
        gameInformationViewIds.put(R.id.game_information_next, 9);
        gameInformationViewIds.put(R.id.game_information_name, 10);
        gameInformationViewIds.put(R.id.game_information_attr, 11);
    }



    public long dirtyFlags = -1;
    public ActivityGameInformationBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 12 is the slot count: eleven mapped ids plus the root at slot 0. Adding an id means
        // raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, gameInformationViewIds));
    }


    private ActivityGameInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            ((com.xt3011.gameapp.game.component.GameAttrsView) bindings[11]),
            ((com.google.android.material.textview.MaterialTextView) bindings[5]),
            ((com.google.android.material.imageview.ShapeableImageView) bindings[8]),
            ((com.google.android.material.textview.MaterialTextView) bindings[10]),
            ((com.google.android.material.button.MaterialButton) bindings[9]),
            ((com.google.android.material.progressindicator.LinearProgressIndicator) bindings[2]),
            ((com.android.widget.refresh.RefreshViewLayout) bindings[6]),
            ((com.google.android.material.textview.MaterialTextView) bindings[4]),
            ((com.google.android.material.textview.MaterialTextView) bindings[3]),
            ((com.google.android.material.appbar.MaterialToolbar) bindings[1]),
            ((com.android.widget.web.AppCompatWebView) bindings[7]));

        ((LinearLayout) bindings[0]).setTag(null);


        // Stores this binding on the root view so it can be looked up from the view.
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
        // Reports every variable id as handled while keeping nothing, because the class has no
        // variable fields.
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
