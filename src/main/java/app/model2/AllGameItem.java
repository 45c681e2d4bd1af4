/*
 * Gson model for one game entry: Gson fills each field by reflection from the JSON key in its
 * @SerializedName, and the public getters hand a subset of those fields to callers. The class
 * holds two identifiers, id from "id" and gameId from "gameid", and both a "name" and a "gamename"
 * key, so the getter a caller picks decides which value it reads. Fields the JSON lacks keep Java
 * defaults: null for strings and lists, 0 for ints.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One game of the all-games list (openserve/Gameall), shown in the recommend screen's 全部游戏 card.
 */
public final class AllGameItem {

    @SerializedName("game_type_id")
    private int gameTypeId;

    public final int getCouponCount() {
        return couponCount;
    }

    @SerializedName("coupon_count")
    private int couponCount;

    @SerializedName("discount")
    private String discount;

    public final String getFileUrl() {
        return fileUrl;
    }

    @SerializedName("filesize")
    private String fileSize;

    @SerializedName("fileurl")
    private String fileUrl;

    @SerializedName("icon")
    private String icon;

    @SerializedName("id")
    private int id;

    @SerializedName("introduction")
    private String introduction;

    @SerializedName("downum")
    private int downum;

    @SerializedName("tag")
    private List<String> tag;

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("features")
    private String features;

    @SerializedName("url")
    private String url;

    @SerializedName("gs_updatetime")
    private String gsUpdateTime;

    @SerializedName("key_tag")
    private List<String> keyTag;

    /**
     * Kept as a String here, whereas GameNews reads starttime into a long.
     */
    @SerializedName("starttime")
    private String startTime;

    @SerializedName("name")
    private String name;

    @SerializedName("background")
    private String background;

    public final List<String> getKeyTag() {
        return keyTag;
    }

    /**
     * Returns the "gameid" key, not "id"; the two can differ, and getId reads the other one.
     */
    public final int getGameId() {
        return gameId;
    }

    @SerializedName("game_url")
    private String gameUrl;

    @SerializedName("gameid")
    private int gameId;

    @SerializedName("gamename")
    private String gameName;


    public final String getStartTime() {
        return startTime;
    }


    public final List<String> getTag() {
        return tag;
    }

    public final String getDiscount() {
        return discount;
    }


    public final String getIcon() {
        return icon;
    }


    public final int getId() {
        return id;
    }


    public final String getGameName() {
        return gameName;
    }
}
