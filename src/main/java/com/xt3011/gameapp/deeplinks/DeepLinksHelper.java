/*
 * Routes an incoming deep link to a screen. setDeepLinksJump reads the data URI of the launching
 * activity's Intent and picks a target by substring match on the URI path. For most targets it
 * copies known query parameters into route extras, opens the target and finishes the launching
 * activity. For the home page, when MainActivity is already in the stack, it finishes other
 * activities and hands the parameters as a Bundle to every registered OnDeepLinksCallback. The
 * public getters read the same keys back from an Intent or Bundle, returning "" or 0 when a value
 * is absent.
 */
package com.xt3011.gameapp.deeplinks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.basis.helper.ActivityStackHelper;
import com.android.basis.helper.TextHelper;
import com.module.platform.route.RouteHelper;
import com.module.platform.route.RouteMeta;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.trade.GameTradeDetailActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 深度链接辅助类
 */
public class DeepLinksHelper {

    /**
     * The four path keys are tested with String.contains, not equality. Any path holding the word
     * matches, for example "/app/homepage/x" matches the home page key.
     */
    public static final String DEEP_LINKS_AUTHORIZATION = "authorization";
    public static final String DEEP_LINKS_HOMEPAGE = "homepage";
    public static final String DEEP_LINKS_TRANSACTION_DETAILS = "commoditydetails";// 交易详情
    public static final String DEEP_LINKS_GAME_DETAILS = "gamedetails";// 游戏详情
    /**
     * Query parameter names copied into route extras and bundles. tabstate and game_id are stored
     * as int, and every other key is stored as String.
     */
    public static final String EXTRA_URI_ACCESS_KEY = "accesskey";
    public static final String EXTRA_URI_ORDER_NUMBER = "ordernumber";
    public static final String EXTRA_URI_GAME_ID = "game_id";
    public static final String EXTRA_URI_MAIN_TAB = "tabstate";
    public static final String EXTRA_URI_TYPE = "type";
    public static final String EXTRA_URI_ORDER_ID = "order_id";
    public static final String EXTRA_URI_USER_PACKAGE_NAME = "user_package_name";

    /**
     * Lazily created in getDefault. volatile makes a fully built instance visible to other threads
     * before the unsynchronized null check can see it as non-null.
     */
    private static volatile DeepLinksHelper helper;
    /**
     * A CopyOnWriteArraySet ignores a second add of the same callback. It also iterates over a
     * snapshot, so a callback may register or unregister during notification without a
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArraySet<OnDeepLinksCallback> onDeepLinksCallbacks =
            new CopyOnWriteArraySet<>();

    /**
     * 获取{@link DeepLinksHelper}的默认实例对象
     *
     * @return {@link DeepLinksHelper}对象
     */
    public static DeepLinksHelper getDefault() {
        // Double-checked locking: the first check skips the lock once the instance exists, and the
        // second check stops two threads that both saw null from building two instances.
        if (helper == null) synchronized (DeepLinksHelper.class) {
            if (helper == null) helper = new DeepLinksHelper();
        }
        return helper;
    }

