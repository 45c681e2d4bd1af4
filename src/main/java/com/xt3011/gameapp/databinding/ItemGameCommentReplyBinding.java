/*
 * Holds the views of one reply row in a comment thread: avatar, nickname, content, time, like
 * area, a count text and a reply button, plus a bindable Comment. The nine view references are
 * fixed at construction, and a subclass implements setItem to store the comment and schedule a
 * rebind that fills the views.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.widget.expandtext.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.model2.Comment;

public abstract class ItemGameCommentReplyBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView avatar;
    /**
     * The row's root container is exposed as a field, so callers can reach the whole row directly,
     * for example to attach listeners to it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ExpandableTextView contentText;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final MaterialTextView replyCountText;
    @NonNull
    public final AppCompatImageView likeIcon;
    @NonNull
    public final MaterialTextView nameText;
    @NonNull
    public final MaterialButton replyButton;
    @NonNull
    public final MaterialTextView timeText;

    /**
     * The reply currently shown, or null; assigning it directly does not refresh the views, only
     * setItem does.
     */
    @Bindable
    public Comment item;

    /**
     * Views are passed by position; the implementation supplies them from fixed slots in its
     * bindings array, so the order must match exactly.
     */
    public ItemGameCommentReplyBinding(Object _bindingComponent, View _root
            , ShapeableImageView avatar, ConstraintLayout rootLayout, ExpandableTextView contentText
            , LinearLayout likeLayout, MaterialTextView replyCountText, AppCompatImageView likeIcon
            , MaterialTextView nameText, MaterialButton replyButton, MaterialTextView timeText) {
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.likeLayout = likeLayout;
        this.replyCountText = replyCountText;
        this.likeIcon = likeIcon;
        this.nameText = nameText;
        this.replyButton = replyButton;
        this.timeText = timeText;
    }

    /**
     * Implementations must store the reply and mark the binding dirty; null is allowed and
     * produces a blank row.
     */
    public abstract void setItem(@Nullable Comment item);
}
