/*
 * Builds one WeChat webpage share request when its Flowable is subscribed. The URL, title and
 * description go into a WXMediaMessage, the logo drawable becomes PNG thumbnail bytes, and scene
 * selects the target. ShareClickListener creates it with the launcher logo and a scene of 0 or 1.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

import java.io.ByteArrayOutputStream;

public final class WechatMessageBuilder implements FlowableOnSubscribe<SendMessageToWX.Req> {

    public final ShareManager shareManager;
    public final String title, description, url;
    public final int scene;
    public final int imageResId;
    public final Context context;

    public WechatMessageBuilder(ShareManager shareManager, String url, String title, String description, FragmentActivity context, int imageResId, int scene) {
        this.shareManager = shareManager;
        this.url = url;
        this.title = title;
        this.description = description;
        this.context = context;
        this.imageResId = imageResId;
        this.scene = scene;
    }

    @Override
    public void subscribe(@NonNull FlowableEmitter<SendMessageToWX.Req> emitter) throws Throwable {
        WXWebpageObject webObject = new WXWebpageObject();
        webObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webObject);
        msg.title = title;
        msg.description = description;
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), imageResId);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. The resource must decode to a
        // bitmap, or this call throws.
        logo.compress(Bitmap.CompressFormat.PNG, 100, baos);

        // The bitmap is recycled only after compress has written its pixels to baos; recycling it
        // earlier would leave nothing to encode.
        logo.recycle();
        byte[] thumbData = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = scene;
        req.message = msg;
        // Exactly one request is emitted per subscription.
        emitter.onNext(req);
    }
}
