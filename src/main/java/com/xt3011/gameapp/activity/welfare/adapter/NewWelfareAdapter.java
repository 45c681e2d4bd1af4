/*
 * Binds each NewWelfareList entry into an item_new_welfare row: the amount with a half-size
 * currency symbol, the threshold, range and validity text, and an action button whose label and
 * tint follow the receive state. The nested ItemDiffCallback lets a diff-based list update match
 * rows by id and rebind only rows whose shown fields changed.
 */
package com.xt3011.gameapp.activity.welfare.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.bean.NewWelfareList;
import com.xt3011.gameapp.uitls.BigDecimalHelper;

import java.util.List;

public class NewWelfareAdapter extends BaseQuickAdapter<NewWelfareList, BaseViewHolder> {

    public NewWelfareAdapter() {
        super(R.layout.item_new_welfare);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewWelfareList item) {

        // The amount goes through setTextCurrencyAmount so the symbol and the number get separate
        // text sizes, while the other fields are set as plain text.
        setTextCurrencyAmount(helper.getView(R.id.new_welfare_amount), item.getAmount());
        helper.setText(R.id.new_welfare_regular, item.getThreshold());
        helper.setText(R.id.new_welfare_range, String.format("使用范围：%s", item.getRange()));
        helper.setText(R.id.new_welfare_validity, String.format("有效期：%s", item.getTermOf()));
        // Only a receive value of 2 selects the button and gives it the first label and tint. Any
        // other value, such as 0 or 1, gets the second style.
        setActionViewState(helper.getView(R.id.new_welfare_action), item.getReceive() == 2);

    }

    private void setTextCurrencyAmount(TextView textView, String amount) {

        // getTextSize returns pixels and AbsoluteSizeSpan(int) also takes pixels, so no unit
        // conversion is needed. For a 40px view the symbol gets 20px, and integer division rounds
        // odd sizes down.
        int textSize = (int) textView.getTextSize();
        int symbolSize = textSize / 2;

        String symbol = BigDecimalHelper.getCurrencySymbol();
        // Only intValue of the formatted amount is appended, so the shown number carries no
        // fractional digits.
        String text = symbol + BigDecimalHelper.format(amount).intValue();
        // Currency symbol at half size, amount at full size
        Spannable span = new SpannableString(text);
        // With symbol "¥" and amount 100 the text is "¥100". The first span covers index 0 to 1
        // and the second covers 1 to 4.
        span.setSpan(new AbsoluteSizeSpan(symbolSize), 0, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(textSize), symbol.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);

    }

    private void setActionViewState(TextView actionView, boolean selected) {

        actionView.setSelected(selected);
        if (selected) {

            actionView.setText("领取");
            actionView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F67940")));

        } else {

            actionView.setText("去使用");
            actionView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3AB998")));

        }

    }

    public static class ItemDiffCallback extends BaseQuickDiffCallback<NewWelfareList> {

        public ItemDiffCallback(List<NewWelfareList> oldList) {
            super(oldList);
        }

        @Override
        protected boolean areItemsTheSame(NewWelfareList oldItem, NewWelfareList newItem) {
            // Rows are paired by id first. areContentsTheSame is then consulted only for pairs
            // whose ids match.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        protected boolean areContentsTheSame(NewWelfareList oldItem, NewWelfareList newItem) {

            // Every string getter of oldItem is dereferenced, so termOf, amount, range and
            // threshold must be non-null. A false result makes the row rebind through convert.
            return oldItem.getReceive() == newItem.getReceive()
                    && oldItem.getTermOf().equals(newItem.getTermOf())
                    && oldItem.getAmount().equals(newItem.getAmount())
                    && oldItem.getRange().equals(newItem.getRange())
                    && oldItem.getThreshold().equals(newItem.getThreshold());

        }
    }

}
