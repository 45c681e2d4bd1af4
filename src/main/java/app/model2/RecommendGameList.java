/*
 * Room entity for the recommend_common_game_list table: each row keeps an id, a type and a whole
 * list of RecommendGame entries in one game_list column. RecommendGame is the nested Gson model
 * for one entry, filled from JSON keys. Its getters expose id, icon, name, discount, coupon count,
 * file link, tags and start time. Other nested fields, such as url, features and sort, are filled
 * by Gson but have no getter here.
 */
package app.model2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.module.platform.data.db.converter.RecommendCommonGameConverter;

/**
 * 推荐
 */
@Entity(tableName = "recommend_common_game_list")
@TypeConverters({RecommendCommonGameConverter.class})
public final class RecommendGameList {

    @PrimaryKey
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "type")
    public int type;

    // The whole list is stored in one column through RecommendCommonGameConverter. Room cannot store a List
    // column without that converter.
    @ColumnInfo(name = "game_list")
    public List<RecommendGame> gameList;

    // Static nested, so instances need no enclosing RecommendGameList and Gson can create them on
    // their own as list elements.
    public static final class RecommendGame {
        @SerializedName("id")
        private int id;

        public final int getId() {
            return this.id;
        }

        public final String getIcon() {
            return this.icon;
        }

        @SerializedName("icon")
        private String icon;

        @SerializedName("discount")
        private String discount;

        public final String getDiscount() {
            return this.discount;
        }

        @SerializedName("url")
        private String url;


        @SerializedName("name")
        private String name;

        @SerializedName("downum")
        private int downum;

        public final int getCouponCount() {
            return this.couponCount;
        }

        @SerializedName("coupon_count")
        private int couponCount;

        @SerializedName("features")
        private String features;

        @SerializedName("tag")
        private List<String> tag;


        @SerializedName("introduction")
        private String introduction;

        @SerializedName("type_name")
        private String typeName;

        @SerializedName("background")
        private String background;

        @SerializedName("filesize")
        private String fileSize;

        @SerializedName("fileurl")
        private String fileUrl;

        public final String getFileUrl() {
            return this.fileUrl;
        }

        /**
         * createtimes is a String here but an int in ReleaseGroup.ReleaseGame, so the two models
         * read the same key into different Java types.
         */
        @SerializedName("createtimes")
        private String createTimes;

        @SerializedName("game_url")
        private String gameUrl;

        @SerializedName("gs_updatetime")
        private String gsUpdateTime;

        @SerializedName("key_tag")
        private List<String> keyTag;

        public final List<String> getKeyTag() {
            return this.keyTag;
        }


        @SerializedName("starttime")
        private String startTime;

        public final String getName() {
            return this.name;
        }

        public final List<String> getTag() {
            return this.tag;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        /**
         * 顺序
         */
        @SerializedName("sort")
        private int sort;
    }
}
