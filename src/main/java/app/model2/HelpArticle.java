/*
 * Holds one help entry parsed by Gson; only title and hearf have getters, and each returns null
 * when its key was missing.
 */
package app.model2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class HelpArticle {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("hearf")
    private String hearf;
    @SerializedName("content")
    private String content;

    @Nullable
    public final String getHearf() {
        return hearf;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }
}
