/*
 * Singleton that shows a bottom-sheet share panel and, when the user picks a target, sends the
 * given title, description, link and image through the QQ or WeChat SDK. Outcomes go out to a set
 * of OnShareResultCallback holders, and start replaces its contents with the new callback, so at
 * most one listener is active. QQ reports success, error and cancel through its UI listener, while
 * the WeChat path only reports failures to build or send the request. The constructor observes a
 * LiveEvent of WeChat result pairs for the app's lifetime, and getWeChatShareResult exposes it.
 */
package com.module.platform.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.android.basis.arch.event.LiveEvent;
import com.android.basis.logger.Logger;
import com.android.basis.thread.AppTaskExecutor;
import com.module.platform.data.api.Constants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

/**
 * 分享帮助类<p>
 * 调用{@link ShareHelper#start}开启分享面板，选择分享的类型后，执行相应的分享动作
 */
public class ShareHelper {

    private static final String TAG_SHARE_PANEL = "BottomSheetSharePanelDialog";
    private static volatile ShareHelper helper;
    private final LiveEvent<Pair<Integer, String>> weChatShareResult = new LiveEvent<>();
    /**
     * Copy-on-write set: the notify loops iterate a snapshot, so replacing the callback during
     * dispatch doesn't disturb them.
     */
    private final CopyOnWriteArraySet<OnShareResultCallback> onShareResultCallbacks = new CopyOnWriteArraySet<>();

    public static ShareHelper getDefault() {
        if (helper == null) {
            synchronized (ShareHelper.class) {
                if (helper == null) {
                    helper = new ShareHelper();
                }
            }
        }
        return helper;
    }

    private ShareHelper() {
        // 微信分享结果回调
        weChatShareResult.observeForever(share -> {
            int result = share.first;
            String msg = share.second;
        });
    }

    /**
     * 开启分享面板
     *
     * @param activity    上下文环境
     * @param title       分享标题
     * @param description 分享描述
     * @param cover       分享图标
     * @param logo        分享logo地址
     * @param url         分享链接
     */
    public void start(FragmentActivity activity, String title, String description, int cover, String logo, String url) {
        start(activity, title, description, cover, logo, url, null);
    }

