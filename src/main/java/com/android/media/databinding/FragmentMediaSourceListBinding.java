/*
 * Abstract binding for the media source list screen. It exposes the toolbar, the album switch with
 * its title and arrow, and the RecyclerView of media, and declares no variables.
 */
package com.android.media.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentMediaSourceListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout albumSwitch;
    @NonNull
    public final MaterialTextView albumTitle;
    @NonNull
    public final AppCompatImageView albumWindowArrow;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * The parameter order follows the fields, not the view indices; the subclass passes the
     * toolbar, index 1, as the last argument.
     */
    public FragmentMediaSourceListBinding(Object _bindingComponent, View _root,
            LinearLayout albumSwitch, MaterialTextView albumTitle,
            AppCompatImageView albumWindowArrow, RecyclerView list,
            MaterialToolbar toolbar) {
        // The 0 declares that there are no observable fields for ViewDataBinding to watch.
        super(_bindingComponent, _root, 0);
        this.albumSwitch = albumSwitch;
        this.albumTitle = albumTitle;
        this.albumWindowArrow = albumWindowArrow;
        this.list = list;
        this.toolbar = toolbar;
    }

}
