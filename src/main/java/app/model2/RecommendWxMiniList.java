/*
 * Room entity for the recommend_wx_mini_game_list table: each row holds an id and a list of
 * WxMiniGame entries, stored in one game_list column through WxMiniListConverter. WxMiniGame is
 * the nested Gson model with getters for id, name and icon.
 */
package app.model2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.module.platform.data.db.converter.WxMiniListConverter;

/**
 * 推荐的微信小程序
 */
@Entity(tableName = "recommend_wx_mini_game_list")
@TypeConverters({WxMiniListConverter.class})
public final class RecommendWxMiniList {

    @PrimaryKey
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "game_list")
    public List<WxMiniGame> gameList;

    public static final class WxMiniGame {
        @SerializedName("id")
        private int id;

        public final int getId() {
            return this.id;
        }

        @SerializedName("name")
        private String name;

        public final String getName() {
            return this.name;
        }

        @SerializedName("icon")
        private String icon;

        public final String getIcon() {
            return this.icon;
        }

        /**
         * Filled from JSON but, unlike the same key in WxGame, not exposed by a getter.
         */
        @SerializedName("wx_cps_game_id")
        private String wxCpsGameId;


    }
}
