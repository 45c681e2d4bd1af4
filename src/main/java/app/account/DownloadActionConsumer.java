/*
 * Bundles several RxJava consumers in one class, with the kind chosen at construction deciding how
 * each emitted value is cast and handled. The branches clear search key record tables, log error
 * messages, save download tasks or push them to GameDownloadHelper listeners, or send a WeChat
 * request built from a Pair. Each branch assumes the emitted object has the type it casts to, so
 * pairing a kind with the wrong stream fails with a ClassCastException.
 */
package app.account;

import android.util.Log;
import android.util.Pair;

import app.data.dao.SearchKeyRecordDao;
import app.data.dao.SearchTradeKeyRecordDao;
import app.download.GameDownloadEntity;

import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.payment.PaymentHelper;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import logging.Logger;

public final class DownloadActionConsumer implements Consumer {

    public final int kind;

    public DownloadActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                ((SearchKeyRecordDao) (obj)).clear();
                return;
            case 1:
                ((SearchTradeKeyRecordDao) (obj)).clear();
                return;
            case 2:
                // The Boolean is joined into the log text, so a null value logs as "null".
                Logger.error("微信分享调起:" + (Boolean) obj);
                return;
            case 3:
                Logger.error(String.valueOf(((Throwable) obj).getMessage()));
                return;
            case 4:
                Logger.error(String.valueOf(((Throwable) obj).getMessage()));
                return;
            case 5:
                Logger.error(String.valueOf(((Throwable) obj).getMessage()));
                return;
            case 6: {
                ((List<GameDownloadEntity>) obj).forEach(task -> {
                    Log.e("暂停所有正在下载的任务", "success:" + task.toString());
                    GameDownloadHelper.getInstance().notifyListeners(task);
                });
                return;
            }
            case 7: {
                Log.e("暂停所有正在下载的任务", "failure:" + ((Throwable) obj).getMessage());
                return;
            }
            case 8: {
                // Kind 8 saves the task without notifying listeners, while kinds 9 and 11 notify
                // without saving.
                GameDownloadHelper.getInstance().saveTask((GameDownloadEntity) obj);
                return;
            }
            case 9: {
                GameDownloadHelper.getInstance().notifyListeners((GameDownloadEntity) obj);
                return;
            }
            case 10: {
                Logger.error(String.valueOf(((Throwable) obj).getMessage()));
                return;
            }
            case 11: {
                Log.e("暂停游戏下载任务", ((GameDownloadEntity) obj).toString());
                GameDownloadHelper.getInstance().notifyListeners((GameDownloadEntity) obj);
                return;
            }
            case 12: {
                Log.e("暂停游戏下载任务失败", String.valueOf(((Throwable) obj).getMessage()));
                return;
            }
            default:
                // Every kind above 12, and any negative kind, falls through to the WeChat request.
                PaymentHelper.sendWeChatRequest((Pair) obj);
                return;
        }
    }
}
