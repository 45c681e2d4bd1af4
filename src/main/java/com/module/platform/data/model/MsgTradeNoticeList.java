/*
 * Models one trade message parsed by Gson that can be parceled and marked read. writeToParcel and
 * the Parcel constructor share one field order. That order includes userId, which has no getter
 * and is read only there and by the nested TradeNoticeDiffCallback. The callback matches notices
 * by id and compares message, status, time, type and user.
 */
package com.module.platform.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public class MsgTradeNoticeList implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("message")
    private String message;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("status")
    private int status;
    @SerializedName("type")
    private int type;
    @SerializedName("user_id")
    private int userId;

    /**
     * Leaves every int at 0 and both strings null. Such an instance cannot be the old item in
     * TradeNoticeDiffCallback.areContentsTheSame until message and createTime are set, because
     * equals is called on them.
     */
    public MsgTradeNoticeList() {}

    /**
     * Must mirror writeToParcel field for field. The three trailing ints are read positionally, so
     * swapping status and type in only one place silently exchanges their values.
     */
    public MsgTradeNoticeList(Parcel in) {
        id = in.readInt();
        message = in.readString();
        createTime = in.readString();
        status = in.readInt();
        type = in.readInt();
        userId = in.readInt();
    }

    public static final Creator<MsgTradeNoticeList> CREATOR = new Creator<MsgTradeNoticeList>() {
        @Override
        public MsgTradeNoticeList createFromParcel(Parcel in) {
            return new MsgTradeNoticeList(in);
        }

        @Override
        public MsgTradeNoticeList[] newArray(int size) {
            return new MsgTradeNoticeList[size];
        }
    };

    public final int getId() {
        return id;
    }

    public final String getMessage() {
        return message;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final int getStatus() {
        return status;
    }

    public final int getType() {
        return type;
    }

    /**
     * status is part of the content comparison. The same id with status 0 in the old list and 1 in
     * the new one is therefore reported as changed.
     */
    public final void markAsRead() {
        status = 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(message);
        dest.writeString(createTime);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeInt(userId);
    }

    /**
     * Keeps no state, so the shared tradeNoticeDiff and DIFF_CALLBACK instances can be reused by
     * any adapter.
     */
    public static class TradeNoticeDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            MsgTradeNoticeList e1 = (MsgTradeNoticeList) oldItem;
            MsgTradeNoticeList e2 = (MsgTradeNoticeList) newItem;
            return e1.getId() == e2.getId();
        }

        /**
         * Checks run left to right and stop at the first mismatch. userId is read as a field
         * directly because a nested class can access the outer class's private members. The old
         * item's message and createTime must be non-null.
         */
        @Override
        public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            MsgTradeNoticeList e1 = (MsgTradeNoticeList) oldItem;
            MsgTradeNoticeList e2 = (MsgTradeNoticeList) newItem;
            return e1.getMessage().equals(e2.getMessage()) &&
                    e1.getStatus() == e2.getStatus() &&
                    e1.getCreateTime().equals(e2.getCreateTime()) &&
                    e1.getType() == e2.getType() &&
                    e1.userId == e2.userId;
        }
    }

    public static final TradeNoticeDiffCallback tradeNoticeDiff = new TradeNoticeDiffCallback();

    /**
     * The notice's text, shown as its title.
     */
    public final String getTitle() {
        return getMessage();
    }

    /**
     * The callback the list adapter diffs with.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new TradeNoticeDiffCallback();
}
