/*
 * Holds one trade record decoded from JSON through Gson's SerializedName keys, and carries it
 * between Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and CREATOR sends unparcelling to that constructor.
 * DIFF_CALLBACK lets a RecyclerView list adapter match rows by trade id, read through tradeIdOf.
 * It redraws a row only when one of seven displayed fields changes. Values are exposed only
 * through getters, and the class has no setters.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class TradeDetail implements Parcelable {

    /**
     * Two records are the same row when their trade ids match, and that row is redrawn only when
     * one of the compared display fields differs.
     */
    public static final DiffUtil.ItemCallback<TradeDetail> DIFF_CALLBACK = new DiffUtil.ItemCallback<TradeDetail>() {

        @Override
        public boolean areItemsTheSame(@NonNull TradeDetail oldItem, @NonNull TradeDetail newItem) {
            // Compares the int ids by value. For example, an old and a new item that both have id
            // 12 count as the same row even if every other field changed, so the adapter treats
            // the pair as a change rather than as a removal plus an insertion.
            return TradeDetail.tradeIdOf(oldItem) == TradeDetail.tradeIdOf(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull TradeDetail oldItem, @NonNull TradeDetail newItem) {
            // Objects.equals treats two nulls as equal and a null against a value as different, so
            // a field absent from both payloads does not count as a change. Fields outside these
            // seven, such as status or price, are not part of this check.
            return Objects.equals(oldItem.getIcon(), newItem.getIcon())
                    && Objects.equals(oldItem.getGameName(), newItem.getGameName())
                    && Objects.equals(oldItem.getTitle(), newItem.getTitle())
                    && Objects.equals(oldItem.getGameServer(), newItem.getGameServer())
                    && Objects.equals(oldItem.getRoleName(), newItem.getRoleName())
                    && Objects.equals(oldItem.getPayAmount(), newItem.getPayAmount())
                    && Objects.equals(oldItem.getUpTime(), newItem.getUpTime());
        }
    };

    /**
     * 记录id
     */
    @SerializedName("id")
    private int tradeId;

    /**
     * 手游id
     */
    @SerializedName("game_id")
    private int gameId;

    /**
     * 订单号
     */
    @SerializedName("ordernumber")
    private String orderNumber;

    /**
     * 标价
     */
    @SerializedName("price")
    private String price;

    /**
     * 状态
     */
    @SerializedName("status")
    private int status;

    /**
     * 手续费
     */
    @SerializedName("servicecharge")
    private String serviceCharge;

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 用户角色ID
     */
    @SerializedName("user_play_id")
    private int userPlayId;

    /**
     * 用户ID
     */
    @SerializedName("uid")
    private String uid;

    /**
     * 付款金额
     */
    @SerializedName("payamount")
    private String payAmount;

    /**
     * 交易描述
     */
    @SerializedName("describe")
    private String description;

    /**
     * 游戏大区
     */
    @SerializedName("game_server")
    private String gameServer;

    /**
     * 游戏角色昵称
     */
    @SerializedName("role_name")
    private String roleName;

    /**
     * 游戏角色ID
     */
    @SerializedName("role_id")
    private String roleId;

    /**
     * 创建订单时间字符串
     */
    @SerializedName("createtime")
    private String createTime;

    /**
     * 成交时间
     */
    @SerializedName("dealtime")
    private String dealTime;

    /**
     * 截图地址
     */
    @SerializedName("screenshot")
    private List<String> screenshots;

    /**
     * 完成时间
     */
    @SerializedName("finishtime")
    private String finishTime;

    /**
     * 订单收益
     */
    @SerializedName("profit")
    private String profit;

    /**
     * 管理员备注
     */
    @SerializedName("admin_remarks")
    private String adminRemarks;

    /**
     * Part of the content check in DIFF_CALLBACK, together with the other six displayed fields.
     */
    @SerializedName("uptime")
    private String upTime;

    @SerializedName("downtime")
    private String downTime;

    /**
     * 手游名称
     */
    @SerializedName("game_name")
    private String gameName;

    /**
     * 手游图标
     */
    @SerializedName("icon")
    private String icon;

    /**
     * 昵称
     */
    @SerializedName("nickname")
    private String nickname;

    /**
     * 是否提醒
     */
    @SerializedName("is_remind")
    private int isRemind;

    /**
     * The only long field, so it is the one value written with writeLong and read back with
     * readLong.
     */
    @SerializedName("remind_down")
    private long remindDown;

    /**
     * A Parcel carries no field names, so each read must match the type and position of its write
     * in writeToParcel. One read out of place shifts every later value.
     */
    public TradeDetail(Parcel in) {
        tradeId = in.readInt();
        gameId = in.readInt();
        orderNumber = in.readString();
        price = in.readString();
        status = in.readInt();
        serviceCharge = in.readString();
        title = in.readString();
        userPlayId = in.readInt();
        uid = in.readString();
        payAmount = in.readString();
        description = in.readString();
        gameServer = in.readString();
        roleName = in.readString();
        roleId = in.readString();
        createTime = in.readString();
        dealTime = in.readString();
        // Pairs with writeStringList in writeToParcel and rebuilds the screenshot strings as an
        // ArrayList.
        screenshots = in.createStringArrayList();
        finishTime = in.readString();
        profit = in.readString();
        adminRemarks = in.readString();
        upTime = in.readString();
        downTime = in.readString();
        gameName = in.readString();
        icon = in.readString();
        nickname = in.readString();
        isRemind = in.readInt();
        remindDown = in.readLong();
    }

    /**
     * Used by the Android framework to unparcel instances: single objects go through the Parcel
     * constructor, and newArray sizes arrays for typed array reads.
     */
    public static final Creator<TradeDetail> CREATOR = new Creator<TradeDetail>() {

        @Override
        public TradeDetail createFromParcel(Parcel in) {
            return new TradeDetail(in);
        }

        @Override
        public TradeDetail[] newArray(int size) {
            return new TradeDetail[size];
        }
    };

    @Override
    public final int describeContents() {
        // Zero means none of the written values is a file descriptor.
        return 0;
    }

    /**
     * Fixes the parcel layout that the Parcel constructor reads back, so a new field must be added
     * at the same position in both methods. The flags argument is not consulted.
     */
    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(tradeId);
        dest.writeInt(gameId);
        dest.writeString(orderNumber);
        dest.writeString(price);
        dest.writeInt(status);
        dest.writeString(serviceCharge);
        dest.writeString(title);
        dest.writeInt(userPlayId);
        dest.writeString(uid);
        dest.writeString(payAmount);
        dest.writeString(description);
        dest.writeString(gameServer);
        dest.writeString(roleName);
        dest.writeString(roleId);
        dest.writeString(createTime);
        dest.writeString(dealTime);
        dest.writeStringList(screenshots);
        dest.writeString(finishTime);
        dest.writeString(profit);
        dest.writeString(adminRemarks);
        dest.writeString(upTime);
        dest.writeString(downTime);
        dest.writeString(gameName);
        dest.writeString(icon);
        dest.writeString(nickname);
        dest.writeInt(isRemind);
        dest.writeLong(remindDown);
    }

    /**
     * Reads the private id directly and is what DIFF_CALLBACK uses to compare two records. A null
     * argument fails on the field access.
     */
    public static int tradeIdOf(@NonNull TradeDetail of) {
        return of.tradeId;
    }

    public final int getTradeId() {
        return tradeId;
    }

    public final int getGameId() {
        return gameId;
    }

    public final String getPrice() {
        return price;
    }

    public final String getTitle() {
        return title;
    }

    public final String getGameServer() {
        return gameServer;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final String getPayAmount() {
        return payAmount;
    }

    public final String getGameName() {
        return gameName;
    }

    public final String getRoleName() {
        return roleName;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getUpTime() {
        return upTime;
    }

    public final List<String> getScreenshots() {
        return screenshots;
    }

    public final String getOrderNumber() {
        return orderNumber;
    }

    public final String getDescription() {
        return description;
    }

    public final String getRoleId() {
        return roleId;
    }

    public final String getFinishTime() {
        return finishTime;
    }

    public final int getIsRemind() {
        return isRemind;
    }

    public final int getStatus() {
        return status;
    }

    public final String getAdminRemarks() {
        return adminRemarks;
    }

    public final String getProfit() {
        return profit;
    }

    public final long getRemindDown() {
        return remindDown;
    }

    public final String getDealTime() {
        return dealTime;
    }
}
