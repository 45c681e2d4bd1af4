/*
 * Declares a question row binding with one bindable NoticeArticle and no view fields;
 * ItemRebateApplyQuestionListBindingImpl holds the title and content views and writes the article
 * into them.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.NoticeArticle;

public abstract class ItemRebateApplyQuestionListBinding extends ViewDataBinding {

    @Bindable
    public NoticeArticle mQuestion;

    public ItemRebateApplyQuestionListBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setQuestion(@Nullable NoticeArticle item);
}
