/*
 * Rebuilds the app's dynamic launcher shortcuts each time the observed account changes. Each
 * change removes every dynamic shortcut, then pushes three again: search, download list and
 * account release. Each launch intent carries whether an account is logged in, so the shortcuts
 * match the latest login state.
 */
package app.shortcut;

import android.content.Context;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.Observer;

import com.module.platform.data.model.Account;
import com.xt3011.gameapp.AppContextInitializer;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.download.GameDownloadListActivity;
import com.xt3011.gameapp.release.GameAccountReleaseActivity;
import com.xt3011.gameapp.search.SearchActivity;

/**
 * 功能描述：应用快捷方式
 */
public final class ShortcutPublisher implements Observer<Account> {

    public final AppContextInitializer initializer;
    public final Context context;
    public ShortcutPublisher(AppContextInitializer initializer
            , Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void onChanged(Account account) {
        // 是否登录账户
        boolean isLoginAccount = account != null && account.isLogin();
        // A null account counts as logged out. The resulting flag goes into all three launch
        // intents built below.
        Context context = this.context;
        // Clearing first means no shortcut from an earlier call survives unless it is pushed again
        // here.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context);
        // 游戏搜索
        ShortcutInfoCompat search = new ShortcutInfoCompat.Builder(context, "search_shortcut")
                .setIntent(AppContextInitializer.buildLaunchIntent(context, false, isLoginAccount
                        , SearchActivity.class))
                .setIcon(IconCompat.createWithResource(context, R.drawable.icon_shortcut_search))
                .setShortLabel(context.getString(R.string.shortcut_search))
                .setLongLabel(context.getString(R.string.shortcut_search))
                .build();
        // pushDynamicShortcut adds or replaces the shortcut by id, and the library may drop the
        // oldest shortcut when the launcher's limit is reached. Search is built with false as the
        // second launch argument.
        ShortcutManagerCompat.pushDynamicShortcut(context, search);
        // 游戏下载
        ShortcutInfoCompat download = new ShortcutInfoCompat.Builder(context, "download_shortcut")
                .setIntent(AppContextInitializer.buildLaunchIntent(context, true, isLoginAccount
                        , GameDownloadListActivity.class))
                .setIcon(IconCompat.createWithResource(context, R.drawable.icon_shortcut_download))
                .setShortLabel(context.getString(R.string.shortcut_download))
                .setLongLabel(context.getString(R.string.shortcut_download))
                .build();
        // The download shortcut passes true as the second launch argument, unlike search.
        ShortcutManagerCompat.pushDynamicShortcut(context, download);
        // 账号发布
        ShortcutInfoCompat release = new ShortcutInfoCompat.Builder(context, "release_shortcut")
                .setIntent(AppContextInitializer.buildLaunchIntent(context, true, isLoginAccount
                        , GameAccountReleaseActivity.class))
                .setIcon(IconCompat.createWithResource(context, R.drawable.icon_shortcut_release))
                .setShortLabel(context.getString(R.string.shortcut_release))
                .setLongLabel(context.getString(R.string.shortcut_release))
                .build();
        // The release shortcut also passes true, and is pushed last of the three.
        ShortcutManagerCompat.pushDynamicShortcut(context, release);
    }
}
