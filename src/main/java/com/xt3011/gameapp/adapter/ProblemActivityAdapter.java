/*
 * Binds ProblemBean items into rows showing the title and description. Tapping a row opens
 * ProblemDetailsActivity with the whole bean passed as the "itemDetails" extra.
 */
package com.xt3011.gameapp.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.activity.ProblemDetailsActivity;
import com.xt3011.gameapp.bean.ProblemBean;

import java.util.ArrayList;

public class ProblemActivityAdapter extends BaseQuickAdapter<ProblemBean, BaseViewHolder> {
    public ProblemActivityAdapter(ArrayList<ProblemBean> list) {
        super(R.layout.item_problem_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getDescription());
        LinearLayout ll_problem = helper.getView(R.id.ll_problem);
        // A new listener is set on each bind, so the captured item always matches the bean this
        // recycled row now shows.
        ll_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ProblemDetailsActivity.class)
                        .putExtra("itemDetails", item));
            }
        });

    }
}
