/*
 * Describes one game in a ranking list as parsed by Gson and acts as its own
 * DiffUtil.ItemCallback. Unlike the id-keyed models, items are matched by gameId. Only name and
 * icon decide whether a matched item has changed.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankingGameList extends DiffUtil.ItemCallback {
    /**
     * id and gameId come from different JSON keys. The diff keys on gameId, so two rows that share
     * a gameId but differ in id count as the same item.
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
    @SerializedName("url")
    private String url;
    @SerializedName("is_activity")
    private int isActivity;
    @SerializedName("gameid")
    private int gameId;
    @SerializedName("coupon_count")
    private int couponCount;
    @SerializedName("discount")
    private String discount;
    @SerializedName("is_gift")
    private int isGift;
    @SerializedName("is_vip")
    private int isVip;
    @SerializedName("is_server")
    private int isServer;

    /**
     * Casts both arguments to RankingGameList, so passing any other type throws
     * ClassCastException.
     */
    @Override
    public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        RankingGameList e1 = (RankingGameList) oldItem;
        RankingGameList e2 = (RankingGameList) newItem;
        return e1.gameId == e2.gameId;
    }

    /**
     * Only name and icon are compared. A new discount, coupon count, tag list or start time on its
     * own leaves the row reported unchanged, so it is not rebound. Both strings must be non-null
     * on the old item.
     */
    @Override
    public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        RankingGameList e1 = (RankingGameList) oldItem;
        RankingGameList e2 = (RankingGameList) newItem;
        return e1.name.equals(e2.name) &&
                e1.icon.equals(e2.icon);
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getIcon() {
        return icon;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it show up in this
     * instance. It is null when the key was absent from the JSON.
     */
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
}
