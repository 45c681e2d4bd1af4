/*
 * Holds a game's VIP description record decoded from JSON, every field bound to its key by
 * @SerializedName, with a plain getter and setter per field. Nothing validates the values. The
 * price and the three timestamps stay Strings as received, and a key absent from the JSON leaves
 * null or 0.
 */
package com.module.platform.data.model;

import com.google.gson.annotations.SerializedName;

public class GameDetailVipDescription {
    /**
     * 主记录ID
     */
    @SerializedName("id")
    private int id;
    /**
     * 会员福利
     */
    @SerializedName("vip_live")
    private String vipLive;
    /**
     * 会员原价
     */
    @SerializedName("original_price")
    private String originalPrice;
    /**
     * 游戏id
     */
    @SerializedName("game_id")
    private int gameId;
    /**
     * 删除时间
     */
    @SerializedName("deletetime")
    private String deletetime;
    /**
     * 修改时间
     */
    @SerializedName("updatetime")
    private String updatetime;
    /**
     * 创建时间
     */
    @SerializedName("createtime")
    private String createtime;
    /**
     * 会员中心记录id
     */
    @SerializedName("member_id")
    private int memberId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVipLive() {
        return vipLive;
    }

    public void setVipLive(String vipLive) {
        this.vipLive = vipLive;
    }

    /**
     * Original price is a String, so callers parse it before any arithmetic.
     */
    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * deletetime, updatetime and createtime are returned as the raw Strings; this class neither
     * parses nor formats them.
     */
    public String getDeletetime() {
        return deletetime;
    }

    public void setDeletetime(String deletetime) {
        this.deletetime = deletetime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * memberId and id come from separate keys; nothing here links them.
     */
    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
