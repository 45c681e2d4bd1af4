/*
 * Callable with two tasks chosen by kind. Kind 0, which ChannelManager uses, reads the bundled
 * resource META-INF/sdk_package.mp and parses it into a MiniProgramInfo, falling back to an empty
 * instance. Any other kind returns the RxJava Android main-thread scheduler.
 */
package app.channel;

import com.android.basis.helper.FileUtils;
import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Callable;

public final class ChannelLoader implements Callable {

    public final int kind;

    public ChannelLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0: {
                // This is the same resource reader that ChannelManager uses for
                // META-INF/sdk_package.properties.
                String text = FileUtils.readResourceText("META-INF/sdk_package.mp");
                // Blank content, or content that is no JSON object, gives an empty MiniProgramInfo
                // instead of null.
                if (TextHelper.isBlank(text))
                    return new MiniProgramInfo();
                else if (!JSONHelper.isJsonObject(text)) {
                    System.out.println("获取渠道文件信息\t媒体渠道文件内容与约定格式不匹配~");
                    return new MiniProgramInfo();
                } else
                    return JSONHelper.fromJson(text, MiniProgramInfo.class);
            }
            default:
                // Any kind other than 0 skips the file entirely, so the caller must cast the
                // result according to the kind it passed.
                return AndroidSchedulers.mainThread();
        }
    }
}
