/*
 * Represents one game trade notice parsed by Gson and acts as its own DiffUtil.ItemCallback. It
 * matches rows by id and treats a matched pair as unchanged when game id, title, price, name and
 * icon all agree.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public class GameTradeNotice extends DiffUtil.ItemCallback {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("icon")
    private String icon;
    @SerializedName("price")
    private String price;

    @Override
    public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        GameTradeNotice e1 = (GameTradeNotice) oldItem;
        GameTradeNotice e2 = (GameTradeNotice) newItem;
        return e1.id == e2.id;
    }

    /**
     * The int gameId is compared first and short-circuits the rest. After it, equals is called on
     * the old notice's title, price, gameName and icon, so those strings must be non-null.
     */
    @Override
    public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
        GameTradeNotice e1 = (GameTradeNotice) oldItem;
        GameTradeNotice e2 = (GameTradeNotice) newItem;
        return e1.gameId == e2.gameId &&
                e1.title.equals(e2.title) &&
                e1.price.equals(e2.price) &&
                e1.gameName.equals(e2.gameName) &&
                e1.icon.equals(e2.icon);
    }

    public final int getId() {
        return id;
    }

    public final String getGameName() {
        return gameName;
    }

    public final String getPrice() {
        return price;
    }
}
