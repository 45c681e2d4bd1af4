/*
 * Groups three lists of server-opening entries (now, first and next) decoded from JSON, and
 * supplies a DiffUtil callback for the nested GameMeter rows. getGameMeterNow and getGameMeterNext
 * pass the stored list through ObjectsHelper.requireNonNullElse with an empty list as the
 * alternative. getGameMeterFirst returns its field untouched, with no empty-list default.
 * GameMeter holds an id, a game id, a name and an int start time.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.ObjectsHelper;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class GameDetailOpenService {
    /**
     * Declared on the outer class but typed for GameMeter, so adapters for any of the three lists
     * can share it; rows match on id alone.
     */
    public static DiffUtil.ItemCallback<GameMeter> ITEM_DIFF = new DiffUtil.ItemCallback<GameMeter>() {
        @Override
        public boolean areItemsTheSame(@NonNull GameMeter oldItem, @NonNull GameMeter newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull GameMeter oldItem, @NonNull GameMeter newItem) {
            // Content is equal when gameId, name and startTime match; name.equals is called on the
            // old row, so its name must be non-null.
            return oldItem.gameId == newItem.gameId
                    && oldItem.name.equals(newItem.name)
                    && oldItem.startTime == newItem.startTime;
        }
    };
    /**
     * 当前开服
     */
    @SerializedName("game_meter_now")
    private List<GameMeter> gameMeterNow;
    /**
     * 最新开服
     */
    @SerializedName("game_meter_first")
    private List<GameMeter> gameMeterFirst;
    /**
     * 新区开服
     */
    @SerializedName("game_meter_next")
    private List<GameMeter> gameMeterNext;

    /**
     * Stores the three lists as given, without copying; a null argument stays null in the field.
     */
    public GameDetailOpenService(List<GameMeter> gameMeterNow, List<GameMeter> gameMeterFirst, List<GameMeter> gameMeterNext) {
        this.gameMeterNow = gameMeterNow;
        this.gameMeterFirst = gameMeterFirst;
        this.gameMeterNext = gameMeterNext;
    }

    public List<GameMeter> getGameMeterNow() {
        // Collections.emptyList() is immutable, so callers must not add to the list this returns
        // when the field was null.
        return ObjectsHelper.requireNonNullElse(gameMeterNow, Collections.emptyList());
    }

    public void setGameMeterNow(List<GameMeter> gameMeterNow) {
        this.gameMeterNow = gameMeterNow;
    }

    public List<GameMeter> getGameMeterFirst() {
        return gameMeterFirst;
    }

    public void setGameMeterFirst(List<GameMeter> gameMeterFirst) {
        this.gameMeterFirst = gameMeterFirst;
    }

    public List<GameMeter> getGameMeterNext() {
        return ObjectsHelper.requireNonNullElse(gameMeterNext, Collections.emptyList());
    }

    public void setGameMeterNext(List<GameMeter> gameMeterNext) {
        this.gameMeterNext = gameMeterNext;
    }

    public static class GameMeter {
        /**
         * 开服ID
         */
        @SerializedName("id")
        private int id;
        /**
         * 游戏ID
         */
        @SerializedName("game_id")
        private int gameId;
        /**
         * 开服名称
         */
        @SerializedName("name")
        private String name;
        /**
         * 开服时间
         */
        @SerializedName("starttime")
        private int startTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }
    }
}
