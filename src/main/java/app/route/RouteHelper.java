/*
 * Holds the process-wide login activity class and creates RouteBuilder instances, refusing to do
 * so until targetActivity is assigned. handleJumpTarget is the other half of RouteBuilder's login
 * redirect. It reads jump_to_target_page from a page's extras, starts that class with the
 * remaining extras, and always finishes the page unless the page is null or already finishing.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.model2.LoginScreen;

public final class RouteHelper {
    /**
     * @param page {@link FragmentActivity}子类
     */
    public static void handleJumpTarget(@Nullable FragmentActivity page) {
        // A null page returns at once, without starting or finishing anything.
        if (null == page)
            return;
        Bundle data = page.getIntent().getExtras();
        // With no extras the target becomes "", so the lookup is skipped and the page is just
        // finished.
        String target = null != data ? data.getString("jump_to_target_page") : "";
        if (null != target && !target.isEmpty()) {
            try {
                // The key is removed before the extras are forwarded, so the next Intent no longer
                // carries it.
                data.remove("jump_to_target_page");
                // Passing false loads the class without running its static initializers.
                Class<?> targetPage = Class.forName(target, false, page.getClassLoader());
                // A class that is not a FragmentActivity is not started, and a
                // ClassNotFoundException is only printed; in both cases the page is still finished
                // below.
                if (FragmentActivity.class.isAssignableFrom(targetPage)) {
                    final Intent nextIntent = new Intent(page, targetPage).putExtras(data);
                    page.startActivity(nextIntent);
                    // Passing 0 for both animations makes the switch to the target page have no
                    // transition animation.
                    page.overridePendingTransition(0, 0);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (!page.isFinishing())
            page.finish();
    }


    public static RouteHelper getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (null == instance) synchronized (RouteHelper.class) {
            if (null == instance) {
                instance = new RouteHelper();
            }
        }
        return instance;
    }

    public static volatile RouteHelper instance;

    /**
     * 未登录时跳转的登录页面
     */
    public Class<? extends FragmentActivity> targetActivity;

    /**
     * @param context     {@link Context}
     * @param targetClass {@link FragmentActivity}
     */
    public final RouteBuilder createRoute(@NonNull Context context, @NonNull Class<? extends FragmentActivity> targetClass) {
        // targetActivity must be assigned before any route is created, because RouteBuilder.start
        // needs it for the login redirect.
        if (null == this.targetActivity)
            throw new NullPointerException("RouteHelper未初始化~");
        return new RouteBuilder(context, targetClass);
    }

    /** Same as {@link #createRoute}; the name many callers use. */
    public final RouteBuilder build(@NonNull Context context, @NonNull Class<? extends FragmentActivity> targetClass) {
        return createRoute(context, targetClass);
    }

    /** Same as {@link #createRoute}; the name the trade screens use. */
    public final RouteBuilder getRoute(@NonNull Context context, @NonNull Class<? extends FragmentActivity> targetClass) {
        return createRoute(context, targetClass);
    }

    public final RouteBuilder createLoginRoute(@NonNull Context context) {
        if (null == this.targetActivity)
            throw new NullPointerException("RouteHelper未初始化~");
        // The builder goes straight to the login activity; with requireLogin false, start takes
        // its first branch and never redirects.
        final RouteBuilder builder = createRoute(context, this.targetActivity);
        builder.requireLogin = false;
        builder.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        // Unlike the redirect in RouteBuilder.start, no jump_to_target_page is added.
        builder.extras.putString("auth_mode", LoginScreen.MOBILE_LOGIN.name());
        return builder;
    }
}
