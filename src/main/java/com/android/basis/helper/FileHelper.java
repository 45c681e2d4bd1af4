/*
 * Turns a file into a content uri through the AndroidX FileProvider registered under the given
 * authority.
 */
package com.android.basis.helper;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * File uris shared through a FileProvider.
 */
public final class FileHelper {
    public static Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
