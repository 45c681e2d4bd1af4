package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.module.platform.work.download.GameDownloadHelper;

/**
 * Package broadcasts (registered in SdkInitializer): an added or replaced package marks its
 * downloaded game installed; a removed one sets it back to downloaded (or not downloaded).
 */
public final class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null || data.getSchemeSpecificPart() == null) return;
        String packageName = data.getSchemeSpecificPart();
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            GameDownloadHelper.getInstance().refreshTasks(packageName, true);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            GameDownloadHelper.getInstance().refreshTasks(packageName, false);
        }
    }
}
