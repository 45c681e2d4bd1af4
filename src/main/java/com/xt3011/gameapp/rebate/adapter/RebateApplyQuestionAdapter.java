/*
 * Shows each common question as one line of text with its number in front, and compares items with
 * NoticeArticle's shared diff callback.
 */
package com.xt3011.gameapp.rebate.adapter;

import app.binding.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemRebateApplyQuestionBinding;

import app.model2.NoticeArticle;

/**
 * @describe 常见问题列表适配器。
 */
public class RebateApplyQuestionAdapter extends QuickListAdapter {

    public RebateApplyQuestionAdapter() {
        super(NoticeArticle.noticeDiffCallback);
    }

    @Override
    public final ViewDataBinding createBinding(int typePosition, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_rebate_apply_question, parent);
    }

    @Override
    public final void onBindItem(
            @NonNull ViewDataBinding binding, int position, @NonNull Object item) {
        ItemRebateApplyQuestionBinding item_binding = (ItemRebateApplyQuestionBinding) binding;
        NoticeArticle question_item = (NoticeArticle) item;
        // The number is position + 1, so the row at position 0 reads "1." followed by the title,
        // for example "1.How to apply"; %s prints the int in its string form.
        item_binding.questionText.setText(String.format("%s.%s",
                position + 1, question_item.getTitle()));
    }
}
