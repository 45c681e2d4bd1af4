/*
 * Exposes a comment dialog's outer ConstraintLayout, its text field and the send layout as final
 * fields of one binding.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCommentEditBinding extends ViewDataBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatEditText commentEditText;
    @NonNull
    public final LinearLayout sendCommentLayout;

    /**
     * Here the outer layout is itself a field, so the subclass passes the mapped root view in as
     * rootLayout.
     */
    public DialogCommentEditBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, AppCompatEditText commentEditText, LinearLayout sendCommentLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.commentEditText = commentEditText;
        this.sendCommentLayout = sendCommentLayout;
    }
}
