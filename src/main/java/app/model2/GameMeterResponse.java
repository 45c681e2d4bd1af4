/*
 * Holds three lists of GameMeterItem entries, read from the "game_meter_now", "game_meter_first"
 * and "game_meter_next" JSON keys or passed to the constructor. Two of the getters pass their list
 * through FormatUtils.defaultIfNull with an empty list, while getGameMeterFirst returns its field
 * as stored. The diffCallback sits on the outer class but compares GameMeterItem entries, not
 * whole responses: ids decide identity, and name and start time decide content.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import com.android.basis.helper.FormatUtils;

public final class GameMeterResponse {
    public GameMeterResponse(List<GameMeterItem> gameMeterNow, List<GameMeterItem> gameMeterFirst, List<GameMeterItem> gameMeterNext) {
        this.gameMeterNow = gameMeterNow;
        this.gameMeterFirst = gameMeterFirst;
        this.gameMeterNext = gameMeterNext;
    }


    public enum MeterPeriod {
        TODAY,

        NOW,

        OTHER
    }


    @SerializedName("game_meter_now")
    private List<GameMeterItem> gameMeterNow;

    /**
     * Hands the field and Collections.emptyList() to FormatUtils.defaultIfNull; when that empty
     * list is the one returned, it is immutable and callers cannot add to it.
     */
    public final List<GameMeterItem> getGameMeterNow() {
        return FormatUtils.defaultIfNull(gameMeterNow, Collections.emptyList());
    }


    @SerializedName("game_meter_first")
    private List<GameMeterItem> gameMeterFirst;

    /**
     * No default is applied here: the field is returned as is, so it is null when the JSON lacks
     * the key.
     */
    public final List<GameMeterItem> getGameMeterFirst() {
        return this.gameMeterFirst;
    }

    @SerializedName("game_meter_next")
    private List<GameMeterItem> gameMeterNext;

    public final List<GameMeterItem> getGameMeterNext() {
        return FormatUtils.defaultIfNull(gameMeterNext, Collections.emptyList());
    }

    public static final class GameMeterItem {
        @SerializedName("id")
        private int id;

        public static int readId(GameMeterItem item) {
            return item.id;
        }

        public final String getName() {
            return name;
        }

        public static String readName(GameMeterItem item) {
            return item.name;
        }

        /**
         * starttime is an int in this model, while the other models keep it as a String or, in
         * GameNews, as a long.
         */
        public static int readStartTime(GameMeterItem item) {
            return item.startTime;
        }

        public final int getStartTime() {
            return startTime;
        }

        @SerializedName("game_id")
        private int gameId;

        @SerializedName("name")
        private String name;


        @SerializedName("starttime")
        private int startTime;

    }

    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return GameMeterItem.readName((GameMeterItem) oldItem).equals(GameMeterItem.readName((GameMeterItem) newItem)) &&
                    GameMeterItem.readStartTime((GameMeterItem) oldItem) == GameMeterItem.readStartTime((GameMeterItem) newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return GameMeterItem.readId((GameMeterItem) oldItem) == GameMeterItem.readId((GameMeterItem) newItem);
        }
    };

}
