/*
 * Holds the full description of one game as the server sends it: text, media links, tag lists,
 * download data, int feature switches and launch identifiers. It is passed between Android
 * components as a Parcelable. Gson fills the fields by their serialized names, and the only
 * declared constructor rebuilds the object from a Parcel. writeToParcel and that constructor
 * handle all thirty-one fields in one shared order that differs from the declaration order. Every
 * getter except getFileSize returns the stored value unchanged, null included.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameDetail implements Parcelable {

    /**
     * Android uses CREATOR to rebuild GameDetail objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<GameDetail> CREATOR = new Parcelable.Creator<GameDetail>() {
        @Override
        public GameDetail createFromParcel(Parcel parcel) {
            return new GameDetail(parcel);
        }

        @Override
        public GameDetail[] newArray(int size) {
            return new GameDetail[size];
        }
    };
    /**
     * 游戏ID
     */
    @SerializedName("id")
    private int gameId;

    /**
     * 游戏名称
     */
    @SerializedName("name")
    private String name;

    //游戏亮点
    @SerializedName("features")
    private String features;

    //游戏ICON
    @SerializedName("icon")
    private String icon;

    //游戏背景
    @SerializedName("background")
    private String background;

    //游戏简介
    @SerializedName("introduction")
    private String introduction;

    //游戏截图
    @SerializedName("screenshot")
    private List<String> screenshots;

    //游戏分类(标签);
    @SerializedName("tag")
    private List<String> tags;

    //平台游戏分类
    @SerializedName("key_tag")
    private List<String> keyTags;

    //下载次数
    @SerializedName("downum")
    private int downloadCount;

    //文件大小
    @SerializedName("filesize")
    private String fileSize;

    //下载地址
    @SerializedName("fileurl")
    private String fileUrl;

    //更新日期
    @SerializedName("gs_updatetime")
    private String updateTime;

    /**
     * type_name has no getter, but it still travels through the parcel.
     */
    @SerializedName("type_name")
    private String typeName;

    /**
     * game_server, game_gift, game_activity, game_vip, game_transaction, game_counsel and
     * game_coupon are all read as ints. Their getters hand them back unconverted, so callers
     * decide what each value means.
     */
    @SerializedName("game_server")
    private int gameServer;

    @SerializedName("game_gift")
    private int gameGift;

    @SerializedName("game_activity")
    private int gameActivity;

    @SerializedName("game_vip")
    private int gameVip;

    @SerializedName("game_transaction")
    private int gameTransaction;

    /**
     * starttime is kept as the server's text here, whereas GameDetailActivityList reads its
     * starttime as an int.
     */
    @SerializedName("starttime")
    private String startTime;

    @SerializedName("game_url")
    private String gameUrl;

    /**
     * discount and continue_discount stay raw strings here, while BannerDataSource passes its
     * discount through ApiConfig.formatDiscount.
     */
    @SerializedName("discount")
    private String discount;

    @SerializedName("is_first")
    private int isFirst;

    @SerializedName("continue_discount")
    private String continueDiscount;

    @SerializedName("game_counsel")
    private int gameCounsel;

    @SerializedName("game_coupon")
    private int gameCoupon;

    @SerializedName("url")
    private String url;

    // 是否竖版
    @SerializedName("is_vertical")
    private int isVertical;

    // 游戏类型
    @SerializedName("external_type")
    private int externalType;

    // 游戏AppID
    @SerializedName("game_appid")
    private String gameAppId;

    @SerializedName("wx_mini_game_id")
    private String wxMiniGameId;

    /**
     * Reads gameId, name, features and icon, then downloadCount before introduction and
     * background, then the three string lists, then the rest in writeToParcel order.
     * createStringArrayList returns null when a null list was written, so the list getters can
     * return null.
     */
    public GameDetail(Parcel parcel) {
        this.gameId = parcel.readInt();
        this.name = parcel.readString();
        this.features = parcel.readString();
        this.icon = parcel.readString();
        this.downloadCount = parcel.readInt();
        this.introduction = parcel.readString();
        this.background = parcel.readString();
        this.screenshots = parcel.createStringArrayList();
        this.tags = parcel.createStringArrayList();
        this.keyTags = parcel.createStringArrayList();
        this.fileSize = parcel.readString();
        this.fileUrl = parcel.readString();
        this.updateTime = parcel.readString();
        this.typeName = parcel.readString();
        this.gameServer = parcel.readInt();
        this.gameGift = parcel.readInt();
        this.gameActivity = parcel.readInt();
        this.gameVip = parcel.readInt();
        this.gameTransaction = parcel.readInt();
        this.startTime = parcel.readString();
        this.gameUrl = parcel.readString();
        this.discount = parcel.readString();
        this.isFirst = parcel.readInt();
        this.continueDiscount = parcel.readString();
        this.gameCounsel = parcel.readInt();
        this.gameCoupon = parcel.readInt();
        this.url = parcel.readString();
        this.isVertical = parcel.readInt();
        this.externalType = parcel.readInt();
        this.gameAppId = parcel.readString();
        this.wxMiniGameId = parcel.readString();
    }

    /**
     * game_url and url are separate keys and both are parceled, but only game_url has a getter.
     */
    public final String getGameUrl() {
        return gameUrl;
    }

    public final String getIcon() {
        return icon;
    }

    public final int getGameId() {
        return gameId;
    }

    public final String getIntroduction() {
        return introduction;
    }

    public final int getIsFirst() {
        return isFirst;
    }

    /**
     * is_vertical comes back as the server's int flag, not a boolean.
     */
    public final int getIsVertical() {
        return isVertical;
    }

    /**
     * Returns the stored list object itself, which may be null.
     */
    public final List<String> getKeyTags() {
        return keyTags;
    }

    public final String getName() {
        return name;
    }

    public final List<String> getScreenshots() {
        return screenshots;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final String getWxMiniGameId() {
        return wxMiniGameId;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getContinueDiscount() {
        return continueDiscount;
    }

    public final String getDiscount() {
        return discount;
    }

    public final int getExternalType() {
        return externalType;
    }

    public final String getFeatures() {
        return features;
    }

    public final String getFileSize() {
        // This is the only getter here with a fallback: text rejected by TextHelper.isNotBlank
        // becomes "".
        return TextHelper.isNotBlank(fileSize) ? fileSize : "";
    }

    public final String getFileUrl() {
        return fileUrl;
    }

    public final int getGameActivity() {
        return gameActivity;
    }

    public final int getGameCounsel() {
        return gameCounsel;
    }

    public final int getGameCoupon() {
        return gameCoupon;
    }

    public final int getGameGift() {
        return gameGift;
    }

    public final int getGameTransaction() {
        return gameTransaction;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // This order is the contract with the parcel constructor. writeStringList accepts a null
        // list and writes a marker that the reader turns back into null.
        parcel.writeInt(gameId);
        parcel.writeString(name);
        parcel.writeString(features);
        parcel.writeString(icon);
        parcel.writeInt(downloadCount);
        parcel.writeString(introduction);
        parcel.writeString(background);
        parcel.writeStringList(screenshots);
        parcel.writeStringList(this.tags);
        parcel.writeStringList(this.keyTags);
        parcel.writeString(fileSize);
        parcel.writeString(fileUrl);
        parcel.writeString(updateTime);
        parcel.writeString(typeName);
        parcel.writeInt(gameServer);
        parcel.writeInt(gameGift);
        parcel.writeInt(gameActivity);
        parcel.writeInt(gameVip);
        parcel.writeInt(gameTransaction);
        parcel.writeString(startTime);
        parcel.writeString(gameUrl);
        parcel.writeString(discount);
        parcel.writeInt(isFirst);
        parcel.writeString(continueDiscount);
        parcel.writeInt(gameCounsel);
        parcel.writeInt(gameCoupon);
        parcel.writeString(url);
        parcel.writeInt(isVertical);
        parcel.writeInt(externalType);
        parcel.writeString(gameAppId);
        parcel.writeString(wxMiniGameId);
    }

}
