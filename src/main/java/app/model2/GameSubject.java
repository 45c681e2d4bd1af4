/*
 * Carries a titled group of games, filled either by Gson from JSON or by the constructor. Each
 * Game holds per-game fields: name, icon, download file URL, two tag lists, coupon count, discount
 * and start time. The outer object exposes only its title, image and list. Game has getters for
 * every field except url and typeName.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A game subject (专题) as its list request returns it: title, subtitle and image plus a list of
 * games. subtitle has no getter.
 */
public final class GameSubject {

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("image")
    private String image;

    /**
     * Read from the JSON key "list". Gson leaves it null when the key is absent, so getGames can
     * return null.
     */
    @SerializedName("list")
    private List<Game> games;

    /**
     * Stores the given ArrayList itself rather than a copy, so later changes to that list show
     * through getGames.
     */
    public GameSubject(String title, String subtitle, String image, ArrayList<Game> games) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.games = games;
    }

    public String getImage() {
        return image;
    }

    public List<Game> getGames() {
        return games;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Filled only by Gson: there are no setters, and no explicit constructor. A field whose key is
     * missing keeps its Java default of 0 or null.
     */
    public static final class Game {

        @SerializedName("id")
        private int id;

        @SerializedName("game_name")
        private String gameName;

        @SerializedName("fileurl")
        private String fileUrl;

        @SerializedName("icon")
        private String icon;

        @SerializedName("tag")
        private List<String> tags;

        @SerializedName("coupon_count")
        private int couponCount;

        @SerializedName("discount")
        private String discount;

        @SerializedName("starttime")
        private String startTime;

        @SerializedName("url")
        private String url;

        @SerializedName("key_tag")
        private List<String> keyTags;

        @SerializedName("type_name")
        private String typeName;

        public int getCouponCount() {
            return couponCount;
        }

        public String getDiscount() {
            return discount;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getGameName() {
            return gameName;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public List<String> getKeyTags() {
            return keyTags;
        }

        public String getStartTime() {
            return startTime;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
