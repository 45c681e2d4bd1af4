/*
 * Gson model of a VIP product tied to a game. Only originalPrice and vipLive are exposed, both as
 * the raw strings from JSON, while the ids and timestamps are filled but not returned here.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public final class VipProduct {
    @SerializedName("id")
    private int id;
    @SerializedName("vip_live")
    private String vipLive;
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("deletetime")
    private String deleteTime;
    @SerializedName("updatetime")
    private String updateTime;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("member_id")
    private int memberId;

    public final String getOriginalPrice() {
        return originalPrice;
    }

    public final String getVipLive() {
        return vipLive;
    }
}
