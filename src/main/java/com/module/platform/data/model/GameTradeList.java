/*
 * Represents one game trade row parsed by Gson and is also its own DiffUtil.ItemCallback, so any
 * instance can diff two lists of these rows. Rows are matched by their server id, and a matched
 * pair counts as unchanged only when the six fields compared in areContentsTheSame agree.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public class GameTradeList extends DiffUtil.ItemCallback {
    @SerializedName("id")
    private int id;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("price")
    private String price;
    @SerializedName("payamount")
    private String payAmount;
    @SerializedName("title")
    private String title;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("ordernumber")
    private String orderNumber;
    @SerializedName("game_server")
    private String gameServer;
    @SerializedName("features")
    private String features;

    /**
     * Both arguments are cast to GameTradeList, so any other type throws ClassCastException. Two
     * rows with the same id are the same item even when every other field differs.
     */
    @Override
    public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        GameTradeList e1 = (GameTradeList) oldItem;
        GameTradeList e2 = (GameTradeList) newItem;
        return e1.id == e2.id;
    }

    /**
     * orderNumber, createTime and features are not compared, so a change in only those fields is
     * reported as no change. equals is called on the old row's strings, so each of them must be
     * non-null.
     */
    @Override
    public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        GameTradeList e1 = (GameTradeList) oldItem;
        GameTradeList e2 = (GameTradeList) newItem;
        return e1.gameName.equals(e2.gameName) &&
                e1.icon.equals(e2.icon) &&
                e1.price.equals(e2.price) &&
                e1.payAmount.equals(e2.payAmount) &&
                e1.title.equals(e2.title) &&
                e1.gameServer.equals(e2.gameServer);
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getGameName() {
        return gameName;
    }

    public final String getPrice() {
        return price;
    }

    public final String getPayAmount() {
        return payAmount;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getGameServer() {
        return gameServer;
    }

    public final String getOrderNumber() {
        return orderNumber;
    }
}
