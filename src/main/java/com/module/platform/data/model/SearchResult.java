/*
 * Models one game found by search, parsed by Gson, and is also the parcel format shared with
 * GameListBody. GameListBody's writeToParcel emits the same field order that this class's Parcel
 * constructor reads. A static helper pulls the names out of a list of results.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchResult implements Parcelable {
    /**
     * id is written first and gameId near the end of the parcel. Every writer must keep those
     * positions, including GameListBody, which fills id from its itemId.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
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
    @SerializedName("gameid")
    private int gameId;
    @SerializedName("coupon_count")
    private int couponCount;
    @SerializedName("discount")
    private String discount;
    @SerializedName("url")
    private String url;

    /**
     * Reads in the same order as writeToParcel here and as GameListBody.writeToParcel. Adding a
     * field means inserting it at the same position in all three.
     */
    public SearchResult(Parcel in) {
        id = in.readInt();
        name = in.readString();
        features = in.readString();
        icon = in.readString();
        introduction = in.readString();
        background = in.readString();
        bannerImage = in.readString();
        gameTypeId = in.readInt();
        downloadCount = in.readInt();
        // createStringArrayList returns null when a null list was written. tags and keyTags can
        // therefore be null after unparceling, as well as after Gson parsing when the key is
        // missing.
        tags = in.createStringArrayList();
        keyTags = in.createStringArrayList();
        typeName = in.readString();
        fileSize = in.readString();
        fileUrl = in.readString();
        updateTime = in.readString();
        startTime = in.readString();
        gameUrl = in.readString();
        gameId = in.readInt();
        couponCount = in.readInt();
        discount = in.readString();
        url = in.readString();
    }

    /**
     * Walks the results in order, casts each element to SearchResult and keeps its name when
     * TextHelper.isNotBlank accepts it. Order and duplicates are preserved, and an empty input
     * yields an empty list. An element of any other type throws ClassCastException. The returned
     * list is new, so changing it leaves the input untouched.
     */
    @NonNull
    public static ArrayList getNonEmptyNames(@NonNull ArrayList results) {
        ArrayList names = new ArrayList();
        for (Object result : results) {
            if (TextHelper.isNotBlank(((SearchResult) result).name)) {
                names.add(((SearchResult) result).name);
            }
        }
        return names;
    }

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

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getIcon() {
        return icon;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final List<String> getKeyTags() {
        return keyTags;
    }

    public final String getFileUrl() {
        return fileUrl;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final String getDiscount() {
        return discount;
    }

    public final int getCouponCount() {
        return couponCount;
    }

    public final int getGameId() {
        return gameId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the constructor reads. gameId follows gameUrl rather than sitting
     * next to id, and GameListBody must keep that same layout.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(features);
        dest.writeString(icon);
        dest.writeString(introduction);
        dest.writeString(background);
        dest.writeString(bannerImage);
        dest.writeInt(gameTypeId);
        dest.writeInt(downloadCount);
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
