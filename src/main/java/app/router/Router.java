/*
 * Holds a lazily created singleton with a thread-safe set of result listeners, plus static
 * helpers. getExtraString reads intent extras. launchWithParams launches a screen from a string
 * parameter map: it copies a fixed set of keys into the route's extras, starts the route in a new
 * task, then finishes the calling activity.
 */
package app.router;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.annotation.NonNull;

import com.android.basis.helper.TextHelper;

import app.route.RouteBuilder;
import app.route.RouteHelper;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public final class Router {
    public static volatile Router instance;

    /**
     * Double-checked locking. The volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock keeps two threads from each creating one.
     */
    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null)
                    instance = new Router();
            }
        }
        return instance;
    }

    /**
     * Returns an empty string when the intent is null or lacks the extra. An extra that exists but
     * is not a String makes getStringExtra return null.
     */
    public static String getExtraString(Intent intent, String name) {
        if (intent == null || !intent.hasExtra(name))
            return "";
        return intent.getStringExtra(name);
    }

    public static void launchWithParams(Activity activity, @NonNull Map params, Class dest, boolean login) {
        RouteBuilder routeBuilder = RouteHelper.getInstance().createRoute(activity, dest);
        routeBuilder.requireLogin = login;
        BaseBundle extras = routeBuilder.extras;

        // Each map value is cast to String, so a non-String value under one of these keys throws
        // ClassCastException. Null or blank values are skipped.
        String type = (String) params.get("type");
        if (TextHelper.isNotBlank(type))
            extras.putString("type", type);

        String tabState = (String) params.get("tabstate");
        // tabstate and game_id are parsed with Integer.parseInt. A non-numeric value is left out
        // of the extras.
        if (TextHelper.isNotBlank(tabState))
            try {
                extras.putInt("tabstate", Integer.parseInt(tabState));
            } catch (NumberFormatException ignored) {
            }

        String userPackageName = (String) params.get("user_package_name");
        if (TextHelper.isNotBlank(userPackageName))
            extras.putString("user_package_name", userPackageName);

        String key = (String) params.get("accesskey");
        if (TextHelper.isNotBlank(key))
            extras.putString("accesskey", key);

        String gameId = (String) params.get("game_id");
        if (TextHelper.isNotBlank(gameId))
            try {
                extras.putInt("game_id", Integer.parseInt(gameId));
            } catch (NumberFormatException ignored) {
            }

        String orderId = (String) params.get("order_id");
        if (TextHelper.isNotBlank(orderId))
            extras.putString("order_id", orderId);

        String orderNumber = (String) params.get("ordernumber");
        if (TextHelper.isNotBlank(orderNumber))
            extras.putString("ordernumber", orderNumber);

        // Assignment replaces any flags the builder already had instead of combining with them.
        routeBuilder.flags = Intent.FLAG_ACTIVITY_NEW_TASK;

        routeBuilder.start();
        // The calling activity is finished right after start returns, whatever start did.
        activity.finish();
    }

    /**
     * Copy-on-write set. Iteration works on a snapshot, so listeners can be added or removed while
     * others are being notified, and a listener added twice is kept once.
     */
    public final CopyOnWriteArraySet<ResultListener> listeners = new CopyOnWriteArraySet<>();
}
