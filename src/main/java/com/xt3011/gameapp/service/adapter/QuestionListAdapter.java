/*
 * Binds question items into a numbered list through a view-binding based QuickListAdapter, which
 * diffs items with QuestionPage.questionDiffCallback. Each row shows its 1-based index, its title
 * and its description. It then posts a task to the title view that carries the adapter, the row
 * binding and the constraint layout params of the title background.
 */
package com.xt3011.gameapp.service.adapter;

import app.binding.BindingInflater;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.download2.UiTaskRunnable;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemQuestionListBinding;

import app.model2.QuestionPage;

public class QuestionListAdapter extends QuickListAdapter<QuestionPage.Question, ItemQuestionListBinding> {

    /**
     * Read once at construction from the x200 dimension as whole pixels, and fixed afterwards.
     */
    public final int itemHeight;
    public QuestionListAdapter(@NonNull Context context) {
       super(QuestionPage.questionDiffCallback);
       itemHeight = context.getResources().getDimensionPixelSize(R.dimen.x200);
    }

    @Override
    public final ItemQuestionListBinding createBinding(int layoutResId, ViewGroup parent) {
        // Inflates item_question_list whatever layoutResId is passed in.
        return BindingInflater.inflate(R.layout.item_question_list, parent);
    }

    @Override
    public final void onBindItem(@NonNull ItemQuestionListBinding boundView, int position, @NonNull QuestionPage.Question itemData) {
        // Positions are zero-based, so the first row, position 0, shows "1".
        boundView.questionIndex.setText(String.format("%s", 1 + position));
        boundView.questionTitle.setText(itemData.getTitle());
        boundView.questionContent.setText(itemData.getDescription());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) boundView.questionTitleBackground.getLayoutParams();
        // Posted so that it runs later on the UI thread, after this bind has set the title and
        // content text.
        boundView.questionTitle.post(new UiTaskRunnable(this, boundView, 10, layoutParams));
    }
}
