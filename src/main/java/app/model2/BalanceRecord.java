/*
 * Gson-mapped balance usage record with a DiffUtil callback for list adapters. A record's identity
 * is the combination of start time, end time, game id and used balance. Content equality looks
 * only at game name and balance. The static getters read fields from a given record and serve the
 * callback, while the instance getters serve code that already holds a record.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public final class BalanceRecord {

    /**
     * Raw ItemCallback: both arguments are cast to BalanceRecord, so an item of another type
     * throws ClassCastException.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(@NonNull Object oldItem,
                                              @NonNull Object newItem) {
            final BalanceRecord old = (BalanceRecord) oldItem;
            final BalanceRecord new2 = (BalanceRecord) newItem;
            // The string fields are compared by calling equals on the old item's value, so the old
            // start time, end time and use balance must be non-null.
            return getStartTime(old).equals(getStartTime(new2))
                    && getEndTime(old).equals(getEndTime(new2))
                    && getGameId(old) == getGameId(new2)
                    && getUseBalance(old).equals(getUseBalance(new2));
        }

        @Override
        public final boolean areContentsTheSame(@NonNull Object oldItem,
                                                 @NonNull Object newItem) {
            final BalanceRecord old = (BalanceRecord) oldItem;
            final BalanceRecord new2 = (BalanceRecord) newItem;
            // Fields in the identity test are not repeated here. A record whose balance changes
            // from 10 to 8 under the same game name is rebound, not replaced.
            return getGameName(old).equals(getGameName(new2))
                    && getBalance(old) == getBalance(new2);
        }
    };
    @SerializedName("starttime")
    private String startTime;
    @SerializedName("endtime")
    private String endTime;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("usebalance")
    private String useBalance;
    @SerializedName("gamename")
    private String gameName;
    @SerializedName("balance")
    private int balance;

    public static String getStartTime(BalanceRecord record) {
        return record.startTime;
    }

    public static String getEndTime(BalanceRecord record) {
        return record.endTime;
    }

    public static int getGameId(BalanceRecord record) {
        return record.gameId;
    }

    public static String getUseBalance(BalanceRecord record) {
        return record.useBalance;
    }

    public static String getGameName(BalanceRecord record) {
        return record.gameName;
    }

    public static int getBalance(BalanceRecord record) {
        return record.balance;
    }

    public final int getBalance() {
        return balance;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final String getGameName() {
        return gameName;
    }

    public final String getUseBalance() {
        return useBalance;
    }

}
