/*
 * Room row for one game download, also mapped by Gson, holding identity, download URL, a state
 * code, byte offsets, speed text, file path and the APK's package name. Listeners and updaters
 * mutate one instance in place, and the percentage and size text are derived from currentOffset
 * and totalLength on each call. DIFF_CALLBACK lets list adapters match rows by game id and redraw
 * only when a shown value changes.
 */
package app.download;

import android.content.Context;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.basis.helper.AppUtils;
import com.android.basis.helper.FormatUtils;
import com.android.basis.helper.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.math.RoundingMode;

/**
 * 应用下载实体类
 *
 */
@Entity(tableName = "game_download")
public final class GameDownloadEntity {
  
  // 应用Id
  @SerializedName("game_id")
  @PrimaryKey
  private int gameId;
  @SerializedName("game_name")
  // 游戏名称
  private String gameName;
  
  @SerializedName("game_logo")
  // 游戏Logo
  private String gameLogo;
  
  @SerializedName("download_uri")
  // 下载地址
  private String downloadUri;
  
  /**
   * State codes written in this code: 0 reset or incomplete, 1 from onCompleted, 2 in progress, 3
   * error or preallocation failure, 4 canceled, 5 file or task busy, 6 completed, 7 after an
   * install with deletion, and -1 for an unmapped end cause.
   */
  @SerializedName("download_state")
  // 下载状态
  private int state;
  
  /**
   * Bytes downloaded so far; matching totalLength is one of the checks for a finished file.
   */
  @SerializedName("download_progress")
  // 当前进度
  private long currentOffset;
  
  @SerializedName("download_total")
  // 文件大小
  private long totalLength;
  
  @SerializedName("download_speed")
  // 下载速度
  private String downloadSpeed;
  
  @SerializedName("file_path")
  // 下载的文件地址
  private String filePath;
  
  @SerializedName("file_package_name")
  // 安装包的包名
  private String filePackageName;
  
  /**
   * Progress starts at 0 of 0 with an empty speed; filePackageName stays null until set.
   */
  public GameDownloadEntity(int appId, int status, String appName, String logoUrl, String downloadUrl, String savePath) {
    this.gameId = appId;
    this.gameName = appName;
    this.gameLogo = logoUrl;
    this.downloadUri = downloadUrl;
    this.state = status;
    this.currentOffset = 0L;
    this.totalLength = 0L;
    this.downloadSpeed = "";
    this.filePath = savePath;
  }
  
  public final String getDownloadUri() {
    return downloadUri;
  }
  
  public final int getState() {
    return state;
  }
  
  public final long getCurrentOffset () {
    return currentOffset;
  }
  
  public final long getTotalLength() {
    return totalLength;
  }
  
  public final String getDownloadSpeed() {
    return downloadSpeed;
  }
  
  /**
   * A blank package name is returned as an empty string.
   */
  public final String getFilePackageName() {
    return StringUtils.isNotBlank(filePackageName) ? filePackageName : "";
  }
  
  public final int getGameId() {
    return gameId;
  }
  
  public final String getGameLogo() {
    return gameLogo;
  }
  
  public final String getGameName() {
    return gameName;
  }
  
  /**
   * A blank path is returned as an empty string, which DownloadTaskListener then finds is no
   * existing file, so it skips the channel write.
   */
  public final String getFilePath() {
    return StringUtils.isNotBlank(filePath) ? filePath : "";
  }
  
  public final void setCurrentOffset(long currentOffset) {
    this.currentOffset = currentOffset;
  }
  
  public final void setDownloadSpeed(String downloadSpeed) {
    this.downloadSpeed = downloadSpeed;
  }
  
  public final void setFilePath(String filePath) {
    this.filePath = filePath;
  }
  
  public final void setTotalLength(long totalLength) {
    this.totalLength = totalLength;
  }
  
  public final void setFilePackageName(String filePackageName) {
    this.filePackageName = filePackageName;
  }
  
  public final void setState(int state) {
    this.state = state;
  }
  
  /**
   * Percentage of totalLength reached, rounded up at two decimals; a zero total returns 0 so no
   * division by zero happens. For example 1 of 2 bytes gives 50.0, and any part beyond two
   * decimals raises the last digit.
   */
  public final float getProgress() {
    return totalLength == 0 ? 0 : FormatUtils.setScale(FormatUtils.multiplyAsDouble(FormatUtils.divide(currentOffset, totalLength).doubleValue(), 100), 2, RoundingMode.UP).floatValue();
  }
  
  /**
   * Downloaded and total bytes as sizes formatted by Android's Formatter, joined by a slash; it
   * needs the application context from AppUtils.
   */
  public final String getProgressText() {
    Context context = AppUtils.getContext();
    return Formatter.formatFileSize(context, currentOffset) + "/" + Formatter.formatFileSize(context, totalLength);
  }
  
  /**
   * Copies only id, name, logo and URI, giving a fresh entity in state 0 with no progress, empty
   * speed and an empty path.
   */
  @NonNull
  public static GameDownloadEntity copyBasic(@NonNull GameDownloadEntity source) {
    GameDownloadEntity entity = new GameDownloadEntity(source.gameId, 0, source.gameName, source.gameLogo, source.downloadUri, "");
    entity.state = 0;
    return entity;
  }
  
  @NonNull
  @Override
  public String toString() {
    return "{"
        + "gameId=" + gameId
        + ", gameName='" + gameName + '\''
        + ", gameLogo='" + gameLogo + '\''
        + ", downloadUri='" + downloadUri + '\''
        + ", state=" + state
        + ", currentOffset=" + currentOffset
        + ", totalLength=" + totalLength
        + ", speed='" + downloadSpeed + '\''
        + ", filePath='" + filePath + '\''
        + ", filePackageName='" + filePackageName + '\''
        + '}';
  }
  
  /**
   * Rows match by game id alone; contents also compare the derived progress text and percentage,
   * so a change in either redraws the row.
   */
  public static final DiffUtil.ItemCallback<GameDownloadEntity> DIFF_CALLBACK = new DiffUtil.ItemCallback<>() {
    
    @Override
    public boolean areItemsTheSame(@NonNull GameDownloadEntity oldItem, @NonNull GameDownloadEntity newItem) {
      return oldItem.getGameId() == newItem.getGameId();
    }
    
    @Override
    public boolean areContentsTheSame(@NonNull GameDownloadEntity oldItem, @NonNull GameDownloadEntity newItem) {
      return oldItem.getGameName().equals(newItem.getGameName())
          && oldItem.getGameLogo().equals(newItem.getGameLogo())
          && oldItem.getDownloadUri().equals(newItem.getDownloadUri())
          && oldItem.getState() == newItem.getState()
          && oldItem.getCurrentOffset() == newItem.getCurrentOffset()
          && oldItem.getTotalLength() == newItem.getTotalLength()
          && oldItem.getDownloadSpeed().equals(newItem.getDownloadSpeed())
          && oldItem.filePath.equals(newItem.filePath)
          && oldItem.getFilePackageName().equals(newItem.getFilePackageName())
          && oldItem.getProgressText().equals(newItem.getProgressText())
          && oldItem.getProgress() == newItem.getProgress()
          ;
    }
  };
}
