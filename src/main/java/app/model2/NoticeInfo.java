/*
 * Holds one announcement parsed by Gson. The type and description keys are parsed but have no
 * getter; content, createtime and title are returned as received, null when absent, with
 * createtime kept as an unparsed string.
 */
package app.model2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 公告
 */
public final class NoticeInfo {
    @SerializedName("type")
    private int type;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("content")
    private String content;
    @SerializedName("createtime")
    private String createTime;

    @Nullable
    public final String getContent() {
        return content;
    }

    @Nullable
    public final String getCreateTime() {
        return createTime;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }
}