    /**
     * 开启分享面板
     *
     * @param activity    上下文环境
     * @param title       分享标题
     * @param description 分享描述
     * @param cover       分享图标
     * @param logo        分享logo地址
     * @param url         分享链接
     * @param callback    分享结果回调
     */
    public void start(FragmentActivity activity, String title, String description, int cover, String logo, String url, OnShareResultCallback callback) {
        // A null callback leaves the previously registered one in place, so it keeps receiving
        // results from this share.
        setOnShareResultCallback(callback);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_SHARE_PANEL);
        // Any panel left from an earlier call is removed before the new one is shown under the
        // same tag.
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
        BottomSheetSharePanelDialog dialog = new BottomSheetSharePanelDialog();
        dialog.show(fragmentManager, TAG_SHARE_PANEL);
        dialog.setOnItemClickListener((view, position, platform) -> {
            // The panel's platform constant name must match a ShareType name exactly, otherwise
            // valueOf throws IllegalArgumentException.
            ShareType type = ShareType.valueOf(platform.name());
            // QQ targets take the logo address, while WeChat targets take the local drawable
            // resource cover.
            if (type == ShareType.QQ || type == ShareType.QZone) {
                shareQQ(activity, type, title, description, logo, url);
            } else if (type == ShareType.Wechat || type == ShareType.WechatTimeLine) {
                shareWeChat(activity, type, title, description, cover, url);
            }
        });
    }

    /**
     * Only swaps listeners when one is given; clearing first keeps the set at one entry.
     */
    private void setOnShareResultCallback(OnShareResultCallback callback) {
        if (callback != null) {
            onShareResultCallbacks.clear();
            onShareResultCallbacks.add(callback);
        }
    }

    /**
     * QQ分享
     *
     * @param activity    上下文环境
     * @param type        分享类型
     * @param title       分享标题
     * @param description 分享描述
     * @param logo        分享logo地址
     * @param url         分享链接
     */
    public void shareQQ(Activity activity, ShareType type, String title, String description, String logo, String url) {
        // A new Tencent instance is created for each share, using the app's fileprovider
        // authority.
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity, activity.getPackageName() + ".fileprovider");
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", description);
        bundle.putString("targetUrl", url);
        // The share title doubles as the app name field.
        bundle.putString("appName", title);
        bundle.putString("imageUrl", logo);
        // QQ goes to a chat and any other type passed here goes to QZone; both listeners forward
        // complete, error and cancel to the matching notify method.
        if (type == ShareType.QQ) {
            tencent.shareToQQ(activity, bundle, new DefaultUiListener() {
                @Override
                public void onComplete(Object response) {
                    notifySuccessCallback();
                }

                @Override
                public void onError(UiError uiError) {
                    notifyFailureCallback(type, uiError.errorCode, uiError.errorMessage);
                }

                @Override
                public void onCancel() {
                    notifyCancelCallback();
                }
            });
        } else {
            tencent.shareToQzone(activity, bundle, new DefaultUiListener() {
                @Override
                public void onComplete(Object o) {
                    notifySuccessCallback();
                }

                @Override
                public void onError(UiError uiError) {
                    notifyFailureCallback(type, uiError.errorCode, uiError.errorMessage);
                }

                @Override
                public void onCancel() {
                    notifyCancelCallback();
                }
            });
        }
    }

    /**
     * 微信分享
     *
     * @param context     上下文环境
     * @param type        分享类型
     * @param title       分享标题
     * @param description 分享描述
     * @param cover       分享图标
     * @param url         分享链接
     */
    public void shareWeChat(Context context, ShareType type, String title, String description, int cover, String url) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, Constants.PLATFORM_WECHAT_APP_ID);
        // Wechat selects the chat session scene; every other type, including QQ values if passed,
        // selects the timeline.
        int scene = type == ShareType.Wechat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // The request is built on the executor's scheduler: the cover drawable is decoded and
        // PNG-encoded into thumbData, and a single request is emitted without onComplete.
        Flowable.create((FlowableEmitter<SendMessageToWX.Req> emitter) -> {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = title;
            msg.description = description;
            // If the resource can't be decoded as a bitmap, decodeResource returns null and the
            // compress call throws, which ends in the error consumer.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), cover);
            byte[] bytes = bitmapToByteArray(bitmap);
            msg.thumbData = bytes;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.scene = scene;
            req.message = msg;
            // The chain below waits 150 microseconds, calls sendReq on the emitted request and
            // logs its boolean result; AutoDispose's UNBOUND scope ties the subscription to no
            // lifecycle.
            emitter.onNext(req);
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(AppTaskExecutor.getDefault().getScheduler())
                .observeOn(AppTaskExecutor.getDefault().getScheduler())
                .delay(150L, TimeUnit.MICROSECONDS)
                .map(iwxapi::sendReq)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.UNBOUND))
                .subscribe(b -> Logger.e("share request status:" + b),
                        e -> {
                            // Any error in building or sending reaches the callbacks as code 0
                            // with a fixed message; a successful send notifies no callback.
                            Logger.e("share request failure:" + e.getMessage());
                            notifyFailureCallback(type, 0, "分享失败");
                        });
    }

    /**
     * Encodes as PNG, which ignores the quality value, and recycles the bitmap, so the caller must
     * not use it afterwards.
     */
    private byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        bitmap.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 微信分享结果回调
    public LiveEvent<Pair<Integer, String>> getWeChatShareResult() {
        // Returns the same LiveEvent the constructor observes forever, so values posted to it
        // reach that observer.
        return weChatShareResult;
    }

    // 分享成功的回调函数
    private void notifySuccessCallback() {
        // Every registered callback gets the event; with none registered nothing happens.
        for (OnShareResultCallback callback : onShareResultCallbacks) {
            callback.onSuccess();
        }
    }

    // 分享失败的回调函数
    private void notifyFailureCallback(ShareType type, int code, String message) {
        for (OnShareResultCallback callback : onShareResultCallbacks) {
            callback.onError(type, code, message);
        }
    }

    // 分享取消的回调函数
    private void notifyCancelCallback() {
        for (OnShareResultCallback callback : onShareResultCallbacks) {
            callback.onCancel();
        }
    }
}
