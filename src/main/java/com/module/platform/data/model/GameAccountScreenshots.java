/*
 * Holds one screenshot slot for a list: an integer position, a file path that can be replaced
 * later and a fixed boolean flag. It also supplies the DiffUtil callback a RecyclerView adapter
 * uses to compare old and new lists of these slots.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class GameAccountScreenshots {
    public static DiffUtil.ItemCallback<GameAccountScreenshots> ITEM_DIFF = new DiffUtil.ItemCallback<GameAccountScreenshots>() {
        @Override
        public boolean areItemsTheSame(@NonNull GameAccountScreenshots oldItem, @NonNull GameAccountScreenshots newItem) {
            // Items are matched by position alone, so two slots with the same position count as
            // the same item even when their files differ.
            return oldItem.getPosition() == newItem.getPosition();
        }

        @Override
        public boolean areContentsTheSame(@NonNull GameAccountScreenshots oldItem, @NonNull GameAccountScreenshots newItem) {
            // A matched item counts as unchanged only when both the path and the flag are equal;
            // equals() is called on the old path, so that path must be non-null.
            return oldItem.getFilePath().equals(newItem.getFilePath()) && oldItem.isType()==newItem.isType();
        }
    };

    public static GameAccountScreenshots create() {
        // Yields position 0, an empty path and the flag set to true, while the two-argument form
        // always passes false.
        return create(0, "", true);
    }

    public static GameAccountScreenshots create(int position, String file) {
        return create(position, file, false);
    }

    public static GameAccountScreenshots create(int position, String file, boolean type) {
        return new GameAccountScreenshots(position, file, type);
    }

    private final int id;

    private final boolean type;
    private String filePath;

    public GameAccountScreenshots(int id, String file, boolean type) {
        this.id = id;
        this.filePath = file;
        this.type = type;
    }

    public int getPosition() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isType() {
        return type;
    }
}
