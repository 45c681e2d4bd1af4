/*
 * Gson model of a game row with id, icon, name and num, plus a DiffUtil callback for RecyclerView
 * lists of these rows. The callback treats rows with equal ids as the same item and redraws one
 * when its icon, name or num differ. getCategoryId returns the same value as getId.
 */
package app.model2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏
 */
public final class GameItem {
    @SerializedName("id")
    private int id;

    @SerializedName("icon")
    private String icon;

    @SerializedName("name")
    private String name;

    @SerializedName("num")
    private int num;

    public final int getId() {
        return this.id;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNum() {
        return this.num;
    }


    /**
     * Raw callback on Object arguments, each cast to GameItem, so it must only diff lists of
     * GameItem.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return ((GameItem) oldItem).id == ((GameItem) newItem).id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return ((GameItem) oldItem).icon.equals(((GameItem) newItem).icon) &&
                    ((GameItem) oldItem).name.equals(((GameItem) newItem).name) &&
                    ((GameItem) oldItem).num == (((GameItem) newItem).num);
        }
    };

    /**
     * The category this item stands for: its id.
     */
    public final int getCategoryId() {
        return getId();
    }
}
