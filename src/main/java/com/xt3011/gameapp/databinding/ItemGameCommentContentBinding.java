/*
 * Holds the views of one comment-content row and the Comment they show: seven non-null view
 * references, fixed at construction, plus a bindable item. A subclass implements setItem to store
 * the comment and schedule a rebind, which later copies the comment's data into the views.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.widget.expandtext.ExpandableTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.model2.Comment;

public abstract class ItemGameCommentContentBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final MaterialTextView nameText;
    @NonNull
    public final ExpandableTextView contentText;
    @NonNull
    public final MaterialTextView timeText;
    @NonNull
    public final MaterialTextView likeCountText;
    @NonNull
    public final AppCompatImageView likeIcon;

    /**
     * The comment currently shown, or null; the implementation reads it only inside
     * executeBindings, so assigning it directly without setItem does not refresh the views.
     */
    @Bindable
    public Comment item;

    /**
     * Passes 0 as the number of observed local fields because no observable objects are watched;
     * each view reference is assigned here once and never replaced.
     */
    public ItemGameCommentContentBinding(Object _bindingComponent, View _root, ShapeableImageView avatar, LinearLayout likeLayout, MaterialTextView nameText, ExpandableTextView contentText, MaterialTextView timeText, MaterialTextView likeCountText, AppCompatImageView likeIcon) {
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.likeLayout = likeLayout;
        this.nameText = nameText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.likeCountText = likeCountText;
        this.likeIcon = likeIcon;
    }

    /**
     * Implementations must both store the comment and mark the binding dirty, otherwise the views
     * keep showing the previous comment.
     */
    public abstract void setItem(@Nullable Comment item);
}
