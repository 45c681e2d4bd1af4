/*
 * Represents one trade record shown on a game's detail page, parsed by Gson from the
 * SerializedName keys. It extends DiffUtil.ItemCallback so an instance can compare two records:
 * identity is the record id, and content is the seven display fields.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public class GameDetailTradeRecord extends DiffUtil.ItemCallback {
    @SerializedName("id")
    private int recordId;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("payamount")
    private String payAmount;
    @SerializedName("price")
    private String price;
    @SerializedName("ordernumber")
    private String orderNumber;
    @SerializedName("title")
    private String title;
    @SerializedName("features")
    private String features;
    @SerializedName("icon")
    private String icon;
    @SerializedName("game_server")
    private String gameServer;
    @SerializedName("game_name")
    private String gameName;

    @Override
    public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        GameDetailTradeRecord oldData = (GameDetailTradeRecord) oldItem;
        GameDetailTradeRecord nowData = (GameDetailTradeRecord) newItem;
        return oldData.gameName.equals(nowData.gameName)
                && oldData.icon.equals(nowData.icon)
                && oldData.gameServer.equals(nowData.gameServer)
                && oldData.price.equals(nowData.price)
                && oldData.payAmount.equals(nowData.payAmount)
                && oldData.title.equals(nowData.title)
                && oldData.orderNumber.equals(nowData.orderNumber);
    }

    @Override
    public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        GameDetailTradeRecord oldData = (GameDetailTradeRecord) oldItem;
        GameDetailTradeRecord nowData = (GameDetailTradeRecord) newItem;
        return oldData.recordId == nowData.recordId;
    }

    public final String getGameServer() {
        return gameServer;
    }

    public final String getIcon() {
        return icon;
    }

    public final int getRecordId() {
        return recordId;
    }

    public final String getPayAmount() {
        return payAmount;
    }

    public final String getPrice() {
        return price;
    }

    public final String getTitle() {
        return title;
    }
}
