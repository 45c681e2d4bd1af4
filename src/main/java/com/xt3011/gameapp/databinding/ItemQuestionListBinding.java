/*
 * Exposes the index, title, title background and content views of a question list row as final
 * fields. There is no bindable variable, so nothing in the binding writes their content.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemQuestionListBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView questionContent;
    @NonNull
    public final MaterialTextView questionIndex;
    @NonNull
    public final MaterialTextView questionTitle;
    @NonNull
    public final AppCompatImageView questionTitleBackground;

    public ItemQuestionListBinding(Object _bindingComponent, View _root, MaterialTextView questionContent,
                                   MaterialTextView questionIndex, MaterialTextView questionTitle, AppCompatImageView questionTitleBackground) {
        // Zero observable slots, since the row has no variable to watch.
        super(_bindingComponent, _root, 0);
        this.questionContent = questionContent;
        this.questionIndex = questionIndex;
        this.questionTitle = questionTitle;
        this.questionTitleBackground = questionTitleBackground;
    }
}
