/*
 * Holds an account's balance as three numeric strings read from the JSON keys money, cardtotal and
 * gifttotal, and serves as its own DiffUtil callback for list updates. Each getter returns "0" in
 * place of any value TextHelper.isNotBlank rejects. The diff compares values through those
 * getters, so a rejected value and a literal "0" count as equal content.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

public class AccountAmount extends DiffUtil.ItemCallback {

    @SerializedName("money")
    private final String money;

    @SerializedName("cardtotal")
    private final String cardTotal;

    @SerializedName("gifttotal")
    private final String giftTotal;

    /**
     * Starts every total at "0". Gson keeps these values for any key absent from the JSON.
     */
    public AccountAmount() {
        money = "0";
        cardTotal = "0";
        giftTotal = "0";
    }

    @Override
    public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        AccountAmount old = (AccountAmount) oldItem;
        AccountAmount item = (AccountAmount) newItem;
        // Any two amounts count as the same item, so DiffUtil always goes on to areContentsTheSame
        // to decide whether the shown values changed.
        return true;
    }

    @Override
    public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        AccountAmount old = (AccountAmount) oldItem;
        AccountAmount item = (AccountAmount) newItem;
        return old.getMoney().equals(item.getMoney()) &&
                old.getCardTotal().equals(item.getCardTotal()) &&
                old.getGiftTotal().equals(item.getGiftTotal());
    }

    public final String getMoney() {
        return TextHelper.isNotBlank(money) ? money : "0";
    }

    public final String getCardTotal() {
        return TextHelper.isNotBlank(cardTotal) ? cardTotal : "0";
    }

    public final String getGiftTotal() {
        return TextHelper.isNotBlank(giftTotal) ? giftTotal : "0";
    }

    @NonNull
    @Override
    public final String toString() {
        return JSONHelper.toJson(this);
    }
}
