/*
 * Carries one screen advertisement parsed by Gson: its image, a jump type and a target url, with
 * active-period and bookkeeping fields. It can be passed in a Parcel, where the constructor reads
 * the fourteen fields back in the order writeToParcel writes them. It implements ResultSource by
 * returning itself from getResult. toString prints every field.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import app.popup2.ResultSource;

public class ScreenAdv implements Parcelable, ResultSource {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private int type;
    @SerializedName("image")
    private String image;
    @SerializedName("jump_type")
    private int jumpType;
    @SerializedName("url")
    private String url;
    /**
     * starttime and endtime are parsed as ints, unlike the three string timestamps below. A JSON
     * value for them that Gson cannot read as an int makes parsing fail.
     */
    @SerializedName("starttime")
    private int startTime;
    @SerializedName("endtime")
    private int endTime;
    @SerializedName("status")
    private int status;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("updatetime")
    private String updateTime;
    @SerializedName("deletetime")
    private String deleteTime;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("username")
    private String username;

    /**
     * Reads in exactly the order writeToParcel writes. The ints and strings alternate, so a single
     * misplaced read shifts every later field and can put url text where an int is expected.
     */
    public ScreenAdv(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readInt();
        image = in.readString();
        jumpType = in.readInt();
        url = in.readString();
        startTime = in.readInt();
        endTime = in.readInt();
        status = in.readInt();
        createTime = in.readString();
        updateTime = in.readString();
        deleteTime = in.readString();
        userId = in.readInt();
        username = in.readString();
    }

    public static final Creator<ScreenAdv> CREATOR = new Creator<ScreenAdv>() {
        @Override
        public ScreenAdv createFromParcel(Parcel in) {
            return new ScreenAdv(in);
        }

        @Override
        public ScreenAdv[] newArray(int size) {
            return new ScreenAdv[size];
        }
    };

    public final int getType() {
        return type;
    }

    public final int getJumpType() {
        return jumpType;
    }

    public final String getUrl() {
        return url;
    }

    public final String getImage() {
        return image;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(image);
        dest.writeInt(jumpType);
        dest.writeString(url);
        dest.writeInt(startTime);
        dest.writeInt(endTime);
        dest.writeInt(status);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(deleteTime);
        dest.writeInt(userId);
        dest.writeString(username);
    }

    /**
     * Builds a brace-wrapped key=value list of all fourteen fields with string values in single
     * quotes. Because it uses string concatenation, unset fields print as null instead of
     * throwing.
     */
    @NonNull
    @Override
    public final String toString() {
        return "{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", image='" + image + '\'' +
                ", jumpType=" + jumpType +
                ", url='" + url + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", status=" + status +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", deleteTime='" + deleteTime + '\'' +
                ", userId=" + userId +
                ", username='" + username + '\'' +
                '}';
    }

    /**
     * Returns this instance itself. A consumer of ResultSource that wants the type, jump type, url
     * or image must cast the result back to ScreenAdv.
     */
    @Override
    public final Object getResult() {
        return this;
    }
}
