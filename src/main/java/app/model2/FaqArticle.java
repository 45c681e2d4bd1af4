/*
 * Holds one FAQ entry parsed by Gson; only title and hearf are exposed, and each getter returns
 * null when its key was absent from the JSON.
 */
package app.model2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 常见问题 - 单条数据
 */
public final class FaqArticle {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("hearf")
    private String hearf;

    @Nullable
    public final String getHearf() {
        return hearf;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }
}
