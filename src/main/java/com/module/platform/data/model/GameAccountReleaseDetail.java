/*
 * Read-only detail of one game account release decoded from JSON, each field bound to its key by
 * @SerializedName and exposed only through a getter. The class has no setters and no constructor
 * that takes values. Its values therefore come only from a deserializer that writes fields
 * directly; built any other way, every String and list is null and every int 0. Money amounts and
 * times are kept as the received Strings, and status and the remind flags as plain ints.
 */
package com.module.platform.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameAccountReleaseDetail {
    @SerializedName("id")
    private int id;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("ordernumber")
    private String orderNumber;
    @SerializedName("price")
    private String price;
    @SerializedName("status")
    private int status;
    @SerializedName("servicecharge")
    private String serviceCharge;
    @SerializedName("title")
    private String title;
    @SerializedName("user_play_id")
    private int userPlayId;
    @SerializedName("uid")
    private String uid;
    @SerializedName("payamount")
    private String payAmount;
    @SerializedName("describe")
    private String describe;
    @SerializedName("game_server")
    private String gameServer;
    @SerializedName("role_name")
    private String roleName;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("downtime")
    private String downtime;
    @SerializedName("uptime")
    private String uptime;
    @SerializedName("admin_remarks")
    private String adminRemarks;
    @SerializedName("profit")
    private String profit;
    @SerializedName("finishtime")
    private String finishTime;
    @SerializedName("dealtime")
    private String dealTime;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("screenshot")
    private List<String> screenshot;
    @SerializedName("is_remind")
    private int isRemind;
    @SerializedName("remind_down")
    private int remindDown;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("icon")
    private String icon;
    @SerializedName("game_name")
    private String gameName;

    public int getId() {
        return id;
    }

    public int getGameId() {
        return gameId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * price, serviceCharge, payAmount and profit are Strings; any arithmetic on them needs parsing
     * by the caller.
     */
    public String getPrice() {
        return price;
    }

    /**
     * status is an int code whose values are not defined in this class.
     */
    public int getStatus() {
        return status;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getTitle() {
        return title;
    }

    public int getUserPlayId() {
        return userPlayId;
    }

    public String getUid() {
        return uid;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getDescribe() {
        return describe;
    }

    public String getGameServer() {
        return gameServer;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    /**
     * createTime, dealTime, finishTime, uptime and downtime are returned exactly as received, with
     * no formatting.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getDealTime() {
        return dealTime;
    }

    /**
     * Returns the stored list itself, null when the "screenshot" key was absent.
     */
    public List<String> getScreenshot() {
        return screenshot;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getProfit() {
        return profit;
    }

    public String getAdminRemarks() {
        return adminRemarks;
    }

    public String getUptime() {
        return uptime;
    }

    public String getDowntime() {
        return downtime;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * isRemind and remindDown are ints, 0 when their keys were missing.
     */
    public int getIsRemind() {
        return isRemind;
    }

    public int getRemindDown() {
        return remindDown;
    }
}
