/*
 * Click handler whose behaviour is fixed by the integer action given at construction. All branches
 * except the default one work on the file 0000.apk in the public Downloads directory. Action 2
 * reads a channel string from the APK and logs it. Action 0 prints every zip entry name of the
 * file. Action 1 does nothing, and any other value restarts the app through AppUtils.
 */
package app.ui.callback;

import android.os.Environment;
import android.view.View;

import com.android.basis.helper.AppUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.apk.channel.ApkChannelHelper;

import logging.Logger;

public final class ApkActionClickListener implements View.OnClickListener {
    /**
     * Chosen once in the constructor and read on every click to pick a switch branch.
     */
    public final int action;

    public ApkActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 1:
                break;

            case 2: {
                String apkName = "0000.apk";
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File apkFile = new File(file, apkName);

                // Starts empty, so a failed read logs an empty string instead of skipping the log.
                String channel = "";

                try {
                    ByteBuffer buffer = ApkChannelHelper.getSigningBlock(apkFile);
                    System.out.println("Apk Signing Block =" + buffer);
                    // A null signing block sends the read to the zip comment instead. A non-null
                    // buffer is parsed directly.
                    if (buffer == null) {
                        channel = ApkChannelHelper.readChannelFromComment(apkFile);
                    } else {
                        channel = ApkChannelHelper.readChannelFromSigningBlock(buffer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.error(channel);
            }
            break;

            case 0: {
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File apkFile = new File(file, "0000.apk");
                // Opened read-only in try-with-resources, so the zip is closed even when
                // enumeration throws.
                try (ZipFile zipFile = new ZipFile(apkFile, ZipFile.OPEN_READ)) {
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        System.out.println(entry.getName());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            break;

            // Every action value other than 0, 1 and 2 lands here.
            default: {
                AppUtils.restartApp();
            }
            break;
        }
    }
}
