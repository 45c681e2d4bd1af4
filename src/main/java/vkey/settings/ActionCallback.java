package vkey.settings;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.basis.helper.AppUtils;
import com.module.update.customer.CustomerActivity;
import com.tencent.smtt.sdk.WebView;
import com.xt3011.gameapp.game.OnlinePlayGameActivity;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * One class under the name several parts of the app give it: the repository object the game,
 * card, rebate and message view models hold (it keeps no state), the type converter holder of the
 * featured-module table, and static helpers for text checks, error logging, the key and cipher of
 * the encrypted settings, and the page-finished steps of two web screens.
 */
public class ActionCallback {

    private static final String TAG = "ActionCallback";

    public ActionCallback() {
    }

    /**
     * True for null or empty text.
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static void logError(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    /**
     * The 16-character key of the encrypted settings: the app's package name, padded with zeros
     * or cut to length.
     */
    public static String getKey() {
        String packageName = AppUtils.getContext().getPackageName();
        return (packageName + "0000000000000000").substring(0, 16);
    }

    /**
     * AES encryption of value under key, as Base64 text.
     */
    public static String encrypt(String key, String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(sealed, Base64.NO_WRAP);
    }

    /**
     * The value {@link #encrypt} sealed under the same key.
     */
    public static String decrypt(String key, String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * After the game page has loaded, the play screen's menu button is set aside (see
     * OnlinePlayGameActivity.postDeferredSetup).
     */
    public static void onPageLoaded(OnlinePlayGameActivity activity, WebView webView) {
        OnlinePlayGameActivity.postDeferredSetup(activity);
    }

    /**
     * The customer chat page needs nothing further once loaded; the web view shows it as it is.
     */
    public static void handlePageFinished(CustomerActivity activity, WebView webView) {
    }
}
