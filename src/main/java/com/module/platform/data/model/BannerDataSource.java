/*
 * Models one banner slot tied to a game, filled by Gson from the server's JSON. Room stores it in
 * the banner_data_list table keyed by game id, with StringListConverter turning the key tag list
 * into a storable column. It also acts as the DiffUtil callback for banner lists: identity is the
 * game id, and content is every other field read through the getters. The getters put "" in place
 * of rejected text and an empty list in place of a null tag list, and they pass the discount
 * through ApiConfig.formatDiscount.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import network2.ApiConfig;

import converter.StringListConverter;

@Entity(tableName = "banner_data_list")
@TypeConverters(value = {StringListConverter.class})
public class BannerDataSource extends DiffUtil.ItemCallback {

    // This is both the Room primary key and the DiffUtil identity, so one game id maps to one
    // table row and one list item.
    @PrimaryKey
    @SerializedName("game_id")
    private int gameId;

    @SerializedName("block_img")
    private String blockImg;

    @SerializedName("name")
    private String name;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("icon")
    private String icon;

    @SerializedName("type")
    private int type;

    @SerializedName("type_name")
    private String typeName;

    @SerializedName("discount")
    private String discount;

    @SerializedName("key_tag")
    private List<String> keyTags;

    // Room and Gson build instances through this empty constructor and then fill the fields. Room
    // fills the private fields through the setters below.
    public BannerDataSource() {
    }

    @Override
    public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        BannerDataSource old = (BannerDataSource) oldItem;
        BannerDataSource item = (BannerDataSource) newItem;
        return old.gameId == item.gameId;
    }

    @Override
    public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        BannerDataSource old = (BannerDataSource) oldItem;
        BannerDataSource item = (BannerDataSource) newItem;
        // Compares defaulted and formatted values, not the stored ones. Two names that
        // TextHelper.isNotBlank rejects both read as "" and compare equal. The key tag lists are
        // equal only with the same elements in the same order.
        return old.getBlockImg().equals(item.getBlockImg()) &&
                old.getName().equals(item.getName()) &&
                old.getAppName().equals(item.getAppName()) &&
                old.getIcon().equals(item.getIcon()) &&
                old.type == item.type &&
                old.getTypeName().equals(item.getTypeName()) &&
                old.getDiscount().equals(item.getDiscount()) &&
                old.getKeyTags().equals(item.getKeyTags());
    }

    public final String getAppName() {
        return TextHelper.isNotBlank(appName) ? appName : "";
    }

    public final String getBlockImg() {
        return TextHelper.isNotBlank(blockImg) ? blockImg : "";
    }

    public final String getDiscount() {
        return ApiConfig.formatDiscount(discount);
    }

    public final int getGameId() {
        return gameId;
    }

    public final String getIcon() {
        return TextHelper.isNotBlank(icon) ? icon : "";
    }

    public final List<String> getKeyTags() {
        return (keyTags == null) ? Collections.emptyList() : keyTags;
    }

    public final String getName() {
        return TextHelper.isNotBlank(name) ? name : "";
    }

    public final int getType() {
        return type;
    }

    public final String getTypeName() {
        return TextHelper.isNotBlank(typeName) ? typeName : "";
    }

    /**
     * The fields areContentsTheSame compares, joined: the banner adapter compares these strings.
     */
    public final String contentKey() {
        // Builds one string by plain concatenation, with gameId and type as decimal text and the
        // tag list in its toString form. For example, id 7, image "b.png", name "N", app name "A",
        // icon "i", type 2 and type name "T" give "7b.pngNAi2T", followed by the formatted
        // discount and then "[x, y]" for tags x and y. Unlike areContentsTheSame, it also includes
        // the game id.
        return gameId + getBlockImg() + getName() + getAppName() + getIcon() + type + getTypeName() + getDiscount() + getKeyTags();
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setBlockImg(String blockImg) {
        this.blockImg = blockImg;
    }

    public final void setDiscount(String discount) {
        this.discount = discount;
    }

    public final void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setKeyTags(List<String> keyTags) {
        this.keyTags = keyTags;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
