/*
 * Fluent navigation request that wraps a Context, collects extras into a Bundle and, when
 * navigation runs, starts the destination activity. Callers get an instance from RouteHelper,
 * chain the with* setters, setNeedAuth and addFlags, and finish with navigation. When
 * authentication is required and AccountHelper reports no token, the login page opens instead. It
 * learns which class to open next through the jump key, which RouteHelper.authCompleted consumes.
 */
package com.module.platform.route;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import com.module.platform.data.db.AccountHelper;
import com.module.platform.data.model.AuthMode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extending ContextWrapper lets the request itself act as the Context for the Intents it builds,
 * while startActivity goes through the wrapped base.
 */
public class RouteMeta extends ContextWrapper {

    private boolean isNeedAuth = false;
    /**
     * -1 means no flags were chosen; navigation only adds flags when the value differs.
     */
    private int flags = -1;
    private final Class<?> destination;
    private final Bundle bundle;

    public static final String AFTER_AUTH_JUMP_TO_TARGET_PAGE = "jump_to_target_page";
    public static final String EXTRA_AUTH_MODE = "auth_mode";

    public RouteMeta(Context base, Class<? extends FragmentActivity> destination) {
        this(base, destination, null);
    }

    public RouteMeta(Context base, Class<? extends FragmentActivity> destination, Bundle bundle) {
        super(base);
        this.destination = destination;
        // A null argument is replaced by an empty Bundle, so the with* methods and the null checks
        // in navigation never see null.
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public boolean isNeedAuth() {
        return isNeedAuth;
    }

    public RouteMeta setNeedAuth(boolean needAuth) {
        isNeedAuth = needAuth;
        return this;
    }

    /**
     * Each with* method writes into the same Bundle and returns this; writing a key twice keeps
     * the last value.
     */
    public RouteMeta withString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public RouteMeta withBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public RouteMeta withShort(String key, short value) {
        bundle.putShort(key, value);
        return this;
    }

    public RouteMeta withInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public RouteMeta withLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public RouteMeta withDouble(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public RouteMeta withByte(String key, byte value) {
        bundle.putByte(key, value);
        return this;
    }

    public RouteMeta withChar(String key, char value) {
        bundle.putChar(key, value);
        return this;
    }

    public RouteMeta withFloat(String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public RouteMeta withCharSequence(String key, CharSequence value) {
        bundle.putCharSequence(key, value);
        return this;
    }

    public RouteMeta withParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public RouteMeta withParcelableArray(String key, Parcelable[] value) {
        bundle.putParcelableArray(key, value);
        return this;
    }

    public RouteMeta withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, value);
        return this;
    }

    public RouteMeta withSparseParcelableArray(String key, SparseArray<? extends Parcelable> value) {
        bundle.putSparseParcelableArray(key, value);
        return this;
    }

    public RouteMeta withIntegerArrayList(String key, ArrayList<Integer> value) {
        bundle.putIntegerArrayList(key, value);
        return this;
    }

    public RouteMeta withStringArrayList(String key, ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
        return this;
    }

    public RouteMeta withCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
        bundle.putCharSequenceArrayList(key, value);
        return this;
    }

    public RouteMeta withSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public RouteMeta withByteArray(String key, byte[] value) {
        bundle.putByteArray(key, value);
        return this;
    }

    public RouteMeta withShortArray(String key, short[] value) {
        bundle.putShortArray(key, value);
        return this;
    }

    public RouteMeta withCharArray(String key, char[] value) {
        bundle.putCharArray(key, value);
        return this;
    }

    public RouteMeta withFloatArray(String key, float[] value) {
        bundle.putFloatArray(key, value);
        return this;
    }

    public RouteMeta withCharSequenceArray(String key, CharSequence[] value) {
        bundle.putCharSequenceArray(key, value);
        return this;
    }

    public RouteMeta withBundle(String key, Bundle value) {
        bundle.putBundle(key, value);
        return this;
    }

    /**
     * Replaces rather than combines: addFlags(A).addFlags(B) leaves only B, so pass OR-ed flags in
     * a single call.
     */
    public RouteMeta addFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * 实现跳转功能
     */
    public void navigation() {
        // Bundle.EMPTY is passed as the activity options, so no launch options apply.
        navigation(Bundle.EMPTY);
    }

    public void navigation(Bundle options) {
        // Without the auth requirement the destination opens at once and the token is never
        // checked.
        if (!isNeedAuth()) {
            Intent intent = new Intent(this, getDestination());
            if (getBundle() != null) {
                intent.putExtras(getBundle());
            }
            if (flags != -1) {
                intent.addFlags(flags);
            }
            getBaseContext().startActivity(intent, options);
            return;
        }
        // Same launch as above once AccountHelper reports a token.
        if (AccountHelper.getDefault().isAuthToken()) {
            Intent intent = new Intent(this, getDestination());
            if (getBundle() != null) {
                intent.putExtras(getBundle());
            }
            if (flags != -1) {
                intent.addFlags(flags);
            }
            getBaseContext().startActivity(intent, options);
        } else {
            // No token: open the login page instead, passing the destination's class name so
            // authCompleted can start it after login.
            Intent intent = new Intent(this, RouteHelper.getDefault().getAuthPage());
            intent.putExtra(AFTER_AUTH_JUMP_TO_TARGET_PAGE, getDestination().getName());
            // The mode here is MOBILE_LOGIN, but putExtras runs afterwards, so an auth_mode entry
            // in the caller's bundle overrides it.
            intent.putExtra(EXTRA_AUTH_MODE, AuthMode.MOBILE_LOGIN.name());
            // NEW_TASK is the default so the login page can start from a non-Activity context; the
            // options argument is not used on this path.
            intent.addFlags(flags == -1 ? Intent.FLAG_ACTIVITY_NEW_TASK : flags);
            // Example: setNeedAuth(true).withInt("id", 5) without a token gives the login page
            // jump_to_target_page, auth_mode and id=5; after authCompleted the destination gets
            // auth_mode and id=5.
            if (getBundle() != null) {
                intent.putExtras(getBundle());
            }
            getBaseContext().startActivity(intent);
        }
    }
}
