/*
 * Gson model of a news entry linked to a game: gameId and gameName identify the game, and title,
 * icon, tags and href describe the entry. Fields without getters, such as content and fileUrl, are
 * only filled from JSON.
 */
package app.model2;

import com.android.basis.helper.TextHelper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GameNews {

    @SerializedName("game_url")
    private String gameUrl;

    @SerializedName("game_id")
    private int gameId;

    @SerializedName("content")
    private String content;

    @SerializedName("id")
    private int id;

    @SerializedName("createtime")
    private String createTime;

    /**
     * Returns createTime when TextHelper.isNotBlank accepts it and "" otherwise, so the result
     * follows that check rather than the raw field.
     */
    public final String getCreateTime() {
        return TextHelper.isNotBlank(this.createTime) ? this.createTime : "";
    }

    public final String getTitle() {
        return this.title;
    }

    @SerializedName("game_name")
    private String gameName;

    @SerializedName("href")
    private String href;

    public final String getIcon() {
        return this.icon;
    }

    @SerializedName("identification")
    private String identification;

    @SerializedName("tag")
    private List<String> tag;

    public final List<String> getTag() {
        return this.tag;
    }

    /**
     * Held as a long, unlike the String starttime of GameSummary.
     */
    @SerializedName("starttime")
    private long startTime;

    @SerializedName("key_tag")
    private List<String> keyTag;

    public final List<String> getKeyTag() {
        return this.keyTag;
    }

    @SerializedName("fileurl")
    private String fileUrl;

    @SerializedName("icon")
    private String icon;

    @SerializedName("title")
    private String title;

    @SerializedName("label")
    private String label;

    public final int getGameId() {
        return this.gameId;
    }

    public final String getGameName() {
        return this.gameName;
    }

    /**
     * 资讯详情链接
     */
    public final String getHref() {
        return this.href;
    }
}
