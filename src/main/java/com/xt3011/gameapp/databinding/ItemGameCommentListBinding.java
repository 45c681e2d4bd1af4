/*
 * Holds the views of one row in a game comment list, including the like and reply areas, plus a
 * bindable GameCommentList entry. The eight view references are fixed at construction; a subclass
 * implements setComment to store the entry and schedule a rebind that fills the views.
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
import com.module.platform.data.model.GameCommentList;

public abstract class ItemGameCommentListBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final ExpandableTextView contentText;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final MaterialTextView likeCountText;
    @NonNull
    public final AppCompatImageView likeIcon;
    @NonNull
    public final MaterialTextView nameText;
    @NonNull
    public final LinearLayout replyLayout;
    @NonNull
    public final MaterialTextView timeText;

    /**
     * The entry currently shown, or null; the views change only after setComment triggers a
     * rebind, not when this field alone is assigned.
     */
    @Bindable
    public GameCommentList comment;

    /**
     * The parameter order matters: callers pass views positionally, so swapping two of the same
     * type, such as likeCountText and timeText, would bind the wrong views without any error.
     */
    public ItemGameCommentListBinding(Object _bindingComponent, View _root
            , ShapeableImageView avatar, ExpandableTextView contentText, LinearLayout likeLayout
            , MaterialTextView likeCountText, AppCompatImageView likeIcon, MaterialTextView
            nameText, LinearLayout replyLayout, MaterialTextView timeText) {
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.contentText = contentText;
        this.likeLayout = likeLayout;
        this.likeCountText = likeCountText;
        this.likeIcon = likeIcon;
        this.nameText = nameText;
        this.replyLayout = replyLayout;
        this.timeText = timeText;
    }

    /**
     * Implementations must store the entry and request a rebind; a null entry is allowed and
     * produces an empty row.
     */
    public abstract void setComment(@Nullable GameCommentList comment);
}
