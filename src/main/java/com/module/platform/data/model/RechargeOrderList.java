/*
 * Models one row of a recharge order list as Gson reads it through the SerializedName keys, with
 * setters for every field and a DiffUtil callback for list display. Rows are keyed by order number
 * and redrawn when the game name, order amount or creation time changes. The first goods name is
 * available through getItemGoodsName.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeOrderList {
    public static final DiffUtil.ItemCallback<RechargeOrderList> ITEM_DIFF = new DiffUtil.ItemCallback<RechargeOrderList>() {
        @Override
        public boolean areItemsTheSame(@NonNull RechargeOrderList oldItem, @NonNull RechargeOrderList newItem) {
            // The order number is the row identity and must be non-null, since equals is called on
            // the old row's value.
            return oldItem.getOrdernumber().equals(newItem.getOrdernumber());
        }

        @Override
        public boolean areContentsTheSame(@NonNull RechargeOrderList oldItem, @NonNull RechargeOrderList newItem) {
            // Uses getGameName, which reads the game_name key, not gamename. Status, pay amount,
            // icon and goods take no part, so a change limited to them makes DiffUtil report no
            // change for the row.
            return oldItem.getGameName().equals(newItem.getGameName()) && oldItem.getOrderamount().equals(newItem.getOrderamount()) && oldItem.getCreatetime().equals(newItem.getCreatetime());
        }
    };
    @SerializedName("ordernumber")
    private String ordernumber;
    @SerializedName("game_id")
    private int gameId;
    /**
     * Two JSON keys carry a game name here: game_name fills gameName and gamename fills gamename.
     * Each has its own getter, and the two are never synchronised.
     */
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("orderamount")
    private String orderamount;
    @SerializedName("status")
    private int status;
    @SerializedName("createtime")
    private String createtime;
    @SerializedName("payamount")
    private String payamount;
    @SerializedName("icon")
    private String icon;
    @SerializedName("cp_id")
    private int cpId;
    @SerializedName("gamename")
    private String gamename;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("order_goods")
    private List<Goods> orderGoods;


    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(String orderamount) {
        this.orderamount = orderamount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCpId() {
        return cpId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the game_name value; getGamename above returns the other key.
     */
    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public List<Goods> getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(List<Goods> orderGoods) {
        this.orderGoods = orderGoods;
    }

    /**
     * Reads the first Goods entry's name field directly. It yields an empty string when the list
     * is null or empty, for example after setOrderGoods(null) or when the key is missing from the
     * JSON.
     */
    public String getItemGoodsName() {
        if (getOrderGoods() != null && getOrderGoods().size() > 0) {
            return getOrderGoods().get(0).name;
        }
        return "";
    }

    public static class Goods {
        @SerializedName("name")
        private String name;
        @SerializedName("details")
        private String details;

        public String getName() {
            return name;
        }

        public String getDetails() {
            return details;
        }

    }
}
