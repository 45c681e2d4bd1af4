/*
 * Reports a browser screen's result, its closing, and links with codes.
 */
package browser;

import android.net.Uri;
import android.os.Bundle;

/** 浏览器回调 */
public interface BrowserCallback {
    void onResult(int resultCode, Bundle data);
    void onClose();
    void onLink(Uri link, int code);
}
