/*
 * Items for a screenshot grid that mixes images with an upload control, told apart by the type
 * flag, plus a DiffUtil callback for list updates. Only filePath can change after construction.
 */
package com.module.platform.data.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class GameScreenshots {
    public static DiffUtil.ItemCallback<GameScreenshots> ITEM_DIFF = new DiffUtil.ItemCallback<GameScreenshots>() {
        @Override
        public boolean areItemsTheSame(@NonNull GameScreenshots oldItem, @NonNull GameScreenshots newItem) {
            // Identity is the position stored in id, so two items at the same position count as
            // one item.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull GameScreenshots oldItem, @NonNull GameScreenshots newItem) {
            // filePath.equals runs on the old item, so its path must be non-null; create()
            // supplies "" for it.
            return oldItem.filePath.equals(newItem.filePath)
                    && oldItem.type == newItem.type;
        }
    };

    public static GameScreenshots create() {
        // Upload-control placeholder: position 0, empty path, type true.
        return create(0, "", true);
    }

    public static GameScreenshots create(int position, String filePath) {
        return create(position, filePath, false);
    }

    public static GameScreenshots create(int position, String filePath, boolean type) {
        return new GameScreenshots(position, filePath, type);
    }

    private final int id;
    private String filePath;
    /**
     * true  为上传控件
     * false 为 图片
     */
    private final boolean type;

    public GameScreenshots(int id, String filePath, boolean type) {
        this.id = id;
        this.filePath = filePath;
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
