/*
 * Binds each NoticeArticle to a question-list row by handing it to the layout's data binding,
 * which decides what is shown; RebateApplyQuestionListFragment uses it, with NoticeArticle's
 * shared diff callback.
 */
package com.xt3011.gameapp.rebate.adapter;

import app.binding.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemRebateApplyQuestionListBinding;

import app.model2.NoticeArticle;

/**
 * @describe 常见问题列表适配器。
 */
public class RebateApplyQuestionListAdapter extends QuickListAdapter {

    public RebateApplyQuestionListAdapter() {
        super(NoticeArticle.noticeDiffCallback);
    }

    @Override
    public final ViewDataBinding createBinding(int typePosition, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_rebate_apply_question_list, parent);
    }

    @Override
    public final void onBindItem(
            @NonNull ViewDataBinding binding, int position, @NonNull Object item) {
        ItemRebateApplyQuestionListBinding item_binding = (ItemRebateApplyQuestionListBinding) binding;
        NoticeArticle question_item = (NoticeArticle) item;
        // Only the binding variable is set here, so any change to the row's text or format belongs
        // in item_rebate_apply_question_list.
        item_binding.setQuestion(question_item);
    }
}
