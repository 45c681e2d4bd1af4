/*
 * Models an official notice parsed by Gson that can travel in a Parcel and be marked read in
 * place. writeToParcel and the Parcel constructor share one fixed order for the seven fields. The
 * nested OfficialNoticeDiffCallback lets a list adapter match notices by id and detect a changed
 * title, cover, content, time, read flag or header.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public class MsgOfficialNoticeList implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("content")
    private String content;
    @SerializedName("createtime")
    private String createTime;
    /**
     * markAsRead sets this to 1. The diff callback compares it, so a change in read state alone
     * counts as a content change.
     */
    @SerializedName("is_look")
    private int isLook;
    @SerializedName("hearf")
    private String header;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one method without the
     * other shifts every later field, for example putting the cover text into title.
     */
    public MsgOfficialNoticeList(Parcel in) {
        id = in.readInt();
        title = in.readString();
        cover = in.readString();
        content = in.readString();
        createTime = in.readString();
        isLook = in.readInt();
        header = in.readString();
    }

    public static final Creator<MsgOfficialNoticeList> CREATOR = new Creator<MsgOfficialNoticeList>() {
        @Override
        public MsgOfficialNoticeList createFromParcel(Parcel in) {
            return new MsgOfficialNoticeList(in);
        }

        @Override
        public MsgOfficialNoticeList[] newArray(int size) {
            return new MsgOfficialNoticeList[size];
        }
    };

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getCover() {
        return cover;
    }

    public final String getContent() {
        return content;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final int getIsLook() {
        return isLook;
    }

    public final String getHeader() {
        return header;
    }

    /**
     * Only isLook changes. Suppose the old list holds a notice with isLook 0 and the new list
     * holds the same id with isLook 1. The callback then reports changed content, so the row is
     * updated.
     */
    public final void markAsRead() {
        isLook = 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeInt(isLook);
        dest.writeString(header);
    }

    /**
     * Holds no state, so one instance can serve any number of lists. officialNoticeDiff and
     * DIFF_CALLBACK are both such instances.
     */
    public static class OfficialNoticeDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            MsgOfficialNoticeList e1 = (MsgOfficialNoticeList) oldItem;
            MsgOfficialNoticeList e2 = (MsgOfficialNoticeList) newItem;
            return e1.getId() == e2.getId();
        }

        /**
         * Every string getter is dereferenced on the old item, so a null title, cover, content,
         * createTime or header there throws NullPointerException. Comparisons stop at the first
         * mismatch.
         */
        @Override
        public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            MsgOfficialNoticeList e1 = (MsgOfficialNoticeList) oldItem;
            MsgOfficialNoticeList e2 = (MsgOfficialNoticeList) newItem;
            return e1.getTitle().equals(e2.getTitle()) &&
                    e1.getCover().equals(e2.getCover()) &&
                    e1.getContent().equals(e2.getContent()) &&
                    e1.getCreateTime().equals(e2.getCreateTime()) &&
                    e1.getIsLook() == e2.getIsLook() &&
                    e1.getHeader().equals(e2.getHeader());
        }
    }

    public static final OfficialNoticeDiffCallback officialNoticeDiff = new OfficialNoticeDiffCallback();

    // ----- the names some callers use for the accessors above

    public final String getTime() {
        // Returns the same value as getCreateTime and adds no formatting.
        return getCreateTime();
    }

    /**
     * The page the notice links to (its "hearf" field).
     */
    public final String getWebUrl() {
        return getHeader();
    }

    /**
     * The callback the list adapter diffs with.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new OfficialNoticeDiffCallback();
}