    /**
     * 深度链接跳转
     *
     * @param activity 用于深度跳转处理的Activity对象
     */
    public void setDeepLinksJump(Activity activity) {
        Uri uri = activity.getIntent().getData();
        Log.e("深度跳转", "" + uri);
        // A missing URI or path skips all matching and falls through to the default launch of
        // MainActivity at the end.
        if (uri != null && uri.getPath() != null) {
            Map<String, String> parameters = TextHelper.getUriParameters(uri.normalizeScheme());
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                Log.e("深度跳转参数：", "key:" + entry.getKey() + "\tvalue:" + entry.getValue());
            }
            // The checks run in a fixed order and the first match returns. A path containing both
            // "authorization" and "homepage" therefore opens AuthActivity.
            if (uri.getPath().contains(DEEP_LINKS_AUTHORIZATION)) {
                // 授权登录
                navigation(activity, parameters, AuthActivity.class);
                return;
            }
            // When MainActivity is not in the stack, this branch behaves like the others and
            // starts it with the parameters as extras.
            if (uri.getPath().contains(DEEP_LINKS_HOMEPAGE)) {
                // 主页
                if (!ActivityStackHelper.getDefault().hasActivity(MainActivity.class)) {
                    // 主页界面也没有，重新打开
                    navigation(activity, parameters, MainActivity.class);
                    return;
                }
                // 关闭其他所有Activity
                List<Activity> activityList = ActivityStackHelper.getDefault().getStackActivityList();
                // After reversal the loop starts from the end of the stack helper's list and
                // finishes each activity until it reaches the first MainActivity. For a list
                // [Main, A, B], it finishes B, then A, then stops at Main.
                Collections.reverse(activityList);
                for (Activity item : activityList) {// 取出栈内的Activity
                    if (item.getClass() == MainActivity.class) break;
                    item.overridePendingTransition(0, 0);
                    item.finish();
                }
                // Passing 0 and 0 to overridePendingTransition suppresses the exit animation, so
                // the return to the home screen shows no transition.
                activity.overridePendingTransition(0, 0);
                activity.finish();
                // No new Intent reaches the existing MainActivity, so the parameters go to
                // registered callbacks instead. They are built by toBundle(Map) with the same keys
                // and types used for route extras.
                notifyDeepLinksChanged(toBundle(parameters));
                return;
            }
            // Only this target passes needAuthorizated as true. The other three targets go through
            // the overload that passes false.
            if (uri.getPath().contains(DEEP_LINKS_TRANSACTION_DETAILS)) {
                // 交易详情
                navigation(activity, parameters, GameTradeDetailActivity.class, true);
                return;
            }
            if (uri.getPath().contains(DEEP_LINKS_GAME_DETAILS)) {
                // 游戏详情
                navigation(activity, parameters, GameDetailActivity.class);
                return;
            }
        }
        // Default path for a missing URI or path, or one matching none of the keys: it opens
        // MainActivity without parameters and closes the launching activity.
        activity.overridePendingTransition(0, 0);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * 深度链接跳转处理
     *
     * @param activity         转发深度参数的Activity
     * @param parameters       解析到的深度参数转集合
     * @param targetActivity   转发的目标Activity
     */
    private void navigation(
            Activity activity,
            Map<String, String> parameters,
            Class<? extends FragmentActivity> targetActivity
    ) {
        // Convenience overload for targets that do not require authentication.
        navigation(activity, parameters, targetActivity, false);
    }

