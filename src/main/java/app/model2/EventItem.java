/*
 * Gson model of one event in a list, with Gson filling each private field from the JSON key in its
 * @SerializedName. Each field also has a static readX method that takes the item and returns that
 * field. Through these, code holding an EventItem can read fields that have no instance getter,
 * such as identification, status and label. getTime delegates to getCreateTime, so both return the
 * same string.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

/**
 * 活动列表
 */
public final class EventItem {
    @SerializedName("id")
    private int id;

    /**
     * Gives the same value as getId through a static call with the item passed in; a null item
     * throws NullPointerException.
     */
    public static int readId(EventItem item) {
        return item.id;
    }

    public final int getId() {
        return this.id;
    }


    /**
     * 活动标识符
     */
    @SerializedName("identification")
    private String identification;

    /**
     * This static call is the only way to read identification, because the class has no instance
     * getter for it.
     */
    public static String readIdentification(EventItem item) {
        return item.identification;
    }

    /**
     * 游戏id
     */
    @SerializedName("game_id")
    private int gameId;

    /**
     * Returns the "game_id" key, which is distinct from the event's own id.
     */
    public static int readGameId(EventItem item) {
        return item.gameId;
    }

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    public final String getTitle() {
        return this.title;
    }

    public static String readTitle(EventItem item) {
        return item.title;
    }

    /**
     * 活动状态
     */
    @SerializedName("status")
    private int status;

    /**
     * The int is returned as received; no constants for its values are declared here.
     */
    public static int readStatus(EventItem item) {
        return item.status;
    }

    @SerializedName("cover")
    private String cover;

    public final String getCover() {
        return this.cover;
    }

    public static String readCover(EventItem item) {
        return item.cover;
    }

    /**
     * 简介
     */
    @SerializedName("introduce")
    private String introduce;

    public static String readIntroduce(EventItem item) {
        return item.introduce;
    }

    public final String getIntroduce() {
        return this.introduce;
    }


    @SerializedName("label")
    private String label;

    /**
     * Like identification, label has only this static reader.
     */
    public static String readLabel(EventItem item) {
        return item.label;
    }

    @SerializedName("createtime")
    private String createTime;

    /**
     * Returned as the raw JSON string with no parsing, unlike ReleaseGroup, which parses its time
     * into a Date.
     */
    public static String readCreateTime(EventItem item) {
        return item.createTime;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    @SerializedName("game_name")
    private String gameName;

    /**
     * gameName also has no instance getter, only this reader.
     */
    public static String readGameName(EventItem item) {
        return item.gameName;
    }


    static {
        new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return EventItem.readId((EventItem) oldItem) == EventItem.readId((EventItem) newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return EventItem.readIdentification((EventItem) oldItem).equals(EventItem.readIdentification((EventItem) newItem)) &&
                        EventItem.readGameId((EventItem) oldItem) == EventItem.readGameId((EventItem) newItem) &&
                        EventItem.readTitle((EventItem) oldItem).equals(EventItem.readTitle((EventItem) newItem)) &&
                        EventItem.readStatus((EventItem) oldItem) == EventItem.readStatus((EventItem) newItem) &&
                        EventItem.readCover((EventItem) oldItem).equals(EventItem.readCover((EventItem) newItem)) &&
                        EventItem.readIntroduce((EventItem) oldItem).equals(EventItem.readIntroduce((EventItem) newItem)) &&
                        EventItem.readLabel((EventItem) oldItem).equals(EventItem.readLabel((EventItem) newItem)) &&
                        EventItem.readCreateTime((EventItem) oldItem).equals(EventItem.readCreateTime((EventItem) newItem)) &&
                        EventItem.readGameName((EventItem) oldItem).equals(EventItem.readGameName((EventItem) newItem));
            }
        };
    }

    /**
     * The date shown with the item: its creation time.
     */
    public final String getTime() {
        return getCreateTime();
    }
}
