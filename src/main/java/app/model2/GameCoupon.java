/*
 * Gson-mapped game entry for coupon listings. It holds the game's ids, name, icon, download file
 * url and size, tags, start time, coupon count and discount. It has no logic beyond getters, and
 * its keys match those of Game, so either class can be filled from such JSON.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GameCoupon {
    /**
     * id and gameid are separate keys, and getId and getGameId return them separately.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("fileurl")
    private String fileUrl;
    @SerializedName("filesize")
    private String fileSize;
    @SerializedName("tag")
    private List<String> tags;
    @SerializedName("key_tag")
    private List<String> keyTags;
    @SerializedName("gameid")
    private int gameId;
    @SerializedName("starttime")
    private String startTime;
    @SerializedName("coupon_count")
    private int couponCount;
    @SerializedName("discount")
    private String discount;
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
