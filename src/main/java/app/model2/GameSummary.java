/*
 * Gson model of a game summary covering id, names, discount, coupon count, icon, tags, start time
 * and download link. It carries both a "gamename" and a "name" key, and only gameName has a
 * getter. The version, fileSize, gameUrl and type fields are filled from JSON, but no getter here
 * returns them.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 游戏概要信息
 */
public final class GameSummary {

    /**
     * The id comes from "game_id" here, whereas AllGameItem reads "gameid".
     */
    @SerializedName("game_id")
    private int gameId;

    public final int getGameId() {
        return gameId;
    }

    @SerializedName("gamename")
    private String gameName;

    public final String getGameName() {
        return gameName;
    }

    @SerializedName("discount")
    private String discount;

    /**
     * The discount is kept as the server's string; nothing here parses it as a number.
     */
    public final String getDiscount() {
        return this.discount;
    }

    @SerializedName("coupon_count")
    private int couponCount;

    public final int getCouponCount() {
        return this.couponCount;
    }

    @SerializedName("icon")
    private String icon;

    public final String getIcon() {
        return icon;
    }

    @SerializedName("tag")
    private List<String> tag;

    public final List<String> getTag() {
        return this.tag;
    }

    @SerializedName("key_tag")
    private List<String> keyTag;

    public final List<String> getKeyTag() {
        return this.keyTag;
    }

    @SerializedName("starttime")
    private String startTime;

    /**
     * A String, not a number; the value is returned unparsed.
     */
    public final String getStartTime() {
        return this.startTime;
    }

    @SerializedName("name")
    private String name;

    @SerializedName("version")
    private String version;

    @SerializedName("filesize")
    private String fileSize;

    @SerializedName("fileurl")
    private String fileUrl;

    public final String getFileUrl() {
        return this.fileUrl;
    }

    @SerializedName("game_url")
    private String gameUrl;

    @SerializedName("type")
    private int type;
}
