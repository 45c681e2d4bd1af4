/*
 * Binds gift rows from GiftBoxList items, showing progress and a receive button whose image,
 * colors and enabled state follow the gift's progress and status. onBindItem stores the chosen
 * button drawable in the button's tag. onViewDetachedFromWindow clears the image, and
 * onViewAttachedToWindow puts the tagged drawable back, so a reattached row still shows its button
 * without a fresh bind. The receive click listener is created once per holder in createBinding.
 */
package com.xt3011.gameapp.game.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.adapter.recyclerview.QuickViewHolder;
import com.android.basis.helper.ColorUtils;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.GiftBoxList;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemGameDetailGiftBinding;

import inflater.BindingInflater;

import app.listener2.DispatchClickListener;

import app.ui.callback2.OnItemClickListener;

public class GameDetailGiftAdapter extends QuickListAdapter {

    public OnItemClickListener<GiftBoxList> receiveCallback;

    public GameDetailGiftAdapter() {
        super(GiftBoxList.diffCallback);
    }

    @Override
    public final ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        // viewType is the layout id from getItemViewType, so this inflates item_game_detail_gift.
        ItemGameDetailGiftBinding b = (ItemGameDetailGiftBinding) BindingInflater.inflate(viewType, parent);
        // 点击领取礼包
        ViewHelper.setDebouncedClickListener(new DispatchClickListener(12, this, b),
                b.receiveButton);
        return b;
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull QuickViewHolder holder) {
        ItemGameDetailGiftBinding b = (ItemGameDetailGiftBinding) holder.binding;
        Object tag = b.receiveButton.getTag();
        // Only a Drawable tag is restored; with no tag, the button stays empty until the next
        // bind.
        if (tag instanceof Drawable) {
            b.receiveButton.setImageDrawable((Drawable) tag);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull QuickViewHolder holder) {
        ItemGameDetailGiftBinding b = (ItemGameDetailGiftBinding) holder.binding;
        b.receiveButton.setImageDrawable(null);
    }

    @Override
    public final void onBindItem(@NonNull ViewDataBinding binding, int absoluteAdapterPosition,
                              @NonNull Object item) {
        ItemGameDetailGiftBinding b = (ItemGameDetailGiftBinding) binding;
        GiftBoxList giftBoxList = (GiftBoxList) item;
        b.progressBar.setProgress(giftBoxList.getProgressPercent());
        b.setGift(giftBoxList);

        Context context = b.getRoot().getContext();
        // Below 100 percent the gift is still open. At 99 the bar is enabled and uses the accent
        // and primary text colors; at 100 or more, both texts use the fixed #FFCBCBCB literal.
        boolean flag = giftBoxList.getProgressPercent() < 100;
        b.progressBar.setEnabled(flag);

        int progressColor = flag ? ColorUtils.getThemeColor(context, R.attr.colorAccent) :
                Color.parseColor("#FFCBCBCB");
        int textColor = flag ? ColorUtils.getThemeColor(context, R.attr.textColorPrimary) :
                Color.parseColor("#FFCBCBCB");
        b.giftName.setTextColor(textColor);
        b.progressPercent.setTextColor(progressColor);

        // Status 1 wins over progress: such a gift shows the finish icon, and its button is
        // disabled even below 100 percent.
        if (giftBoxList.getGiftStatus() == 1) {
            Drawable drawableReceive = ContextCompat.getDrawable(context, R.drawable.icon_card_voucher_finish);
            b.receiveButton.setImageDrawable(drawableReceive);
            // The drawable is kept in the tag so that onViewAttachedToWindow can restore it after
            // detach clears the image.
            b.receiveButton.setTag(drawableReceive);
            b.receiveButton.setClickable(false);
            b.receiveButton.setEnabled(false);
        } else {
            // Otherwise an open gift gets the receive icon and a clickable button, while a full
            // one gets the completed icon and a disabled button.
            Drawable drawableCommon = ContextCompat.getDrawable(context, flag ?
                    R.drawable.icon_card_voucher_receive : R.drawable.icon_card_voucher_completed);
            b.receiveButton.setImageDrawable(drawableCommon);
            b.receiveButton.setTag(drawableCommon);
            b.receiveButton.setClickable(flag);
            b.receiveButton.setEnabled(flag);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return R.layout.item_game_detail_gift;
    }
}
