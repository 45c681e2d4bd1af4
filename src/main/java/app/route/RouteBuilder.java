/*
 * Builds and launches an Intent to one FragmentActivity class, optionally only when logged in.
 * Callers set flags, requireLogin and extras on the public fields, then call start or navigate.
 * When login is required and AccountHelper reports no login, start opens RouteHelper's login
 * activity instead, passing the target class name under jump_to_target_page so
 * RouteHelper.handleJumpTarget can open the target afterwards.
 */
package app.route;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.model2.LoginScreen;

import com.module.platform.data.db.AccountHelper;

public final class RouteBuilder extends ContextWrapper {
    /**
     * -1 means no flags were set: start adds none, except on the login redirect, which uses
     * FLAG_ACTIVITY_NEW_TASK instead.
     */
    public int flags = -1;
    public boolean requireLogin = false;
    public final Class<?> targetClass;
    public final Bundle extras;

    public RouteBuilder(@NonNull Context context, @NonNull Class<? extends FragmentActivity> targetClass) {
        super(context);
        this.targetClass = targetClass;
        extras = new Bundle();
    }

    /** Same as {@link #start()}; the name many callers use. */
    public final void navigate() {
        start();
    }

    public final void start() {
        final Bundle emptyBox = Bundle.EMPTY;
        // 不需要登录或已登录
        if (!requireLogin) {
            // The Intent is built on this wrapper but launched through the wrapped base context.
            final Intent intent = new Intent(this, targetClass);
            if (null != extras)
                intent.putExtras(extras);
            if(-1 != flags)
                intent.addFlags(flags);
            getBaseContext().startActivity(intent, emptyBox);
        } else if (AccountHelper.getInstance().isLoggedIn()) {
            final Intent intent = new Intent(this, targetClass);
            if (null != extras)
                intent.putExtras(extras);
            if(-1 != flags)
                intent.addFlags(flags);
            getBaseContext().startActivity(intent, emptyBox);
        } else {
            // The caller's extras go along with these two keys, so the target opened later also
            // gets auth_mode, because handleJumpTarget removes only jump_to_target_page.
            extras.putString("auth_mode", LoginScreen.MOBILE_LOGIN.name());
            extras.putString("jump_to_target_page", targetClass.getName());
            final Intent intent = new Intent(this, RouteHelper.getInstance().targetActivity);
            // For example, with flags left at -1 the login Intent gets FLAG_ACTIVITY_NEW_TASK, and
            // with flags set to another value that value is used.
            intent.addFlags(-1 == flags ?
                    Intent.FLAG_ACTIVITY_NEW_TASK
                    : flags);
            intent.putExtras(extras);
            getBaseContext().startActivity(intent);
        }
    }
}
