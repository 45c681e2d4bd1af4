/*
 * Holds one game entry that Gson fills from the JSON keys named in the SerializedName annotations,
 * and writes it into a Parcel in the exact field order that SearchResult's Parcel constructor
 * reads. This class has no Parcel constructor. Writing a GameListBody and reading it back through
 * CREATOR therefore produces a SearchResult, not a GameListBody.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameListBody implements Parcelable {
    /**
     * "gameid" and "id" are separate JSON keys. gameId is written near the end of the parcel and
     * arrives in SearchResult.gameId, while itemId is written first and arrives in
     * SearchResult.id.
     */
    @SerializedName("gameid")
    private int gameId;
    @SerializedName("id")
    private int itemId;
    @SerializedName("name")
    private String gameName;
    @SerializedName("features")
    private String features;
    @SerializedName("icon")
    private String icon;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("background")
    private String background;
    @SerializedName("bannerground")
    private String bannerImage;
    @SerializedName("game_type_id")
    private int gameTypeId;
    @SerializedName("downum")
    private int downloadCount;
    @SerializedName("tag")
    private List<String> tags;
    @SerializedName("key_tag")
    private List<String> keyTags;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("filesize")
    private String fileSize;
    @SerializedName("fileurl")
    private String fileUrl;
    @SerializedName("gs_updatetime")
    private String updateTime;
    @SerializedName("starttime")
    private String startTime;
    @SerializedName("game_url")
    private String gameUrl;
    @SerializedName("coupon_count")
    private int couponCount;
    @SerializedName("discount")
    private String discount;
    @SerializedName("url")
    private String url;

    // The parcel layout matches SearchResult's, so parcels are read back as SearchResult.
    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in);
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Each write must sit at the same position as the matching read in SearchResult(Parcel).
        // Moving one write, such as an int past a string or one list past the other, misaligns
        // every field read after it.
        dest.writeInt(itemId);
        dest.writeString(gameName);
        dest.writeString(features);
        dest.writeString(icon);
        dest.writeString(introduction);
        dest.writeString(background);
        dest.writeString(bannerImage);
        dest.writeInt(gameTypeId);
        dest.writeInt(downloadCount);
        // writeStringList records a null list as a negative length, so SearchResult reads it back
        // as null rather than as an empty list.
        dest.writeStringList(tags);
        dest.writeStringList(keyTags);
        dest.writeString(typeName);
        dest.writeString(fileSize);
        dest.writeString(fileUrl);
        dest.writeString(updateTime);
        dest.writeString(startTime);
        dest.writeString(gameUrl);
        dest.writeInt(gameId);
        dest.writeInt(couponCount);
        dest.writeString(discount);
        dest.writeString(url);
    }
}
