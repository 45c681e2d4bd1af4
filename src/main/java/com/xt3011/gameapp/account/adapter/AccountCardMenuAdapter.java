/*
 * Binds the account card-menu row. At creation, each of the three tap targets (card, wallet, gift)
 * gets a debounced MenuClickListener, with indexes 0, 1 and 2 identifying the button. At bind, the
 * card and gift counts are parsed and capped at "99+", while the wallet shows the money string
 * unchanged. Each count badge is then shifted left after layout and made visible.
 */
package com.xt3011.gameapp.account.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.android.basis.adapter.recyclerview.QuickListAdapter;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.ViewHelper;
import com.module.platform.data.model.AccountAmount;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ItemAccountCardMenuBinding;

import inflater.BindingInflater;

import app.account.menu.MenuClickListener;

public class AccountCardMenuAdapter extends QuickListAdapter {
    public Runnable firstClickAction, secondClickAction, thirdClickAction;

    public AccountCardMenuAdapter() {
        super(new AccountAmount());
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_account_card_menu;
    }

    @NonNull
    @Override
    public ViewDataBinding createBinding(int viewType, ViewGroup parent) {
        ItemAccountCardMenuBinding binding = (ItemAccountCardMenuBinding) BindingInflater.inflate(viewType, parent);
        // Listeners are attached once per created binding rather than on every bind, so the index
        // alone tells the listener which button was tapped.
        ViewHelper.setDebouncedClickListener(new MenuClickListener(this, 0), binding.card);
        ViewHelper.setDebouncedClickListener(new MenuClickListener(this, 1), binding.wallet);
        ViewHelper.setDebouncedClickListener(new MenuClickListener(this, 2), binding.gift);
        return binding;
    }

    @Override
    public void onBindItem(@NonNull ViewDataBinding binding, int i, @NonNull Object o) {
        ItemAccountCardMenuBinding b = (ItemAccountCardMenuBinding) binding;
        AccountAmount item = (AccountAmount) o;
        //卡券
        int cardTotal = FormatUtils.parseNumber(item.getCardTotal()).intValue();
        // Counts above 99 collapse to "99+": 150 shows "99+", while 99 shows "99".
        b.cardCount.setText(cardTotal > 99?"99+":String.valueOf(cardTotal));

        //钱包
        b.walletCount.setText(item.getMoney());

        //礼包
        int giftTotal = FormatUtils.parseNumber(item.getGiftTotal()).intValue();
        // Same cap written the other way round: 99 or less prints the number, otherwise "99+".
        b.giftCount.setText(giftTotal <= 99?String.valueOf(giftTotal):"99+");

        // 按测量后的宽度偏移数量角标再显示
        b.getRoot().post(() -> {
            b.cardCount.setTranslationX(b.cardCount.getWidth() / -2F);
            b.cardCount.setVisibility(View.VISIBLE);

            // The wallet badge also moves back by its start margin: width 40 and margin 8 give a
            // translation of -20 - 8 = -28.
            b.walletCount.setTranslationX(b.walletCount.getWidth() / -2F - ((ViewGroup.MarginLayoutParams)b.walletCount.getLayoutParams()).getMarginStart());
            b.walletCount.setVisibility(View.VISIBLE);

            b.giftCount.setTranslationX(b.giftCount.getWidth() / -2F);
            b.giftCount.setVisibility(View.VISIBLE);
        });
    }
}
