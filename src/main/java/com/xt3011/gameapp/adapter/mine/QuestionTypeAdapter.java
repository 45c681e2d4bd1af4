/*
 * Binds each question type to a row showing its icon, loaded through Utils.loadImageGlide, and its
 * name.
 */
package com.xt3011.gameapp.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.mine.QuestionTypeBean;
import com.xt3011.gameapp.uitls.Utils;

import java.util.List;

public class QuestionTypeAdapter extends BaseQuickAdapter<QuestionTypeBean, BaseViewHolder> {

    public QuestionTypeAdapter(List<QuestionTypeBean> data) {
        super(R.layout.adapter_question_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionTypeBean item) {
        ImageView iconView = helper.getView(R.id.xt_question_item_icon);
        // The image is loaded into the view found in this holder, so each recycled row gets the
        // icon of the item it now shows.
        Utils.loadImageGlide(item.getIcon(), iconView);
        helper.setText(R.id.xt_question_item_name, item.getName());
    }
}
