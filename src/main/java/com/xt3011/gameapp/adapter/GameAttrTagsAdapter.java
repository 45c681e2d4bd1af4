/*
 * Draws one tag label. Entries whose first value is 1 get the highlighted background and color,
 * and any other value is shown plain.
 */
package com.xt3011.gameapp.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xt3011.gameapp.R;

public class GameAttrTagsAdapter extends BaseQuickAdapter<Pair<Integer, String>, BaseViewHolder> {

    public GameAttrTagsAdapter() {
        super(R.layout.item_game_attr_tags);
    }

    @Override
    protected void convert(BaseViewHolder holder, Pair<Integer, String> item) {
        final AppCompatTextView view = holder.getView(R.id.game_attr_tag);
        view.setText(item.second);

        // Any first value other than 1, such as 2 for key tags, clears the background.
        final boolean isRecomment = item.first == 1;
        if (isRecomment) {
            view.setBackgroundResource(R.drawable.bg_select_recomment_label);
            view.setTextColor(holder.itemView.getResources().getColor(R.color.tag_text_f7642a));
        } else {
            view.setBackground(null);
            view.setTextColor(holder.itemView.getResources().getColor(R.color.zi_back_9));
        }
    }
}
