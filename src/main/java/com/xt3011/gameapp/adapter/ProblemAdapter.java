/*
 * Shows a numbered list of problem titles: BaseQuickAdapter inflates item_problem_apply_layout for
 * each row and convert fills in its text.
 */
package com.xt3011.gameapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.ProblemBean;

import java.util.ArrayList;

public class ProblemAdapter extends BaseQuickAdapter<ProblemBean,BaseViewHolder> {
    public ProblemAdapter(ArrayList<ProblemBean> list) {
        super(R.layout.item_problem_apply_layout,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemBean item) {
        // Adding one to the zero-based position numbers rows from 1, so position 0 shows
        // "1.Title".
        helper.setText(R.id.tv_title,helper.getPosition()+1+"."+item.getTitle());
    }
}
