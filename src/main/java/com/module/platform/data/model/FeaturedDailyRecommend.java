/*
 * Holds one recommendation entry that works both as a Gson model and as a Room entity in the
 * featured_daily_recommend table, keyed by the server id. Its two string lists go through
 * StringListConverter to be stored. The class also extends DiffUtil.ItemCallback, so an instance
 * can serve as the callback that compares two entries: first by id, then by a few display fields.
 * The discount is stored as received and formatted through ApiConfig each time it is read.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import network2.ApiConfig;

import converter.StringListConverter;

/**
 * Room cannot store List<String> columns on its own. The converter named here handles tags and
 * keyTags.
 */
@Entity(tableName = "featured_daily_recommend")
@TypeConverters(value = StringListConverter.class)
public class FeaturedDailyRecommend extends DiffUtil.ItemCallback {
    /**
     * The server id doubles as the Room primary key and as the identity areItemsTheSame compares.
     */
    @SerializedName("id")
    @PrimaryKey
    private int recommendId;
    @SerializedName("name")
    private String name;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("tag")
    private List<String> tags;
    @SerializedName("downum")
    private int downloadCount;
    @SerializedName("filesize")
    private String fileSize;
    @SerializedName("gs_updatetime")
    private String updateTime;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("background")
    private String background;
    @SerializedName("features")
    private String features;
    @SerializedName("fileurl")
    private String fileUrl;
    @SerializedName("discount")
    private String discount;
    @SerializedName("coupon_count")
    private int couponCount;
    @SerializedName("game_type_id")
    private int gameTypeId;
    /**
     * Stored through StringListConverter like tags, since both are List<String>.
     */
    @SerializedName("key_tag")
    private List<String> keyTags;
    @SerializedName("starttime")
    private String startTime;
    @SerializedName("game_url")
    private String gameUrl;

    public final int getRecommendId() {
        return recommendId;
    }

    public final String getIntroduction() {
        return introduction;
    }

    public final List<String> getKeyTags() {
        return keyTags;
    }

    public final String getName() {
        return name;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final String getTypeName() {
        return typeName;
    }

    public final void setBackground(String background) {
        this.background = background;
    }

    public final void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    /**
     * Stores the value as given. getDiscount does not return it raw but passed through
     * ApiConfig.formatDiscount.
     */
    public final void setDiscount(String discount) {
        this.discount = discount;
    }

    public final void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public final void setFeatures(String features) {
        this.features = features;
    }

    public final void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public final void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public final void setGameTypeId(int gameTypeId) {
        this.gameTypeId = gameTypeId;
    }

    public final void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

    public final void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public final void setKeyTags(List<String> keyTags) {
        this.keyTags = keyTags;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    public final void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Only name, icon, startTime and the formatted discount are compared. A change to anything
     * else, such as downloadCount, does not rebind the row. equals is called on the old item's
     * formatted discount, so it must be non-null.
     */
    @Override
    public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        // Both items must be FeaturedDailyRecommend instances. Any other type fails the cast with
        // ClassCastException.
        FeaturedDailyRecommend oldRecommend = (FeaturedDailyRecommend) oldItem;
        FeaturedDailyRecommend newRecommend = (FeaturedDailyRecommend) newItem;
        return Objects.equals(oldRecommend.name, newRecommend.name)
                && Objects.equals(oldRecommend.icon, newRecommend.icon)
                && Objects.equals(oldRecommend.startTime, newRecommend.startTime)
                && oldRecommend.getDiscount().equals(newRecommend.getDiscount());
    }

    @Override
    public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        FeaturedDailyRecommend oldRecommend = (FeaturedDailyRecommend) oldItem;
        FeaturedDailyRecommend newRecommend = (FeaturedDailyRecommend) newItem;
        return oldRecommend.recommendId == newRecommend.recommendId;
    }

    public final String getBackground() {
        return background;
    }

    public final int getCouponCount() {
        return couponCount;
    }

    /**
     * Formats on every call and caches nothing. areContentsTheSame also goes through this method,
     * so it compares formatted values.
     */
    public final String getDiscount() {
        return ApiConfig.formatDiscount(this.discount);
    }

    public final int getDownloadCount() {
        return downloadCount;
    }

    public final String getFeatures() {
        return features;
    }

    public final String getFileSize() {
        return fileSize;
    }

    public final String getFileUrl() {
        return fileUrl;
    }

    public final int getGameTypeId() {
        return gameTypeId;
    }

    public final String getGameUrl() {
        return gameUrl;
    }

    public final String getUpdateTime() {
        return updateTime;
    }

    public final String getIcon() {
        return icon;
    }
}
