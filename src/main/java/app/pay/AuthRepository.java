package app.pay;

import com.android.basis.helper.AppUtils;
import com.android.basis.helper.DeviceHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import app.channel.ChannelManager;

/**
 * Held by the view models that start the account, wallet and order requests; also builds the
 * parameters of the version check.
 */
public final class AuthRepository {

    public AuthRepository() {
    }

    /**
     * The version check parameters in the order version (the numeric version code), mp_id,
     * promote_id.
     */
    public static Map<String, String> getVersionName() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("version", String.valueOf(DeviceHelper.getVersionCode(AppUtils.getContext())));
        map.put("mp_id", ChannelManager.getInstance().getChannelId());
        map.put("promote_id", ChannelManager.getInstance().getPromoteId());
        return map;
    }

    /**
     * A payment result string in the form resultStatus={code};memo={message};result={extra}.
     */
    public static String formatResult(int resultCode, String message, String extra) {
        return "resultStatus={" + resultCode + "};memo={" + (message == null ? "" : message)
                + "};result={" + (extra == null ? "" : extra) + "}";
    }

    /**
     * The result of a payment whose screen never opened: status 6001, not paid.
     */
    public static String getDefaultResult() {
        return formatResult(6001, "支付未完成", "");
    }
}
