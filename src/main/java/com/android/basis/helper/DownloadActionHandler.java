/*
 * Bundles three unrelated UI callbacks and a Flowable source in one class whose owner, host and
 * data fields are cast differently by each method, so an instance works only for the callback it
 * was built for. onConfirm rechecks permissions for a PermissionHelper dialog and otherwise opens
 * settings; onItemClick applies a wallet record filter; onCancel removes a game download. For
 * removal, onCancel builds a second instance holding the service, its record and the entity, whose
 * subscribe does the removal on a background scheduler before results return to the main thread.
 */
package com.android.basis.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account.DispatchConsumer;
import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;
import app.ui.callback2.OnItemClickListener;

import com.android.basis.alert.MsgAlertDialog;
import com.android.widget.popup.QuickPopup;
import com.module.platform.work.download.GameDownloadHelper;
import com.module.platform.work.download.GameDownloadService;
import com.xt3011.gameapp.databinding.ItemWalletHeaderBinding;
import com.xt3011.gameapp.download.GameDownloadListActivity;
import com.xt3011.gameapp.wallet.adapter.WalletHeaderAdapter;

import download.core.DownloadRecord;
import download.core.DownloadRegistry;
import navigation.DownloadListCallback;
import app.download.DownloadServiceConnection;
import app.download.GameDownloadEntity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import app.resource.CompletionAction;
import app.resource.ResultMapper;
import threading.AccountUpdater;
import threading.SchedulerProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DownloadActionHandler implements MsgAlertDialog.ConfirmListener, FlowableOnSubscribe<Object>, MsgAlertDialog.CancelListener, OnItemClickListener {

    /**
     * Depending on the callback this is a PermissionHelper, WalletHeaderAdapter,
     * GameDownloadListActivity, or GameDownloadService when used as a Flowable source.
     */
    public final Object owner;
    /**
     * A FragmentActivity, ItemWalletHeaderBinding, clicked View, or a DownloadRecord that may be
     * null.
     */
    public final Object host;
    /**
     * A permission list, a QuickPopup menu, or a GameDownloadEntity.
     */
    public final Object data;

    public DownloadActionHandler(Object owner, Object host, Object data) {
        this.owner = owner;
        this.host = host;
        this.data = data;
    }

    @Override
    public void onConfirm(MsgAlertDialog dialog) {
        PermissionHelper permissionHelper = (PermissionHelper) owner;
        FragmentActivity activity = (FragmentActivity) host;
        List<String> permissions = (List<String>) data;

        // If everything was granted meanwhile, listeners hear onGranted; otherwise no listener is
        // called and only a settings screen is opened.
        boolean hasPermissions = PermissionHelper.hasPermissions(activity, permissions);
        if (hasPermissions) {
            dialog.dismissAllowingStateLoss();
            permissionHelper.notifyListeners(permissions, true);
        } else {
            Context context = dialog.requireContext();
            // 先尝试打开应用详情页，失败时打开系统设置页
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // NEW_TASK lets startActivity run even when the context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.fromParts("package", context.getApplicationInfo().packageName, null));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundError) {
                    activityNotFoundError.printStackTrace();
                }
            }
            // Dismissed whether or not a settings screen could be opened.
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onItemClick(View view, int position, Object payload) {
        WalletHeaderAdapter headerAdapter = (WalletHeaderAdapter) owner;
        ItemWalletHeaderBinding headerWalletBinding = (ItemWalletHeaderBinding) host;
        QuickPopup menu = (QuickPopup) data;
        // The pair's first value is the label shown in the header, and its second is the filter
        // key passed to the listener.
        Pair<String, String> item = (Pair<String, String>) payload;

        headerWalletBinding.recordFilterText.setText(item.first);
        // Resets the arrow rotation to 0 as the menu closes.
        headerWalletBinding.recordFilterArrow.animate().rotation(0.0F).start();
        WalletHeaderAdapter.WalletHeaderListener filterListener = headerAdapter.listener;
        if (filterListener != null) {
            filterListener.onFilterWalletTradeRecord(item.second);
        }
        menu.dismiss();
    }

    @Override
    public void onCancel(MsgAlertDialog dialog) {
        GameDownloadListActivity activity = (GameDownloadListActivity) owner;
        View view = (View) host;
        GameDownloadEntity entity = (GameDownloadEntity) data;
        GameDownloadHelper helper = GameDownloadHelper.getInstance();
        DownloadListCallback listCallback = new DownloadListCallback(activity, view);
        // Without a bound connection or a live service nothing is removed, yet the dialog is still
        // dismissed below.
        DownloadServiceConnection connection = helper.serviceConnectionRef.get();
        if (connection != null) {
            GameDownloadService service = connection.service;
            if (service != null) {
                Log.e("删除游戏下载任务", "start" + entity);
                listCallback.onStart();
                DownloadRecord record = service.tasks.get(entity.getGameId());
                // subscribe() runs on the SchedulerProvider scheduler; after a 500 ms delay the
                // emitted DAO passes through ResultMapper, and DispatchConsumer, AccountUpdater
                // and CompletionAction receive value, error and completion on the main thread. The
                // unbound scope keeps the chain from being disposed with the activity.
                Flowable.create(new DownloadActionHandler(service, record, entity), BackpressureStrategy.BUFFER)
                        .subscribeOn(SchedulerProvider.getInstance().scheduler)
                        .observeOn(SchedulerProvider.getInstance().scheduler)
                        .delay(500L, TimeUnit.MILLISECONDS)
                        .map(new ResultMapper(entity, 5))
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                        .subscribe(new DispatchConsumer(4, entity, listCallback), new AccountUpdater(listCallback, 3),
                                new CompletionAction(listCallback, 1));
            }
        }
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void subscribe(FlowableEmitter<Object> emitter) {
        GameDownloadService owner = (GameDownloadService) this.owner;
        DownloadRecord task = (DownloadRecord) host;
        GameDownloadEntity entity = (GameDownloadEntity) data;
        // A null record means no live task, but the DAO is still emitted so the rest of the chain
        // runs.
        if (task != null) {
            task.cancel();
            int taskId = entity.getGameId();
            // Tags are edited while holding the record's monitor.
            synchronized (task) {
                if (task.tags != null) {
                    task.tags.remove(taskId);
                }
            }
            // The record is dropped from both the service's task map and the global registry, so
            // neither keeps it after cancel.
            owner.tasks.remove(entity.getGameId());
            DownloadRegistry.getInstance().records.remove(task.key);
        }
        emitter.onNext(GameDownloadHelper.getInstance().getDao());
        emitter.onComplete();
    }

}
