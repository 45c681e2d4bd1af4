/*
 * Carries one game entry decoded from JSON, each field bound to its key by @SerializedName, with a
 * plain getter and setter per field and no logic between them. Text and links are Strings, counts
 * and flags are ints, and tag and keyTag are String lists. Nothing validates or defaults the
 * values. A key missing from the JSON leaves its field at the Java default: null for Strings and
 * lists, 0 for ints.
 */
package com.module.platform.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryGameList {
    /**
     * 游戏ID
     */
    @SerializedName("id")
    private int id;
    /**
     * 游戏名称
     */
    @SerializedName("name")
    private String name;
    /**
     * 游戏标语
     */
    @SerializedName("features")
    private String features;
    /**
     * 游戏图标
     */
    @SerializedName("icon")
    private String icon;
    /**
     * 游戏介绍
     */
    @SerializedName("introduction")
    private String introduction;
    /**
     * 游戏背景图
     */
    @SerializedName("background")
    private String background;
    /**
     * banner图
     */
    @SerializedName("bannerground")
    private String bannerGround;
    /**
     * 所属游戏类别
     */
    @SerializedName("game_type_id")
    private int gameTypeId;
    /**
     * Bound to the "downum" key and stored as given; nothing here computes or checks it.
     */
    @SerializedName("downum")
    private int dowNum;
    /**
     * 标签
     */
    @SerializedName("tag")
    private List<String> tag;
    /**
     * 关键词标签
     */
    @SerializedName("key_tag")
    private List<String> keyTag;
    /**
     * 游戏类别名称
     */
    @SerializedName("type_name")
    private String typeName;
    /**
     * APK文件大小
     */
    @SerializedName("filesize")
    private String fileSize;
    /**
     * APK地址
     */
    @SerializedName("fileurl")
    private String fileUrl;
    /**
     * APK更新时间
     */
    @SerializedName("gs_updatetime")
    private String gsUpdateTime;
    /**
     * Start time arrives as a String, so any parsing or formatting happens outside this class.
     */
    @SerializedName("starttime")
    private String startTime;
    /**
     * An int flag from "is_activity"; the class defines no named values for it.
     */
    @SerializedName("is_activity")
    private int isActivity;
    /**
     * Held separately from fileUrl and url; the three links come from different keys and none is
     * derived from another here.
     */
    @SerializedName("game_url")
    private String gameUrl;
    /**
     * 游戏ID
     */
    @SerializedName("gameid")
    private int gameId;
    /**
     * 优惠券数量
     */
    @SerializedName("coupon_count")
    private int couponCount;
    /**
     * 折扣
     */
    @SerializedName("discount")
    private String discount;
    /**
     * 是否有礼包
     */
    @SerializedName("is_gift")
    private int isGift;
    /**
     * 是否VIP游戏
     */
    @SerializedName("is_vip")
    private int isVip;
    /**
     * 是否有游服
     */
    @SerializedName("is_server")
    private int isServer;
    /**
     * 游戏详情地址
     */
    @SerializedName("url")
    private String url;


    /**
     * id and gameId map different keys ("id" and "gameid"); this class keeps them independent and
     * never copies one into the other.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBannerGround() {
        return bannerGround;
    }

    public void setBannerGround(String bannerGround) {
        this.bannerGround = bannerGround;
    }

    public int getGameTypeId() {
        return gameTypeId;
    }

    public void setGameTypeId(int gameTypeId) {
        this.gameTypeId = gameTypeId;
    }

    public int getDowNum() {
        return dowNum;
    }

    public void setDowNum(int dowNum) {
        this.dowNum = dowNum;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object; it is null
     * when the key was absent.
     */
    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    /**
     * Same as getTag: the stored list is returned as is, possibly null.
     */
    public List<String> getKeyTag() {
        return keyTag;
    }

    public void setKeyTag(List<String> keyTag) {
        this.keyTag = keyTag;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * File size is kept as the received String; no unit conversion happens here.
     */
    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Update time is the raw String from "gs_updatetime".
     */
    public String getGsUpdateTime() {
        return gsUpdateTime;
    }

    public void setGsUpdateTime(String gsUpdateTime) {
        this.gsUpdateTime = gsUpdateTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * Coupon count is an int, 0 when the key was absent.
     */
    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    /**
     * Discount is a String, so callers parse it if they need a number.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * isGift, isVip and isServer are int flags rather than booleans; callers compare their
     * numbers, and the values are not named in this class.
     */
    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsServer() {
        return isServer;
    }

    public void setIsServer(int isServer) {
        this.isServer = isServer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
