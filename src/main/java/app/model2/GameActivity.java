/*
 * Holds one activity record parsed by Gson from snake_case keys, exposing the game, link, icon,
 * tag lists and start time through getters. Missing string and list keys read back as null,
 * missing numbers as 0.
 */
package app.model2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 活动数据
 */
public final class GameActivity {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    /**
     * key_tag and tag are separate lists read through getKeyTags and getTags; both getters return
     * the parsed list itself, so changes a caller makes show through later calls.
     */
    @SerializedName("key_tag")
    private List<String> keyTags;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("game_url")
    private String gameUrl;
    @SerializedName("icon")
    private String icon;
    @SerializedName("fileurl")
    private String fileUrl;
    @SerializedName("href")
    private String href;
    @SerializedName("identification")
    private String identification;
    /**
     * Parsed as a plain int; a missing starttime key leaves 0.
     */
    @SerializedName("starttime")
    private int startTime;
    @SerializedName("tag")
    private List<String> tags;

    public final int getGameId() {
        return this.gameId;
    }

    @Nullable
    public final String getGameName() {
        return this.gameName;
    }

    @Nullable
    public final String getHref() {
        return this.href;
    }

    @Nullable
    public final String getIcon() {
        return this.icon;
    }

    @Nullable
    public final List<String> getKeyTags() {
        return this.keyTags;
    }

    public final int getStartTime() {
        return this.startTime;
    }

    @Nullable
    public final List<String> getTags() {
        return this.tags;
    }
}