    /**
     * 深度链接跳转处理
     *
     * @param activity         转发深度参数的Activity
     * @param parameters       解析到的深度参数转集合
     * @param targetActivity   转发的目标Activity
     * @param needAuthorizated 是否需要认证
     */
    private void navigation(
            Activity activity,
            Map<String, String> parameters,
            Class<? extends FragmentActivity> targetActivity,
            boolean needAuthorizated
    ) {
        // Builds a route from the calling activity to the target class, carrying the auth
        // requirement. Each known parameter is then attached only when it is non-empty.
        RouteMeta routeMeta = RouteHelper.getDefault()
                .with(activity, targetActivity)
                .setNeedAuth(needAuthorizated);

        String type = parameters.get(EXTRA_URI_TYPE);
        if (TextHelper.isNotEmpty(type))
            routeMeta.withString(EXTRA_URI_TYPE, type);
        // tabstate and game_id go through Integer.parseInt. A non-numeric value is left out of
        // the route.
        String tabPosition = parameters.get(EXTRA_URI_MAIN_TAB);
        // isInteger rejects values outside int range too. For example "3000000000" throws inside
        // parseInt, isInteger returns false, and the tab extra is not set.
        if (TextHelper.isNotEmpty(tabPosition) && isInteger(tabPosition))
            routeMeta.withInt(EXTRA_URI_MAIN_TAB, Integer.parseInt(tabPosition));
        String userPackageName = parameters.get(EXTRA_URI_USER_PACKAGE_NAME);
        if (TextHelper.isNotEmpty(userPackageName))
            routeMeta.withString(EXTRA_URI_USER_PACKAGE_NAME, userPackageName);

        String accessKey = parameters.get(EXTRA_URI_ACCESS_KEY);
        if (TextHelper.isNotEmpty(accessKey))
            routeMeta.withString(EXTRA_URI_ACCESS_KEY, accessKey);

        String gameId = parameters.get(EXTRA_URI_GAME_ID);
        if (TextHelper.isNotEmpty(gameId) && isInteger(gameId))
            routeMeta.withInt(EXTRA_URI_GAME_ID, Integer.parseInt(gameId));

        String orderId = parameters.get(EXTRA_URI_ORDER_ID);
        if (TextHelper.isNotEmpty(orderId))
            routeMeta.withString(EXTRA_URI_ORDER_ID, orderId);

        String orderNumber = parameters.get(EXTRA_URI_ORDER_NUMBER);
        if (TextHelper.isNotEmpty(orderNumber))
            routeMeta.withString(EXTRA_URI_ORDER_NUMBER, orderNumber);

        // The route carries FLAG_ACTIVITY_NEW_TASK, and the launching activity is finished once
        // navigation() is called, so it does not stay behind the target.
        routeMeta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        routeMeta.navigation();
        activity.finish();
    }

    /**
     * Uses the same keys and types as navigation, so callbacks can read the bundle with the Bundle
     * getters below. Absent or empty values leave the key out, and non-numeric values of numeric
     * keys are left out here too.
     */
    private Bundle toBundle(Map<String, String> parameters) {
        Bundle outState = new Bundle();
        String type = parameters.get(EXTRA_URI_TYPE);
        if (TextHelper.isNotEmpty(type))
            outState.putString(EXTRA_URI_TYPE, type);
        String tabPosition = parameters.get(EXTRA_URI_MAIN_TAB);
        if (TextHelper.isNotEmpty(tabPosition) && isInteger(tabPosition))
            outState.putInt(EXTRA_URI_MAIN_TAB, Integer.parseInt(tabPosition));
        String userPackageName = parameters.get(EXTRA_URI_USER_PACKAGE_NAME);
        if (TextHelper.isNotEmpty(userPackageName))
            outState.putString(EXTRA_URI_USER_PACKAGE_NAME, userPackageName);

        String accessKey = parameters.get(EXTRA_URI_ACCESS_KEY);
        if (TextHelper.isNotEmpty(accessKey))
            outState.putString(EXTRA_URI_ACCESS_KEY, accessKey);

        String gameId = parameters.get(EXTRA_URI_GAME_ID);
        if (TextHelper.isNotEmpty(gameId) && isInteger(gameId))
            outState.putInt(EXTRA_URI_GAME_ID, Integer.parseInt(gameId));
        String orderId = parameters.get(EXTRA_URI_ORDER_ID);
        if (TextHelper.isNotEmpty(orderId))
            outState.putString(EXTRA_URI_ORDER_ID, orderId);
        String orderNumber = parameters.get(EXTRA_URI_ORDER_NUMBER);
        if (TextHelper.isNotEmpty(orderNumber))
            outState.putString(EXTRA_URI_ORDER_NUMBER, orderNumber);

        return outState;
    }

    /**
     * Unlike toBundle(Map), this writes every key. Missing strings become "" and missing ints
     * become 0, so the reader cannot tell an absent value from an empty or zero one.
     */
    public Bundle toBundle(Intent intent) {
        Bundle outState = new Bundle();
        outState.putString(EXTRA_URI_TYPE, getType(intent));
        outState.putInt(EXTRA_URI_GAME_ID, getGameId(intent));
        outState.putString(EXTRA_URI_ACCESS_KEY, getAccessKey(intent));
        outState.putString(EXTRA_URI_USER_PACKAGE_NAME, getUserPackageName(intent));
        outState.putString(EXTRA_URI_ORDER_ID, getOrderId(intent));
        outState.putString(EXTRA_URI_ORDER_NUMBER, getOrderNumber(intent));
        outState.putInt(EXTRA_URI_MAIN_TAB, getMainTabPosition(intent));
        return outState;
    }

