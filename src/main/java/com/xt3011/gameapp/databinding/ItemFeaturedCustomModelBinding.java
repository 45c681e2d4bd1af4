/*
 * Base binding for a featured item that holds a card, a cover image, title, subtitle and badge
 * texts, a RecyclerView and a NestedRecyclerViewHost as public final views. A subclass fills them
 * from the inflated layout, and the base tracks no observable fields.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFeaturedCustomModelBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.android.widget.NestedRecyclerViewHost nestedRecyclerView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView badgeText;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView coverImage;

    public ItemFeaturedCustomModelBinding(Object _bindingComponent, View _root, com.google.android.material.card.MaterialCardView cardView, androidx.recyclerview.widget.RecyclerView recyclerView, com.android.widget.NestedRecyclerViewHost nestedRecyclerView, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView subtitleText, com.google.android.material.textview.MaterialTextView badgeText, com.google.android.material.imageview.ShapeableImageView coverImage) {
        // 0 observable local fields, so the base registers no field listeners.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.nestedRecyclerView = nestedRecyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeText = badgeText;
        this.coverImage = coverImage;
    }
}
