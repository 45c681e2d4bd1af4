/*
 * Prepares a camera capture by creating a timestamp-named JPEG file and wrapping it in an
 * image-capture intent that points the camera at that file. The file's path and content URI are
 * stored so the caller can find the photo once capture returns. Both getters return null until
 * takePicture is called. Each call replaces both values.
 */
package com.android.media.picture.model;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.os.EnvironmentCompat;

import com.android.basis.helper.FileHelper;
import com.android.media.picture.model.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TakePictureCompat extends ContextWrapper {

    private Uri currentPhotoUri;
    private String currentPhotoPath;

    public TakePictureCompat(Context base) {
        super(base);
    }

    public Uri getCurrentPhotoUri() {
        return currentPhotoUri;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public Intent takePicture(CaptureStrategy strategy) {
        File imageFile = createImageFile(strategy);
        currentPhotoPath = imageFile.getAbsolutePath();
        // The file is exposed as a content URI under the strategy's authority, not as a raw file
        // path.
        currentPhotoUri = FileHelper.getUriForFile(getBaseContext(), strategy.authority, imageFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Provide read/write access to this file
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // With EXTRA_OUTPUT set, the camera app writes the full-size image to this URI instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
        return intent;
    }

    private File createImageFile(CaptureStrategy strategy) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("IMG_%s.jpg", timeStamp);
        File storageDir;
        // When enabled, the photo goes to the shared public Pictures directory, created if
        // missing. Otherwise it goes to the app-specific Pictures directory.
        if (strategy.enabled) {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
        } else {
            storageDir = getBaseContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        // An optional subdirectory is nested under whichever base was chosen.
        if (strategy.directory != null) {
            storageDir = new File(storageDir, strategy.directory);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
        }
        File mediaFile = new File(storageDir, imageFileName);
        String state = EnvironmentCompat.getStorageState(mediaFile);
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return mediaFile;
        }
        // Fall back to the app's own external files directory
        return new File(getBaseContext().getExternalFilesDir(null), imageFileName);
    }

}