    /**
     * Returns 0 both for a null Intent and for a missing game_id extra.
     */
    public int getGameId(Intent data) {
        return data != null && data.hasExtra(EXTRA_URI_GAME_ID) ?
                data.getIntExtra(EXTRA_URI_GAME_ID, 0) : 0;
    }

    /**
     * A Bundle built by toBundle(Map) omits a non-numeric game_id, so this method returns 0 in
     * that case.
     */
    public int getGameId(Bundle data) {
        return data != null ? data.getInt(EXTRA_URI_GAME_ID, 0) : 0;
    }

    public String getAccessKey(Intent data) {
        return getExtraUriValue(data, EXTRA_URI_ACCESS_KEY);
    }

    public String getAccessKey(Bundle data) {
        return getExtraUriValue(data, EXTRA_URI_ACCESS_KEY);
    }

    public String getUserPackageName(Intent data) {
        return getExtraUriValue(data, EXTRA_URI_USER_PACKAGE_NAME);
    }

    public String getUserPackageName(Bundle data) {
        return getExtraUriValue(data, EXTRA_URI_USER_PACKAGE_NAME);
    }

    public String getType(Intent data) {
        return getExtraUriValue(data, EXTRA_URI_TYPE);
    }

    public String getType(Bundle data) {
        return getExtraUriValue(data, EXTRA_URI_TYPE);
    }

    public String getOrderId(Intent data) {
        return getExtraUriValue(data, EXTRA_URI_ORDER_ID);
    }

    public String getOrderId(Bundle data) {
        return getExtraUriValue(data, EXTRA_URI_ORDER_ID);
    }

    public String getOrderNumber(Intent data) {
        return getExtraUriValue(data, EXTRA_URI_ORDER_NUMBER);
    }

    public String getOrderNumber(Bundle data) {
        return getExtraUriValue(data, EXTRA_URI_ORDER_NUMBER);
    }

    /**
     * Private, but used by toBundle(Intent) to copy the tab position. A missing tab extra yields
     * 0.
     */
    private int getMainTabPosition(Intent data) {
        return data != null && data.hasExtra(EXTRA_URI_MAIN_TAB) ?
                data.getIntExtra(EXTRA_URI_MAIN_TAB, 0) : 0;
    }

    public int getMainTabPosition(Bundle data) {
        return data != null ? data.getInt(EXTRA_URI_MAIN_TAB, 0) : 0;
    }

    /**
     * Returns "" for a null Intent or a missing key. The String is otherwise read with
     * getStringExtra.
     */
    private String getExtraUriValue(Intent data, String key) {
        return data != null && data.hasExtra(key) ? data.getStringExtra(key) : "";
    }

    /**
     * Bundle.getString with a default returns "" both for a missing key and for a key mapped to
     * null.
     */
    private String getExtraUriValue(Bundle data, String key) {
        return data != null ? data.getString(key, "") : "";
    }

    /**
     * Checks whether parsing succeeds by calling Integer.parseInt. Callers then parse the same
     * string again to get the value.
     */
    private static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void register(OnDeepLinksCallback callback) {
        onDeepLinksCallbacks.add(callback);
    }

    public void unregister(OnDeepLinksCallback callback) {
        onDeepLinksCallbacks.remove(callback);
    }

    /**
     * The Bundle passed here is the same object for every callback, so a change made by one
     * callback is seen by the callbacks that run after it.
     */
    private void notifyDeepLinksChanged(Bundle uriData) {
        for (OnDeepLinksCallback callback : onDeepLinksCallbacks)
            callback.onDeepLinks(uriData);
    }
}
