/*
 * Lists questions numbered by their position, each with its title and description.
 */
package com.xt3011.gameapp.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.mine.QuestionBean;

import java.util.List;

public class QuestionListAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public QuestionListAdapter(List<QuestionBean> data) {
        super(R.layout.adapter_question_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        // The number is the layout position plus one, so the first row reads "1." followed by its
        // title.
        helper.setText(R.id.xt_question_list_item_title, (helper.getLayoutPosition() + 1) + "." + item.getTitle())
                .setText(R.id.xt_question_list_item_content, item.getDescription());
    }
}
