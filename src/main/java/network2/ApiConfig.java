package network2;

import android.util.Pair;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * API hosts and the app ids the network layer and its callers share, plus the formatting of the
 * discount and tag fields the game lists show.
 */
public final class ApiConfig {
    /**
     * The system property that points every API host at another server, e.g.
     * "http://127.0.0.1:8089/" for the local stand-in server.
     */
    public static final String API_HOST_PROPERTY = "gameapp.api.host";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * The WeChat app id of the current payment; a WeChat order replaces it with its own appid.
     */
    public static String wxAppId = WECHAT_APP_ID;

    /**
     * The host all services are created against, set from a {@link ServerEnv} at start-up. It ends
     * with "/" and has no path, so that paths starting with "/" also resolve against it.
     */
    public static String apiHost;

    private ApiConfig() {
    }

    /**
     * The API host set at start-up, or the release host when none was set yet.
     */
    public static String getApiHost() {
        String host = apiHost;
        return host != null ? host : ServerEnv.RELEASE_URL.getApiHost();
    }

    /**
     * Turns the server's discount into the number shown before "折": "3.50" gives "3.5". A blank
     * or unreadable value, 0 or less, and 10 or more (no discount) give "".
     */
    public static String formatDiscount(String discount) {
        if (discount == null || discount.trim().isEmpty()) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(discount.trim());
            if (value.signum() <= 0 || value.compareTo(BigDecimal.TEN) >= 0) {
                return "";
            }
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Builds the labels of a game item in display order: the coupon label first (type 1, the
     * highlighted one) when the game has coupons, then the tags (type 2), then the key tags
     * (type 3). Null lists add nothing.
     */
    public static ArrayList<Pair<Integer, String>> buildPriorityTags(int couponCount, List<String> tags, List<String> keyTags) {
        ArrayList<Pair<Integer, String>> labels = new ArrayList<>();
        if (couponCount > 0) {
            labels.add(Pair.create(1, String.format("优惠券(%s)", couponCount)));
        }
        if (tags != null) {
            for (String tag : tags) {
                labels.add(Pair.create(2, tag));
            }
        }
        if (keyTags != null) {
            for (String keyTag : keyTags) {
                labels.add(Pair.create(3, keyTag));
            }
        }
        return labels;
    }

    /**
     * The server environments with their API hosts.
     */
    public enum ServerEnv {
        DEVELOP_URL("https://dapi.gamesite.example/"),
        TEST_URL("https://tapi.gamesite.example/"),
        RELEASE_URL("https://api.gamesite.example/");

        private final String apiHost;

        ServerEnv(String apiHost) {
            this.apiHost = apiHost;
        }

        /**
         * The host of this environment, unless the system property {@link #API_HOST_PROPERTY}
         * names another one, which then wins for every environment.
         */
        public String getApiHost() {
            String override = System.getProperty(API_HOST_PROPERTY);
            if (override != null && !override.trim().isEmpty()) {
                return override.trim();
            }
            return apiHost;
        }
    }
}
