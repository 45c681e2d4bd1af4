/*
 * Exposes seven views of a comment list dialog as final fields of one binding: a title, a close
 * icon, a refreshable RecyclerView, a bottom bar with a text view, and a plain spacer View.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.refresh.RefreshViewLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogCommentListDetailBinding extends ViewDataBinding
{
    @NonNull
    public final MaterialTextView commentEditText;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final RecyclerView commentList;
    @NonNull
    public final RefreshViewLayout refreshLayout;
    @NonNull
    public final MaterialTextView titleText;
    /**
     * Typed as plain View, so widget-specific methods need a cast.
     */
    @NonNull
    public final View spaceView;

    /**
     * Parameter order differs from slot order; the subclass must pass, for example, slot 7 as
     * commentEditText and slot 1 as spaceView.
     */
    public DialogCommentListDetailBinding(Object _bindingComponent, View _root, MaterialTextView commentEditText, ConstraintLayout bottomBar, AppCompatImageView closeButton, RecyclerView commentList, RefreshViewLayout refreshLayout, MaterialTextView titleText, View spaceView) {
        super(_bindingComponent, _root, 0);
        this.commentEditText = commentEditText;
        this.bottomBar = bottomBar;
        this.closeButton = closeButton;
        this.commentList = commentList;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.spaceView = spaceView;
    }
}
