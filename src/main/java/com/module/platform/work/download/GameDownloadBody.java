/*
 * Model for one game download, serialised with Gson under snake_case keys and diffed in
 * RecyclerView lists through ITEM_DIFF. The factory methods and reset build fresh entries with
 * progress, total and speed zeroed, and setters update progress as a download runs. The percent
 * and the size text are computed on each call from currentOffset and totalLength instead of being
 * stored, so they always follow the latest setters.
 */
package com.module.platform.work.download;

import android.content.Context;
import android.text.format.Formatter;

import androidx.recyclerview.widget.DiffUtil;

import com.android.basis.helper.ApplicationWrapper;
import com.android.basis.helper.BigDecimalHelper;
import com.android.basis.helper.TextHelper;
import com.google.gson.annotations.SerializedName;

import java.math.RoundingMode;

public class GameDownloadBody {
    /**
     * Top of the percentage scale; the progress ratio is multiplied by this.
     */
    public static final int GAME_DOWNLOADS_MAX_PROGRESS_LIMIT = 100;

    public static DiffUtil.ItemCallback<GameDownloadBody> ITEM_DIFF
            = new DiffUtil.ItemCallback<GameDownloadBody>() {
        @Override
        public boolean areItemsTheSame(GameDownloadBody oldItem, GameDownloadBody newItem) {
            // Rows are matched by gameId alone, so two bodies with the same id count as the same
            // row even if other fields differ.
            return oldItem.gameId == newItem.gameId;
        }

        @Override
        public boolean areContentsTheSame(GameDownloadBody oldItem, GameDownloadBody newItem) {
            // Compares raw fields plus the derived size text and percent, so any change in offset
            // or length counts as a content change and rebinds the row; it reads the raw filePath
            // field but the normalised package name getter.
            return oldItem.gameName.equals(newItem.gameName)
                    && oldItem.gameLogo.equals(newItem.gameLogo)
                    && oldItem.downloadUri.equals(newItem.downloadUri)
                    && oldItem.state == newItem.state
                    && oldItem.currentOffset == newItem.currentOffset
                    && oldItem.totalLength == newItem.totalLength
                    && oldItem.speed.equals(newItem.speed)
                    && oldItem.filePath.equals(newItem.filePath)
                    && oldItem.getFilePackageName().equals(newItem.getFilePackageName())
                    && oldItem.getDownloadProgressSize().equals(newItem.getDownloadProgressSize())
                    && oldItem.getDownloadProgressScale() == newItem.getDownloadProgressScale();
        }
    };

    /**
     * Gson maps the JSON keys in these annotations to the fields below, so renaming a key breaks
     * parsing of data written under the old one.
     */
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("game_logo")
    private String gameLogo;
    @SerializedName("download_uri")
    private String downloadUri;
    /**
     * Download state code; 0 is the default used by the shorter factories and by reset.
     */
    @SerializedName("download_state")
    private int state;
    /**
     * Bytes downloaded so far; progress is this value over totalLength.
     */
    @SerializedName("download_progress")
    private long currentOffset;
    @SerializedName("download_total")
    private long totalLength;
    @SerializedName("download_speed")
    private String speed;
    @SerializedName("file_path")
    private String filePath;
    /**
     * The constructor doesn't set this, so it stays null until setFilePackageName or Gson fills
     * it.
     */
    @SerializedName("file_package_name")
    private String filePackageName;

    /**
     * Defaults state to 0 and filePath to an empty string.
     */
    public static GameDownloadBody create(int gameId,
                                          String gameName,
                                          String gameIcon,
                                          String downloadUri) {
        return new GameDownloadBody(gameId,
                gameName, gameIcon, downloadUri, 0, "");
    }

    public static GameDownloadBody create(int gameId,
                                          String gameName,
                                          String gameIcon,
                                          String downloadUri,
                                          String filePath) {
        return new GameDownloadBody(gameId,
                gameName, gameIcon, downloadUri, 0, filePath);
    }

    public static GameDownloadBody create(int gameId,
                                          String gameName,
                                          String gameIcon,
                                          String downloadUri,
                                          int state,
                                          String filePath) {
        return new GameDownloadBody(gameId,
                gameName, gameIcon, downloadUri, state, filePath);
    }

    /**
     * Copies only the id, name, logo and URI, so offset, length, speed, path and package name are
     * dropped, giving an entry that starts from scratch.
     */
    public static GameDownloadBody reset(GameDownloadBody body) {
        GameDownloadBody downloadBody = GameDownloadBody.create(body.getGameId(),
                body.getGameName(),
                body.getGameLogo(),
                body.getDownloadUri());
        downloadBody.setState(0);
        return downloadBody;
    }

    /**
     * Progress counters and speed always start at zero or empty, whatever the caller passes.
     */
    public GameDownloadBody(int gameId,
                            String gameName,
                            String gameLogo,
                            String downloadUri,
                            int state,
                            String filePath) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameLogo = gameLogo;
        this.downloadUri = downloadUri;
        this.state = state;
        this.currentOffset = 0;
        this.totalLength = 0;
        this.speed = "";
        this.filePath = filePath;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameLogo() {
        return gameLogo;
    }

    public void setGameLogo(String gameLogo) {
        this.gameLogo = gameLogo;
    }

    public String getDownloadUri() {
        return downloadUri;
    }

    public void setDownloadUri(String downloadUri) {
        this.downloadUri = downloadUri;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getFilePath() {
        // Paths rejected by TextHelper.isNotEmpty come back as an empty string.
        return TextHelper.isNotEmpty(filePath) ? filePath : "";
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePackageName() {
        return TextHelper.isNotEmpty(filePackageName) ? filePackageName : "";
    }

    public void setFilePackageName(String filePackageName) {
        this.filePackageName = filePackageName;
    }

    public int getDownloadProgress() {
        // The cast truncates, e.g. 99.99 becomes 99, so 100 appears only when the scale reaches
        // 100.
        return (int) getDownloadProgressScale();
    }

    public float getDownloadProgressScale() {
        // Guards the division before the total is known; a zero total reads as 0.
        if (getTotalLength() == 0) return 0;
        // Divides offset by total, multiplies by 100 and keeps 2 decimals rounding up, e.g. if the
        // division gives 0.33333, then 33.333 rounds up to 33.34.
        return BigDecimalHelper
                .format(BigDecimalHelper.multiply(BigDecimalHelper.divideOperation(getCurrentOffset(),
                        getTotalLength()).doubleValue(), GAME_DOWNLOADS_MAX_PROGRESS_LIMIT), 2,
                        RoundingMode.UP)
                .floatValue();
    }

    public String getDownloadProgressSize() {
        // Formatting units needs the application context; the result is the current size and the
        // total size joined by a slash.
        Context context = ApplicationWrapper.getAppContext();
        return Formatter.formatFileSize(context, getCurrentOffset())
                + "/"
                + Formatter.formatFileSize(context, getTotalLength());
    }

    @Override
    public String toString() {
        return "{" + "gameId=" + gameId + ", gameName='" + gameName + '\'' + ", gameLogo='"
                + gameLogo + '\'' + ", downloadUri='" + downloadUri + '\'' + ", state=" + state
                + ", currentOffset=" + currentOffset + ", totalLength=" + totalLength + ", speed='"
                + speed + '\'' + ", filePath='" + filePath + '\'' + ", filePackageName='"
                + filePackageName + '\'' + '}';
    }
}
