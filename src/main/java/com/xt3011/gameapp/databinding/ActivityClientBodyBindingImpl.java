/*
 * Concrete data binding for the client body layout, which declares no variables or observed
 * fields. The public constructor maps the root and ten views with ids into an array once. The
 * private constructor casts eight of them and passes them to the base class, clears the root tag,
 * attaches the binding to the root and marks it dirty. dirtyFlags is then reset by
 * executeBindings, and hasPendingBindings reports true while it is nonzero.
 */
package com.xt3011.gameapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.widget.progress.GradientProgressBar;
import com.google.android.material.button.MaterialButton;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.game.component.GameAttrsView;

public class ActivityClientBodyBindingImpl extends ActivityClientBodyBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Replaced by 1 in the constructor's invalidateAll call; guarded by this object's lock.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.get_sdk_mark, 1);
        viewIndexMap.put(R.id.client_add_channel, 2);
        viewIndexMap.put(R.id.client_get_channel_1, 3);
        viewIndexMap.put(R.id.client_get_channel_2, 4);
        viewIndexMap.put(R.id.game_attribute_view, 5);
        viewIndexMap.put(R.id.progress, 6);
        viewIndexMap.put(R.id.seekbar, 7);
        viewIndexMap.put(R.id.progress_edit, 8);
        viewIndexMap.put(R.id.apply, 9);
        viewIndexMap.put(R.id.enabled, 10);
    }

    public ActivityClientBodyBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // 11 slots: the root plus the ten ids in viewIndexMap.
        this(view, component, ViewDataBinding.mapBindings(component, view, 11, null, viewIndexMap));
    }

    // Receives the views mapped once by the public constructor
    private ActivityClientBodyBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Slots follow viewIndexMap, not parameter order: applyButton is slot 9, getSdkMarkButton
        // slot 1, progressEdit slot 8, seekBar slot 7; a slot change there needs the matching cast
        // changed here.
        super(component, view,
                (MaterialButton) bindings[9],
                (MaterialButton) bindings[2],
                (MaterialButton) bindings[3],
                (MaterialButton) bindings[4],
                (MaterialButton) bindings[1],
                (GradientProgressBar) bindings[6],
                (EditText) bindings[8],
                (SeekBar) bindings[7]
        );
        MaterialButton enabled = (MaterialButton) bindings[10];
        GameAttrsView gameAttributeView = (GameAttrsView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings after the flag is set.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
