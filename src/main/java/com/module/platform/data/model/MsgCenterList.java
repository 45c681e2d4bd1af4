/*
 * Describes one row of a message-center list and supplies a DiffUtil callback that lets a
 * RecyclerView adapter match rows by Type and redraw a row only when a shown field changes. Rows
 * are filled through setters. The string getters return an empty string instead of the raw field
 * whenever TextHelper.isNotEmpty rejects it.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.TextHelper;

public class MsgCenterList {
    public static DiffUtil.ItemCallback<MsgCenterList> ITEM_DIFF = new DiffUtil.ItemCallback<MsgCenterList>() {
        @Override
        public boolean areItemsTheSame(@NonNull MsgCenterList oldItem, @NonNull MsgCenterList newItem) {
            // Identity is the Type alone, so two rows with the same Type count as one item to
            // DiffUtil, whatever their text.
            return oldItem.getType().equals(newItem.getType());
        }

        @Override
        public boolean areContentsTheSame(@NonNull MsgCenterList oldItem, @NonNull MsgCenterList newItem) {
            // Compares through the getters, so any two values that TextHelper.isNotEmpty rejects
            // both read as an empty string and count as equal. Icon and isLook are ints and are
            // compared with ==.
            return oldItem.getTitle().equals(newItem.getTitle())
                    && oldItem.getIcon() == newItem.getIcon()
                    && oldItem.getMainContent().equals(newItem.getMainContent())
                    && oldItem.getSubContent().equals(newItem.getSubContent())
                    && oldItem.getIsLook() == newItem.getIsLook()
                    && oldItem.getTime().equals(newItem.getTime());
        }
    };

    /**
     * Defaults to OFFICIAL_NOTICE, so a row built without setType still has a type for
     * areItemsTheSame.
     */
    private Type type = Type.OFFICIAL_NOTICE;
    private int icon;
    private String title;
    private String mainContent;
    private String subContent;
    private int isLook;
    private String time;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return TextHelper.isNotEmpty(title) ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainContent() {
        return TextHelper.isNotEmpty(mainContent) ? mainContent : "";
    }

    public void setMainContent(String mainContent) {
        this.mainContent = mainContent;
    }

    public String getSubContent() {
        return TextHelper.isNotEmpty(subContent) ? subContent : "";
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public int getIsLook() {
        return isLook;
    }

    public void setIsLook(int isLook) {
        this.isLook = isLook;
    }

    public String getTime() {
        return TextHelper.isNotEmpty(time) ? time : "";
    }

    public void setTime(String time) {
        this.time = time;
    }

    public enum Type {
        OFFICIAL_NOTICE, //官方公告
        TRADE_NOTICE, //交易警示
        COMMENT_NOTICE  //评价评论
    }
}
