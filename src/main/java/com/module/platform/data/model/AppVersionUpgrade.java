/*
 * Carries the result of an app version check. Gson reads it from JSON, and it is passed between
 * Android components as a Parcelable. The parcel constructor reads the five fields in exactly the
 * order writeToParcel writes them: href, the upgrade flag, contents, version, file size. Any added
 * field must go into both methods at the same position.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.android.basis.helper.JSONHelper;
import com.google.gson.annotations.SerializedName;

public class AppVersionUpgrade implements Parcelable {
    public static final Parcelable.Creator<AppVersionUpgrade> CREATOR = new Parcelable.Creator<AppVersionUpgrade>() {
        @NonNull
        @Override
        public AppVersionUpgrade createFromParcel(Parcel parcel) {
            return new AppVersionUpgrade(parcel);
        }

        @NonNull
        @Override
        public AppVersionUpgrade[] newArray(int size) {
            return new AppVersionUpgrade[size];
        }
    };
    //下载地址
    @SerializedName("href")
    private String href;
    //是否有新版本
    @SerializedName("isup")
    private int upgradeAvailable;
    //更新内容
    @SerializedName("contents")
    private String contents;
    //版本号
    @SerializedName("version")
    private String version;
    //文件大小
    @SerializedName("filesize")
    private String fileSize;

    /**
     * Empty strings and 0 are the defaults Gson keeps for keys missing from the response. A parcel
     * can still yield null strings if null was written into it.
     */
    public AppVersionUpgrade() {
        href = "";
        upgradeAvailable = 0;
        contents = "";
        version = "";
        fileSize = "";
    }

    public AppVersionUpgrade(@NonNull Parcel parcel) {
        this.href = parcel.readString();
        this.upgradeAvailable = parcel.readInt();
        this.contents = parcel.readString();
        this.version = parcel.readString();
        this.fileSize = parcel.readString();
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public final String getContents() {
        return contents;
    }

    public final String getHref() {
        return href;
    }

    /**
     * Returns the raw isup integer rather than a boolean. 0 is the default set by the no-argument
     * constructor.
     */
    public final int isUpgradeAvailable() {
        return upgradeAvailable;
    }

    public final String getVersion() {
        return version;
    }

    @Override
    public final String toString() {
        return JSONHelper.toJson(this);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.href);
        parcel.writeInt(this.upgradeAvailable);
        parcel.writeString(this.contents);
        parcel.writeString(this.version);
        parcel.writeString(this.fileSize);
    }

}
