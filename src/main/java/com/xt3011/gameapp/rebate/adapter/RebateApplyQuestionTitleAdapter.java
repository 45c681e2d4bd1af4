/*
 * Shows plain String titles, one per row, in the title text view.
 */
package com.xt3011.gameapp.rebate.adapter;

import app.binding.BindingInflater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemRebateApplyQuestionTitleBinding;

/**
 * @describe 常见问题标题。
 */
public class RebateApplyQuestionTitleAdapter extends QuickListAdapter {

    public RebateApplyQuestionTitleAdapter() {
        // Both checks use String.equals, so a title whose text changes counts as a different item:
        // DiffUtil removes the old row and inserts a new one instead of rebinding it in place, and
        // equal strings always count as the same item.
        super(new DiffUtil.ItemCallback<String>() {
            @Override
            public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    public final ViewDataBinding createBinding(int typePosition, ViewGroup parent) {
        return BindingInflater.inflate(R.layout.item_rebate_apply_question_title, parent);
    }

    @Override
    public final void onBindItem(
            @NonNull ViewDataBinding binding, int position, @NonNull Object item) {
        ItemRebateApplyQuestionTitleBinding item_binding = (ItemRebateApplyQuestionTitleBinding) binding;
        // Items must be Strings; any other type throws a ClassCastException at this cast.
        String text = (String) item;
        item_binding.titleText.setText(text);
    }
}
