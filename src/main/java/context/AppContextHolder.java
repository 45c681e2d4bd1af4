/*
 * Keeps a lazily created, process-wide holder for a Context and reads the device id through it.
 * init must run before getDeviceId, because the context field starts null. init also creates
 * AppContext's shared instance once, under a lock on AppContext.class, and it stores the
 * application context rather than the Context passed in.
 */
package context;

import android.content.Context;

import com.android.basis.helper.DeviceHelper;

import core.AppContext;

public final class AppContextHolder {

    public Context context;

    public static AppContextHolder getInstance() {
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = new AppContextHolder();
        }
        return AppContextHolder.instance;
    }

    public static AppContextHolder instance;

    public AppContextHolder() {
    }

    public AppContextHolder(final Context context) {
        this.context = context;
    }

    public final void init(final Context context) {
        synchronized (AppContext.class) {
            if (AppContext.instance == null) {
                AppContext.instance = new AppContext();
            }
        }
        this.context = context.getApplicationContext();
    }

    public final String getDeviceId() {
        return DeviceHelper.getDeviceId(this.context);
    }
}
