package app.webbridge;

import android.net.Uri;

import com.module.update.customer.CustomerActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public final class CustomerChromeClient extends WebChromeClient {
    public final CustomerActivity activity;
    public CustomerChromeClient(CustomerActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        String accept = "";
        // Each accept type is appended in order, starting from an empty string. No accept
        // types leaves accept empty, which opens the any-type document picker.
        for(String acceptType: acceptTypes) {
            accept += acceptType;
        }
        activity.fileChooserHelper.startChooser(activity, filePathCallback, accept);
        // Returning true means the chooser is handled here, and filePathCallback is answered later
        // by FileChooserHelper.
        return true;
    }
}
