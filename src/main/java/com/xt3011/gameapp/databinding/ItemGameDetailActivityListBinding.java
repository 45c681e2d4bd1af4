/*
 * Holds the views of one activity-list row: a header with title, time and arrow icon, a subtitle,
 * and a nested RecyclerView for the entries under it. There is no bindable data; callers fill the
 * texts and set up the list's adapter through these fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemGameDetailActivityListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final MaterialTextView timeText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * Views are taken positionally and stored once; with a local field count of 0, nothing is
     * watched, so any change to the row must be made through these references.
     */
    public ItemGameDetailActivityListBinding(Object _bindingComponent, View _root
            , ConstraintLayout rootLayout, MaterialTextView titleText
            , LinearLayout headerLayout, AppCompatImageView arrowIcon, MaterialTextView timeText
            , RecyclerView recyclerView, MaterialTextView subtitleText) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.arrowIcon = arrowIcon;
        this.timeText = timeText;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
    }
}
