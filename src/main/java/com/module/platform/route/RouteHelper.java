/*
 * Lazily built singleton that stores the login activity given by an IRouteAuthPage and hands out
 * RouteMeta builders. init must run first, because each with and withAuth call throws while no
 * login class is stored. The login page later calls authCompleted to forward to the page the user
 * first asked for.
 */
package com.module.platform.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.module.platform.data.model.AuthMode;

public class RouteHelper {

    private static volatile RouteHelper helper;
    private Class<? extends FragmentActivity> authPage;

    /**
     * Double-checked locking; the volatile field publishes the instance built inside the lock.
     */
    public static RouteHelper getDefault() {
        if (helper == null) {
            synchronized (RouteHelper.class) {
                if (helper == null) {
                    helper = new RouteHelper();
                }
            }
        }
        return helper;
    }

    private RouteHelper() {
    }

    /**
     * 初始化
     */
    public void init(IRouteAuthPage iRoutePage) {
        authPage = iRoutePage.createAuth();
    }

    Class<? extends FragmentActivity> getAuthPage() {
        return authPage;
    }

    public RouteMeta with(Fragment fragment, Class<? extends FragmentActivity> clazz) {
        // requireContext throws if the fragment isn't attached.
        return with(fragment.requireContext(), clazz);
    }

    public RouteMeta with(Context context, Class<? extends FragmentActivity> clazz) {
        if (authPage == null) {
            throw new NullPointerException("RouteHelper未初始化~");
        }
        return new RouteMeta(context, clazz);
    }

    public RouteMeta with(Context context, Class<? extends FragmentActivity> clazz, Bundle bundle) {
        if (authPage == null) {
            throw new NullPointerException("RouteHelper未初始化~");
        }
        return new RouteMeta(context, clazz, bundle);
    }

    public RouteMeta withAuth(Fragment fragment) {
        return withAuth(fragment.requireContext());
    }

    public RouteMeta withAuth(Context context) {
        return withAuth(context, AuthMode.MOBILE_LOGIN);
    }

    public RouteMeta withAuth(Context context, AuthMode mode) {
        if (authPage == null) {
            throw new NullPointerException("RouteHelper未初始化~");
        }
        // needAuth is false so navigation opens the login page directly rather than checking the
        // token again.
        return with(context, authPage).setNeedAuth(false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withString(RouteMeta.EXTRA_AUTH_MODE, mode.name());
    }

    public void authCompleted(Activity activity) {
        if (activity == null) return;
        Bundle bundle = activity.getIntent().getExtras();
        // Without extras the result is an empty string, so forwarding is skipped.
        String jump_to_target_page = bundle != null ? bundle.getString(RouteMeta.AFTER_AUTH_JUMP_TO_TARGET_PAGE) : "";
        if (jump_to_target_page != null && !jump_to_target_page.isEmpty()) {
            try {
                // Removing the key first keeps the redirect instruction out of the target's
                // extras; all other extras are passed on.
                bundle.remove(RouteMeta.AFTER_AUTH_JUMP_TO_TARGET_PAGE);
                Class<?> clazz = Class.forName(jump_to_target_page);
                Intent intent = new Intent(activity, clazz).putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The login page is finished whether or not forwarding happened or the class was found.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
