/*
 * Models one activity listed on a game's detail page and serves as its own DiffUtil callback. It
 * holds ids, texts, an image field, start and end timestamps as ints and type data, all parsed by
 * Gson. Identity is the activity id, and content compares every other field directly on the stored
 * values. The alias getters at the end return the same values under other names.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public class GameDetailActivityList extends DiffUtil.ItemCallback {

    // 活动ID
    @SerializedName("id")
    private int activityId;

    // 标题
    @SerializedName("title")
    private String title;

    // 头图
    @SerializedName("hearf")
    private String headerImage;

    // 活动类型ID
    @SerializedName("bt_type_id")
    private int btTypeId;

    // 内容
    @SerializedName("content")
    private String content;

    // 介绍
    @SerializedName("introduce")
    private String introduction;

    // 活动开始日期(时间戳)
    @SerializedName("starttime")
    private int startTime;

    // 活动结束时间(时间戳)
    @SerializedName("endtime")
    private int endTime;

    @SerializedName("pid_type")
    private int pidType;

    // 活动类型名称
    @SerializedName("type_name")
    private String typeName;

    /**
     * Gson builds through this constructor, so fields missing from the JSON stay null or 0.
     */
    public GameDetailActivityList() {
    }

    @Override
    public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        GameDetailActivityList old = (GameDetailActivityList) oldItem;
        GameDetailActivityList item = (GameDetailActivityList) newItem;
        // Two entries with equal activity ids are one row, even if every other field differs.
        return old.activityId == item.activityId;
    }

    @Override
    public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        GameDetailActivityList old = (GameDetailActivityList) oldItem;
        GameDetailActivityList item = (GameDetailActivityList) newItem;
        // Compares the stored fields directly, without defaults, and includes typeName even though
        // no getter exposes it.
        return old.title.equals(item.title) &&
                old.content.equals(item.content) &&
                old.introduction.equals(item.introduction) &&
                old.btTypeId == item.btTypeId &&
                old.startTime == item.startTime &&
                old.endTime == item.endTime &&
                old.pidType == item.pidType &&
                old.typeName.equals(item.typeName)
                && old.headerImage.equals(item.headerImage);
    }

    public final int getBtTypeId() {
        return btTypeId;
    }

    public final int getEndTime() {
        return endTime;
    }

    public final String getHeaderImage() {
        return headerImage;
    }

    public final int getActivityId() {
        return activityId;
    }

    public final String getIntroduction() {
        return introduction;
    }

    public final int getPidType() {
        return pidType;
    }

    public final int getStartTime() {
        return startTime;
    }

    public final String getTitle() {
        return title;
    }

    // ----- the names some callers use for the accessors above

    public final int getTypeId() {
        // Same value as getBtTypeId, the bt_type_id key.
        return getBtTypeId();
    }

    public final int getType() {
        // Returns pidType from the pid_type key, not typeName or btTypeId.
        return getPidType();
    }

    /**
     * The activity's link (its "hearf" field).
     */
    public final String getLink() {
        // Returns exactly the headerImage value, so the link and the header image are the same
        // string.
        return getHeaderImage();
    }
}
