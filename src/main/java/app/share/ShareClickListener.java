/*
 * Starts a share of one page, given by its title, summary, image URL and target URL, when the user
 * picks a SharePlatform item. QQ and QZone go through the Tencent SDK with a Bundle and a result
 * listener that reports back to ShareManager. Wechat and WechatTimeLine build their request in
 * WechatMessageBuilder on a Flowable and pass it on through ResultMapper. Share outcomes reach
 * ShareListeners only through ShareManager.
 */
package app.share;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import autodispose2.AutoDispose;
import autodispose2.FlowableSubscribeProxy;
import autodispose2.ScopeProvider;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.xt3011.gameapp.R;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.util.concurrent.TimeUnit;

import app.account.DispatchConsumer;
import app.account.DownloadActionConsumer;
import app.resource.ResultMapper;
import app.rx.SchedulerProvider;
import app.ui.callback2.OnItemClickListener;
import network2.ApiConfig;

public final class ShareClickListener implements OnItemClickListener {

    public final ShareManager shareManager;
    public final FragmentActivity activity;
    public final String title, summary, imageUrl, targetUrl;

    /**
     * The launcher icon that WechatMessageBuilder turns into the WeChat thumbnail; the QQ path
     * sends imageUrl instead.
     */
    public final int logoRes = R.drawable.icon_launcher_logo;

    public ShareClickListener(ShareManager shareManager, FragmentActivity activity, String title, String summary, String imageUrl, String targetUrl) {
        this.shareManager = shareManager;
        this.activity = activity;
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
    }


    @Override
    public void onItemClick(View view, int position, Object item) {
        // The item must be a SharePlatform or the cast throws. A null item matches no branch
        // below, so nothing is shared.
        SharePlatform platform = (SharePlatform) item;
        if (platform != SharePlatform.QQ && platform != SharePlatform.QZone) {
            if (platform == SharePlatform.Wechat || platform == SharePlatform.WechatTimeLine) {
                // WeChat path: the request is built on the provider scheduler, mapped through
                // ResultMapper with this api, and errors go to DispatchConsumer (kind 1).
                IWXAPI api = WXAPIFactory.createWXAPI(activity, ApiConfig.WECHAT_APP_ID);
                // 0 分享到会话, 1 分享到朋友圈
                int scene = platform == SharePlatform.Wechat ? 0 : 1;
                // BUFFER holds the single emitted request until downstream asks for it, and
                // subscribeOn makes the builder itself run on the provider scheduler.
                Flowable flowable = Flowable.create(new WechatMessageBuilder(shareManager, targetUrl, title, summary, activity, logoRes, scene), BackpressureStrategy.BUFFER)
                        .subscribeOn(SchedulerProvider.getInstance().scheduler)
                        .observeOn(SchedulerProvider.getInstance().scheduler)
                        .delay(150L, TimeUnit.MICROSECONDS);
                ((FlowableSubscribeProxy) flowable.map(new ResultMapper(api, 2))
                        .to(AutoDispose.autoDisposable(ScopeProvider.UNBOUND)))
                        .subscribe(new DownloadActionConsumer(2), new DispatchConsumer(1, shareManager, platform));
            }
        } else {
            // The file provider authority is the package name followed by .fileprovider, so it has
            // to match a provider declared under that authority.
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity, activity.getPackageName() + ".fileprovider");
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", title);
            bundle.putString("summary", summary);
            bundle.putString("targetUrl", targetUrl);
            // The share title is reused as the appName entry.
            bundle.putString("appName", title);
            bundle.putString("imageUrl", imageUrl);
            if (platform == SharePlatform.QQ) {
                tencent.shareToQQ(activity, bundle, new QQShareListener(shareManager, platform));
            } else {
                tencent.shareToQzone(activity, bundle, new QZoneShareListener(shareManager, platform));
            }
        }
    }
}
