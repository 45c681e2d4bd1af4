/*
 * Holds ten views of the trade list layout as final, non-null fields, each assigned once in the
 * constructor. They are the search bar, the filter container with its text and icon, the refresh
 * layout and list, the notice container with its icon and auto-scrolling list, and the release
 * button.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentGameTradeListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout filterContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView filterIcon;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView filterText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.android.widget.scroll.AutoScrollRecyclerView noticeList;
    @NonNull
    public final android.widget.LinearLayout noticeContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView noticeIcon;
    @NonNull
    public final com.android.widget.refresh.RefreshViewLayout refreshLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton releaseButton;
    @NonNull
    public final android.widget.LinearLayout searchBar;



    /**
     * Three parameters are LinearLayout and two are AppCompatImageView, so swapping same-typed
     * arguments still compiles but wires the wrong view. The order is filter container, filter
     * icon, filter text, list, notice list, notice container, notice icon, refresh layout, release
     * button, search bar.
     */
    public FragmentGameTradeListBinding(Object bindingComponent, View root, android.widget.LinearLayout filterContainer
            , androidx.appcompat.widget.AppCompatImageView filterIcon
            , com.google.android.material.textview.MaterialTextView filterText
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , com.android.widget.scroll.AutoScrollRecyclerView noticeList
            , android.widget.LinearLayout noticeContainer
            , androidx.appcompat.widget.AppCompatImageView noticeIcon
            , com.android.widget.refresh.RefreshViewLayout refreshLayout
            , com.google.android.material.button.MaterialButton releaseButton
            , android.widget.LinearLayout searchBar
) {
        // 0 is the number of observable fields watched.
        super(bindingComponent, root, 0);
        this.filterContainer = filterContainer;
        this.filterIcon = filterIcon;
        this.filterText = filterText;
        this.recyclerView = recyclerView;
        this.noticeList = noticeList;
        this.noticeContainer = noticeContainer;
        this.noticeIcon = noticeIcon;
        this.refreshLayout = refreshLayout;
        this.releaseButton = releaseButton;
        this.searchBar = searchBar;
    }



}
