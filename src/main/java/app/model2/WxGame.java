/*
 * Gson model of a mini-program game: the getters return id, name, icon, wxCpsGameId and
 * gameTypeName as Gson filled them, with null for any missing string key.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 微信小程序游戏
 */
public final class WxGame {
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
     * Kept as a String, while id is an int.
     */
    @SerializedName("wx_cps_game_id")
    private String wxCpsGameId;

    public final String getWxCpsGameId() {
        return this.wxCpsGameId;
    }


    @SerializedName("game_type_name")
    private String gameTypeName;

    public final String getGameTypeName() {
        return this.gameTypeName;
    }
}
