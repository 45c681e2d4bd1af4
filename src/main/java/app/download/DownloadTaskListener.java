/*
 * Download listener that mirrors one task's progress and end state onto a GameDownloadEntity and
 * pushes each change through the service's taskSubject. Info and progress callbacks update the
 * entity in place and emit it straight away, while the task end maps the cause to a state code. A
 * completed task instead stamps channel data into the APK when a promote id is set and then runs a
 * UiTaskRunnable, without emitting on taskSubject. Every callback mutates the same entity
 * instance, so subscribers see shared state.
 */
package app.download;

import androidx.annotation.NonNull;

import app.apk.channel.ApkChannelHelper;
import app.channel.ChannelManager;
import app.download.listener.DefaultDownloadListener;
import app.download2.UiTaskRunnable;

import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.StringUtils;
import com.module.platform.work.download.GameDownloadService;

import download.store.DownloadFileInfo;
import download.core.DownloadCause;
import download.core.DownloadRecord;
import download.track.SpeedMeter;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class DownloadTaskListener extends DefaultDownloadListener {
  public final GameDownloadEntity entity;
  public final GameDownloadService service;
  public final String gameName;
  public final int gameId;
  
  public DownloadTaskListener(GameDownloadService service, GameDownloadEntity entity, int gameId, String gameName) {
    super();
    this.service = service;
    this.entity = entity;
    this.gameId = gameId;
    this.gameName = gameName;
  }
  
  @Override
  public void onTaskEnd(@NonNull DownloadRecord r, @NonNull DownloadCause cause, @NonNull SpeedMeter meter) {
    // A missing info record sets offset and total to 0 and the path to empty rather than keeping
    // earlier values.
    long offset = r.getInfo() == null ? 0 : r.getInfo().getTotalOffset();
    entity.setCurrentOffset(offset);
    long total = r.getInfo() == null ? 0 : r.getInfo().getTotalLength();
    entity.setTotalLength(total);
    String path = r.getFile() == null ? "" : r.getFile().getAbsolutePath();
    entity.setFilePath(path);
    entity.setDownloadSpeed(meter.formatSpeed());
    // Causes not listed below leave the state at -1.
    int state = -1;
    switch (cause) {
      case CANCELED: {
        state = 4;
        break;
      }
      case FILE_BUSY:
      case SAME_TASK_BUSY: {
        state = 5;
        break;
      }
      case PRE_ALLOCATE_FAILED:
      case ERROR: {
        state = 3;
        break;
      }
      case COMPLETED: {
        state = 6;
        break;
      }
    }
    entity.setState(state);
    if (state == 6) {
      String apkPath = entity.getFilePath();
      File target = new File(apkPath);
      UiTaskRunnable main = new UiTaskRunnable(this, entity, 3, apkPath);
      // Every branch ends by running main, including when the channel write throws.
      if (!target.exists() || !target.isFile()) {
        main.run();
      } else {
        String promoteId = ChannelManager.getInstance().getPromoteId();
        if (StringUtils.isBlank(promoteId)) {
          main.run();
        } else {
          Map<String, String> map = new HashMap<>();
          map.put("game_id", String.valueOf(gameId));
          map.put("game_name", gameName);
          map.put("promote_id", promoteId);
          ChannelManager b = ChannelManager.getInstance();
          map.put("version", b.getPromoteInfo() == null ? "" : b.getPromoteInfo().getVersion());
          map.put("promote_account", ChannelManager.getInstance().getPromoteAccount());
          // Newlines and every run of spaces are removed, even inside values: a game name of "Star
          // Hunt" is written as "StarHunt".
          String channel = JSONHelper.toJson(map).replaceAll("\n", "").replaceAll(" +", "");
          try {
            // A found signing block selects ApkChannelHelper.writeChannel; without one the APK is
            // logged as v1 and ChannelManager.writeChannelToApk is used instead.
            ByteBuffer buffer = ApkChannelHelper.getSigningBlock(target);
            System.out.println("当前APK签名方式：" + (null != buffer ? "v2" : "v1"));
            if (null == buffer) {
              ChannelManager.writeChannelToApk(target, channel);
              main.run();
            } else {
              ApkChannelHelper.writeChannel(target, channel);
              main.run();
            }
          } catch (Exception e) {
            e.printStackTrace();
            main.run();
          }
        }
      }
      return;
    }
    service.taskSubject.onNext(entity);
  }

  @Override
  public void onCompleted(@NonNull DownloadRecord r) {
    // This callback sets state 1, unlike the 6 a COMPLETED task end sets.
    entity.setState(1);
    service.taskSubject.onNext(entity);
  }

  @Override
  public void onInfo(@NonNull DownloadFileInfo info) {
    String filePath = info.getFile() == null ? "" : info.getFile().getAbsolutePath();
    entity.setFilePath(filePath);
    entity.setTotalLength(info.getTotalLength());
    service.taskSubject.onNext(entity);
  }

  @Override
  public void onProgress(@NonNull DownloadRecord r, long offset, @NonNull SpeedMeter meter) {
    // Each progress tick sets state 2 and emits, so subscribers get one event per tick.
    entity.setState(2);
    entity.setCurrentOffset(offset);
    entity.setDownloadSpeed(meter.formatSpeed());
    service.taskSubject.onNext(entity);
  }
}
