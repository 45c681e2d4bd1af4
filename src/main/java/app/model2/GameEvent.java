/*
 * Gson-mapped game event entry. It pairs event data (id, name, description, start time) with its
 * game's id, name, icon, tags, coupon count, discount and file url. Values are read only through
 * getters.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GameEvent {
    /**
     * id is the event's own key; game_id links to the game and is returned by getGameId.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("name")
    private String name;
    @SerializedName("describe")
    private String describe;
    @SerializedName("starttime")
    private String startTime;
    @SerializedName("gamename")
    private String gameName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("coupon_count")
    private int couponCount;
    @SerializedName("discount")
    private String discount;
    @SerializedName("game_url")
    private String gameUrl;
    @SerializedName("typename")
    private String typeName;
    /**
     * Key tags and tags are separate lists, and each stays null when its key is absent.
     */
    @SerializedName("key_tag")
    private List<String> keyTags;
    @SerializedName("tag")
    private List<String> tags;
    @SerializedName("fileurl")
    private String fileUrl;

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

    public final String getGameName() {
        return gameName;
    }

    public final String getIcon() {
        return icon;
    }

    public final int getId() {
        return id;
    }

    public final List<String> getKeyTags() {
        return keyTags;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final List<String> getTags() {
        return tags;
    }

}
