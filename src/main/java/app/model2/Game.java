/*
 * Gson-mapped description of a game as the server sends it. It holds display data such as name,
 * icon, tags, file size, download link and several int flags. Gson fills the fields from the
 * serialized keys and callers read them through plain getters. There are no setters, so no code
 * here changes a Game after parsing.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Game {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("features")
    private String features;
    @SerializedName("icon")
    private String icon;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("background")
    private String background;
    @SerializedName("bannerground")
    private String bannerground;
    @SerializedName("game_type_id")
    private int gameTypeId;
    @SerializedName("downum")
    private int downum;
    /**
     * Lists are returned as Gson built them, so a missing tag or key_tag key gives null rather
     * than an empty list.
     */
    @SerializedName("tag")
    private List<String> tags;
    @SerializedName("key_tag")
    private List<String> keyTags;

    @SerializedName("type_name")
    private String typeName;
    @SerializedName("filesize")
    private String fileSize;
    @SerializedName("fileurl")
    private String fileUrl;
    @SerializedName("gs_updatetime")
    private String gsUpdateTime;
    @SerializedName("starttime")
    private String startTime;
    @SerializedName("is_activity")
    private int isActivity;
    @SerializedName("game_url")
    private String gameUrl;
    @SerializedName("gameid")
    private int gameId;
    @SerializedName("coupon_count")
    private int couponCount;
    @SerializedName("discount")
    private String discount;
    @SerializedName("is_gift")
    private int isGift;
    @SerializedName("is_vip")
    private int isVip;
    @SerializedName("is_server")
    private int isServer;
    @SerializedName("url")
    private String url;

    public final int getCouponCount() {
        return couponCount;
    }

    public final String getDiscount() {
        return discount;
    }

    public final String getFileUrl() {
        return fileUrl;
    }

    public final int getGameId() {
        return gameId;
    }

    public final String getIcon() {
        return icon;
    }

    public final int getId() {
        return id;
    }

    /**
     * Returns the field itself, so changes made to the returned list show in this Game.
     */
    public final List<String> getKeyTags() {
        return keyTags;
    }

    public final String getName() {
        return name;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final List<String> getTags() {
        return tags;
    }

}
