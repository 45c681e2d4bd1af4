/*
 * Describes one sold trade order as read from JSON through Gson's SerializedName keys, and
 * supplies a DiffUtil callback for list updates. Most String getters return an empty string
 * instead of the stored value when TextHelper.isNotEmpty rejects it. The callback compares through
 * those getters, so missing text fields compare as equal empty strings. The icon getter has no
 * such fallback, which is why the callback compares it with Objects.equals.
 */
package com.module.platform.data.model;

import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TradeSoldOrderList {

    /**
     * Identity and content are checked separately: an order keeps its list position by order
     * number, while a change in any compared field, from status to the time strings, marks its row
     * for rebinding.
     */
    public static DiffUtil.ItemCallback<TradeSoldOrderList> ITEM_DIFF = new DiffUtil.ItemCallback<TradeSoldOrderList>() {

        @Override
        public boolean areItemsTheSame(TradeSoldOrderList oldItem, TradeSoldOrderList newItem) {
            // The order number is the only identity key; two entries with the same number but a
            // different id count as the same item, and their differences are then caught by
            // areContentsTheSame.
            return oldItem.getOrdernumber().equals(newItem.getOrdernumber());
        }

        @Override
        public boolean areContentsTheSame(TradeSoldOrderList oldItem, TradeSoldOrderList newItem) {
            // Ints compare with ==, and the String fields call equals on getter results, which
            // fall back to an empty string rather than returning the raw field; a price rejected
            // by TextHelper.isNotEmpty and a stored "" price both read as "" and count as equal.
            return oldItem.getId() == newItem.getId() &&
                    oldItem.getGameId() == newItem.getGameId() &&
                    oldItem.getStatus() == newItem.getStatus() &&
                    oldItem.getPrice().equals(newItem.getPrice()) &&
                    oldItem.getTitle().equals(newItem.getTitle()) &&
                    oldItem.getFinishTime().equals(newItem.getFinishTime()) &&
                    oldItem.getDealTime().equals(newItem.getDealTime()) &&
                    oldItem.getAdminRemarks().equals(newItem.getAdminRemarks()) &&
                    oldItem.getCreateTime().equals(newItem.getCreateTime()) &&
                    oldItem.getUpTime().equals(newItem.getUpTime()) &&
                    oldItem.getDowntime().equals(newItem.getDowntime()) &&
                    oldItem.getGameName().equals(newItem.getGameName()) &&
                    Objects.equals(oldItem.getIcon(), newItem.getIcon());
        }
    };

    /**
     * Each annotation string must match the server's JSON key, and several Java names differ from
     * their keys (gameId for "game_id", finishTime for "finishtime"); a field can be renamed
     * without affecting parsing, but its annotation string cannot.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("ordernumber")
    private String ordernumber;
    @SerializedName("price")
    private String price;
    @SerializedName("status")
    private int status;
    @SerializedName("title")
    private String title;
    @SerializedName("finishtime")
    private String finishTime;
    @SerializedName("dealtime")
    private String dealTime;
    @SerializedName("admin_remarks")
    private String adminRemarks;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("uptime")
    private String upTime;
    @SerializedName("downtime")
    private String downtime;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("icon")
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * Falls back to an empty string when TextHelper.isNotEmpty rejects the stored number; the
     * DiffUtil identity check calls equals on this value.
     */
    public String getOrdernumber() {
        return TextHelper.isNotEmpty(ordernumber) ? ordernumber : "";
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getPrice() {
        return TextHelper.isNotEmpty(price) ? price : "";
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return TextHelper.isNotEmpty(title) ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFinishTime() {
        return TextHelper.isNotEmpty(finishTime) ? finishTime : "";
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getDealTime() {
        return TextHelper.isNotEmpty(dealTime) ? dealTime : "";
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getAdminRemarks() {
        return TextHelper.isNotEmpty(adminRemarks) ? adminRemarks : "";
    }

    public void setAdminRemarks(String adminRemarks) {
        this.adminRemarks = adminRemarks;
    }

    public String getCreateTime() {
        return TextHelper.isNotEmpty(createTime) ? createTime : "";
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpTime() {
        return TextHelper.isNotEmpty(upTime) ? upTime : "";
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public String getDowntime() {
        return TextHelper.isNotEmpty(downtime) ? downtime : "";
    }

    public void setDowntime(String downtime) {
        this.downtime = downtime;
    }

    public String getGameName() {
        return TextHelper.isNotEmpty(gameName) ? gameName : "";
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    /**
     * Returns the raw field with no empty-string fallback, so callers can receive null when the
     * JSON had no icon.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
