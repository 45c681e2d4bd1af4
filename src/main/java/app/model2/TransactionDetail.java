/*
 * Gson fills each private field from its snake_case key, and getters hand the values back
 * unchanged. Numeric keys default to 0 when absent, while strings and the screenshot list stay
 * null. Money fields price, servicecharge, profit and payamount arrive and leave as strings, so
 * any arithmetic or formatting falls to the caller.
 */
package app.model2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单详情: one trade listing as Transaction/getTransactiondtile returns it, read back into the
 * release form when a listing is edited.
 */
public final class TransactionDetail {

    /**
     * id, remind_down, uptime, downtime, ordernumber, is_remind, dealtime, finishtime,
     * admin_remarks and createtime are parsed but have no getter here.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("status")
    private int status;
    @SerializedName("icon")
    private String icon;
    /**
     * game_id and user_play_id are ints, while role_id and uid below are strings, so the two kinds
     * of id are not interchangeable as types.
     */
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("user_play_id")
    private int userPlayId;
    @SerializedName("remind_down")
    private int remindDown;
    @SerializedName("uptime")
    private String upTime;
    @SerializedName("downtime")
    private String downTime;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("title")
    private String title;
    /**
     * price, servicecharge and profit are kept as the strings received; nothing here checks that
     * they add up or parse as numbers.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("servicecharge")
    private String serviceCharge;
    @SerializedName("profit")
    private String profit;
    @SerializedName("ordernumber")
    private String orderNumber;
    @SerializedName("payamount")
    private String payAmount;
    @SerializedName("game_server")
    private String gameServer;
    @SerializedName("is_remind")
    private int isRemind;
    @SerializedName("dealtime")
    private String dealTime;
    @SerializedName("finishtime")
    private String finishTime;
    @SerializedName("describe")
    private String describe;
    @SerializedName("admin_remarks")
    private String adminRemarks;
    /**
     * The JSON key screenshot maps to the list screenshots; getScreenshots returns that list
     * itself, null when the key was absent.
     */
    @SerializedName("screenshot")
    private List<String> screenshots;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("role_name")
    private String roleName;
    @SerializedName("uid")
    private String uid;
    @SerializedName("createtime")
    private String createTime;

    /**
     * The raw status int as received, 0 when the key was missing; no mapping to a named status
     * happens here.
     */
    public final int getStatus() {
        return this.status;
    }

    public final int getGameId() {
        return this.gameId;
    }

    public final int getUserPlayId() {
        return this.userPlayId;
    }

    @Nullable
    public final List<String> getScreenshots() {
        return this.screenshots;
    }

    @Nullable
    public final String getDescribe() {
        return this.describe;
    }

    @Nullable
    public final String getGameServer() {
        return this.gameServer;
    }

    @Nullable
    public final String getGameName() {
        return this.gameName;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String getPayAmount() {
        return this.payAmount;
    }

    @Nullable
    public final String getPrice() {
        return this.price;
    }

    @Nullable
    public final String getProfit() {
        return this.profit;
    }

    @Nullable
    public final String getRoleId() {
        return this.roleId;
    }

    @Nullable
    public final String getRoleName() {
        return this.roleName;
    }

    @Nullable
    public final String getServiceCharge() {
        return this.serviceCharge;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getUid() {
        return this.uid;
    }

}
