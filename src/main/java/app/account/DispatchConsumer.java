/*
 * Routes one consumed Rx value to a task picked by type, with two context objects, first and
 * second, whose classes depend on the type and are cast unchecked. Type 0 installs a new cached
 * account, 1 and 2 handle share and device-information errors, 3 and 4 pass download results to
 * callers and listeners, 5 binds category tabs, and any other type hands a fallback list to a
 * consumer after an error. A first, second or value of the wrong class fails with a
 * ClassCastException at its cast.
 */
package app.account;

import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.android.basis.adapter.fragment.FragmentPageAdapter;
import com.android.basis.helper.JSONHelper;
import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.Account;
import com.module.platform.work.download.GameDownloadHelper;
import com.xt3011.gameapp.find.CategorySecondaryActivity;

import app.download.GameDownloadEntity;
import app.resource.TaskCallback;
import app.share.ShareManager;
import app.share.SharePlatform;
import app.startup.LocationProvider;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import logging.Logger;

/**
 * 调度消费者.
 */
public final class DispatchConsumer implements Consumer<Object> {
    public final int type;
    public final Object first, second;

    public DispatchConsumer(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(@NonNull Object value) {
        switch (type) {
            case 0:
                AccountHelper helper = (AccountHelper) first;
                Account newAccount = (Account) second;
                Account oldAccount = (Account) value;
                // The new account comes from second, not from the consumed value; the singleton
                // field is set before the live data, so observers that read the singleton already
                // see the new account.
                AccountHelper.getInstance().account = newAccount;
                helper.accountLiveData.setValue(newAccount);
                break;
            case 1:
                ShareManager shareManager = (ShareManager) first;
                SharePlatform platform = (SharePlatform) second;
                Throwable failureThrowable = (Throwable) value;
                Logger.error("微信分享:" + failureThrowable.getMessage());
                // Failure is reported with code 0 and a fixed message whatever the exception was;
                // the real message only reaches the log.
                shareManager.notifyFailure(platform, 0, "分享失败");
                break;
            case 2:
                LocationProvider locationProvider = (LocationProvider) first;
                androidx.core.util.Consumer<String> deviceResultConsumer = (androidx.core.util.Consumer<String>) second;
                Throwable deviceThrowable = (Throwable) value;
                // The message may be null; it is logged as is and the fallback below is still
                // reached.
                Logger.error("获取设备信息异常：" + deviceThrowable.getMessage());
                // The fallback result is the provider's subscriptions serialised to JSON, so the
                // caller still receives a string after an error.
                deviceResultConsumer.accept(JSONHelper.toJson(locationProvider.subscriptions));
                break;
            case 3:
                GameDownloadHelper downloadHelper = (GameDownloadHelper) first;
                androidx.core.util.Consumer<GameDownloadEntity> resultConsumer = (androidx.core.util.Consumer<GameDownloadEntity>) second;
                GameDownloadEntity resultEntity = (GameDownloadEntity) value;
                // The requesting caller gets the entity before the general download listeners are
                // notified.
                resultConsumer.accept(resultEntity);
                downloadHelper.notifyListeners(resultEntity);
                break;
            case 4:
                GameDownloadEntity deleteEntity = (GameDownloadEntity) first;
                TaskCallback<List<GameDownloadEntity>> resultCallback = (TaskCallback) second;
                List<GameDownloadEntity> resultList = (List<GameDownloadEntity>) value;
                Log.e("删除游戏下载任务", "success\t" + deleteEntity);
                // Listeners get a basic copy of the deleted entity made by copyBasic, not the
                // entity itself; the shared GameDownloadHelper instance is used because first
                // holds the entity in this case.
                GameDownloadHelper.getInstance().notifyListeners(GameDownloadEntity.copyBasic(deleteEntity));
                // The callback is optional; when it is null the result list goes nowhere after
                // listeners are told.
                if (null != resultCallback)
                    resultCallback.onSuccess(resultList);
                break;

            case 5:
                CategorySecondaryActivity secondaryActivity = (CategorySecondaryActivity) first;
                FragmentPageAdapter pageAdapter = (FragmentPageAdapter) second;
                Pair datasource = (Pair) value;
                CategorySecondaryActivity.bindTabs(secondaryActivity, pageAdapter, datasource);
                break;

            default:
                androidx.core.util.Consumer<List<?>> innerConsumer = (androidx.core.util.Consumer<List<?>>) first;
                List<?> innerDataset = (List<?>) second;
                Throwable innerThrowable = (Throwable) value;
                // The consumer gets the dataset held in second, not the error; a null consumer
                // means nothing happens.
                if (null != innerConsumer)
                    innerConsumer.accept(innerDataset);
                break;
        }
    }
}
