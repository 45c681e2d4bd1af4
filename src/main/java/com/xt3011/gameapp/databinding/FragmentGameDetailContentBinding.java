/*
 * Exposes the single RecyclerView of the game-detail content layout as a field that a subclass
 * sets once, with no observable fields registered.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentGameDetailContentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    public FragmentGameDetailContentBinding(Object component, @NonNull View view,
        @NonNull RecyclerView list) {
        super(component, view, 0);
        this.list = list;
    }

}
