/*
 * Read-only news item decoded from JSON, each field bound by @SerializedName and exposed only
 * through getters, so its values come only from deserialization. getCreateTime is the one getter
 * that adjusts its value; the rest return fields as stored.
 */
package com.module.platform.data.model;

import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameNewsDetail {
    @SerializedName("identification")
    private String identification;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("title")
    private String title;
    @SerializedName("id")
    private int id;
    @SerializedName("content")
    private String content;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("label")
    private String label;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("href")
    private String href;
    @SerializedName("tag")
    private List<String> tag;
    /**
     * startTime is a long here, while other models in this package hold start times as int or
     * String.
     */
    @SerializedName("starttime")
    private long startTime;
    @SerializedName("game_url")
    private String gameUrl;
    @SerializedName("key_tag")
    private List<String> keyTag;
    @SerializedName("fileurl")
    private String fileUrl;
    @SerializedName("icon")
    private String icon;

    public String getIdentification() {
        return identification;
    }

    public int getGameId() {
        return gameId;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        // Returns createTime only when TextHelper.isNotEmpty accepts it, otherwise "", so callers
        // get "" in place of a value the helper counts as empty.
        return TextHelper.isNotEmpty(createTime) ? createTime : "";
    }

    public String getLabel() {
        return label;
    }

    public String getGameName() {
        return gameName;
    }

    public String getHref() {
        return href;
    }

    /**
     * tag and keyTag return the stored lists, null when their keys were absent.
     */
    public List<String> getTag() {
        return tag;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public List<String> getKeyTag() {
        return keyTag;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getIcon() {
        return icon;
    }
}
