/*
 * Entry screen for deep links: it parses the intent URI's query into an ordered, read-only map of
 * decoded parameters, logs them with the accesskey value masked, then routes by keywords found in
 * the path. "authorization", "commoditydetails" and "gamedetails" hand the map to
 * Router.launchWithParams with the matching screen. "homepage" launches MainActivity unless
 * MainActivity is the first entry in ActivityStack; in that case it finishes the pages above it
 * and itself, then sends selected parameters to the router's listeners. With no URI, no path or no
 * matching keyword, it opens MainActivity and finishes.
 */
package com.xt3011.gameapp.deeplinks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.basis.helper.ActivityStack;
import com.android.basis.helper.TextHelper;
import com.xt3011.gameapp.auth.AuthActivity;
import com.xt3011.gameapp.game.GameDetailActivity;
import com.xt3011.gameapp.main.MainActivity;
import com.xt3011.gameapp.trade.GameTradeDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.router.ResultListener;
import app.router.Router;

/**
 * Description：深度跳转页面
 */
public class DeepLinksActivity extends Activity
{
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Router router = Router.getInstance();
        Uri data = getIntent().getData();
        Log.e("深度跳转", "" + (data != null ? data.getPath() : null));
        if (data != null && data.getPath() != null)
        {
            // normalizeScheme only lowercases the scheme, so the query read here is the same as in
            // the original URI.
            Uri uri = data.normalizeScheme();
            String encodedQuery = uri.getEncodedQuery();
            Map<String, String> params;
            // A URI without a query gives an empty map, so every route below still receives a
            // non-null map.
            if (encodedQuery == null)
            {
                params = Collections.emptyMap();
            }
            else
            {
                // 解析查询参数：以"&"分隔各项，以"="分隔键和值
                Map<String, String> parsed = new LinkedHashMap<>();
                int start = 0;
                do
                {
                    // Each pass handles one segment from start up to end; when no "&" follows, the
                    // segment runs to the end of the string.
                    int end = encodedQuery.indexOf('&', start);
                    if (end == -1)
                    {
                        end = encodedQuery.length();
                    }
                    int separator = encodedQuery.indexOf('=', start);
                    // An "=" beyond this segment's end belongs to a later segment, so the whole
                    // segment becomes the key. Example "a=1&b&=x&c=%20": "a" maps to "1", "b" to
                    // "", the segment "=x" has an empty key and is dropped, and "c" maps to " ".
                    if (separator > end || separator == -1)
                    {
                        separator = end;
                    }
                    String key = encodedQuery.substring(start, separator);
                    if (!TextHelper.isEmpty(key))
                    {
                        String value;
                        if (separator == end)
                        {
                            value = "";
                        }
                        else
                        {
                            value = encodedQuery.substring(separator + 1, end);
                        }
                        // Splitting happens before decoding, so an encoded "%3D" or "%26" stays
                        // inside its key or value. A repeated key keeps its first position but
                        // takes the last value.
                        parsed.put(Uri.decode(key), Uri.decode(value));
                    }
                    // Steps past the "&"; a trailing "&" or an empty query ends the loop without
                    // adding an entry.
                    start = end + 1;
                } while (start < encodedQuery.length());
                params = Collections.unmodifiableMap(parsed);
            }
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                // Only the log output is masked; params keeps the real value.
                String value = "accesskey".equals(entry.getKey()) ? "***" : entry.getValue();
                Log.e("深度跳转参数：", "key:" + entry.getKey() + "\tvalue:" + value);
            }
            // Paths are matched by substring in this order, so a path containing several keywords
            // goes to the first one checked.
            if (data.getPath().contains("authorization"))
            {
                Router.launchWithParams(this, params, AuthActivity.class, false);
                return;
            }
            if (data.getPath().contains("homepage"))
            {
                Iterator<Activity> iterator = ActivityStack.getInstance().activities.iterator();
                // Only the first element of ActivityStack.activities is checked; an empty stack
                // counts as MainActivity not being first.
                boolean mainActivityFirst = iterator.hasNext() && iterator.next().getClass() == MainActivity.class;
                if (!mainActivityFirst)
                {
                    Router.launchWithParams(this, params, MainActivity.class, false);
                    return;
                }
                // 关闭MainActivity之上的所有页面
                ArrayList<Activity> activities = new ArrayList<>(ActivityStack.getInstance().activities);
                // Reversed so finishing starts from the end of the list and stops at the first
                // MainActivity reached, leaving it and every entry before it open.
                Collections.reverse(activities);
                for (Activity activity : activities)
                {
                    if (activity.getClass() == MainActivity.class)
                    {
                        break;
                    }
                    activity.overridePendingTransition(0, 0);
                    activity.finish();
                }
                overridePendingTransition(0, 0);
                finish();
                // Only these seven keys are forwarded, each one only when it is non-empty; all
                // other parameters are dropped on this route.
                Bundle bundle = new Bundle();
                String type = params.get("type");
                if (TextHelper.isNotEmpty(type))
                {
                    bundle.putString("type", type);
                }
                String tabState = params.get("tabstate");
                if (TextHelper.isNotEmpty(tabState))
                {
                    // tabstate and game_id must be decimal integers; other values are left out
                    // of the bundle.
                    try
                    {
                        bundle.putInt("tabstate", Integer.parseInt(tabState));
                    }
                    catch (NumberFormatException ignored)
                    {
                    }
                }
                String userPackageName = params.get("user_package_name");
                if (TextHelper.isNotEmpty(userPackageName))
                {
                    bundle.putString("user_package_name", userPackageName);
                }
                String accessKey = params.get("accesskey");
                if (TextHelper.isNotEmpty(accessKey))
                {
                    bundle.putString("accesskey", accessKey);
                }
                String gameId = params.get("game_id");
                if (TextHelper.isNotEmpty(gameId))
                {
                    try
                    {
                        bundle.putInt("game_id", Integer.parseInt(gameId));
                    }
                    catch (NumberFormatException ignored)
                    {
                    }
                }
                String orderId = params.get("order_id");
                if (TextHelper.isNotEmpty(orderId))
                {
                    bundle.putString("order_id", orderId);
                }
                String orderNumber = params.get("ordernumber");
                if (TextHelper.isNotEmpty(orderNumber))
                {
                    bundle.putString("ordernumber", orderNumber);
                }
                // Every registered listener receives the same Bundle instance. MainActivity is not
                // started on this path, so if no listeners are registered the parameters are not
                // delivered.
                for (ResultListener listener : router.listeners)
                {
                    listener.onResult(bundle);
                }
                return;
            }
            if (data.getPath().contains("commoditydetails"))
            {
                // This is the only route that passes true as the last argument.
                Router.launchWithParams(this, params, GameTradeDetailActivity.class, true);
                return;
            }
            if (data.getPath().contains("gamedetails"))
            {
                Router.launchWithParams(this, params, GameDetailActivity.class, false);
                return;
            }
        }
        // Fallback for a missing URI, a missing path or an unrecognised path.
        overridePendingTransition(0, 0);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
