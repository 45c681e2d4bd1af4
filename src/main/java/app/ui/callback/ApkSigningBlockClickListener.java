/*
 * Click handler that, for action 0, opens 0000.apk in the public Downloads directory read-only. It
 * passes the file's channel to ClientBodyActivity.readApkSigningBlock and logs the returned
 * channel id. Any other action value calls ClientBodyActivity.syncProgressFromInput with the
 * activity stored at construction.
 */
package app.ui.callback;

import android.os.Environment;
import android.view.View;

import com.xt3011.gameapp.common.ClientBodyActivity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

import logging.Logger;

public final class ApkSigningBlockClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Used only by the default branch. Action 0 relies on static calls alone.
     */
    public final ClientBodyActivity activity;

    public ApkSigningBlockClickListener(ClientBodyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                String apkName = "0000.apk";
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File apkFile = new File(file, apkName);
                String channelIdFromApkSigningBlock = "";

                // Both resources close in reverse order on exit: first the FileChannel, then the
                // RandomAccessFile.
                try (RandomAccessFile accessFile = new RandomAccessFile(apkFile, "r");
                     FileChannel fileChannel = accessFile.getChannel()) {
                    channelIdFromApkSigningBlock = ClientBodyActivity.readApkSigningBlock(fileChannel);
                } catch (IOException e) {
                    Logger.debug("读取APK签名中ApkSigningBlock区块异常：" + e.getMessage());
                }

                Logger.error(channelIdFromApkSigningBlock);
            }
            break;

            default:
                ClientBodyActivity.syncProgressFromInput(activity);
                break;
        }
    }
}
