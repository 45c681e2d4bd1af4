/*
 * Connects a web page's file input to Android pickers and back. startChooser stores the page's
 * callback in the shared callbacks set, picks an intent from the accept string and starts it under
 * request code 10086 or 10002. The hosting activity must forward its result to onActivityResult.
 * That method answers the stored callback with the chosen Uri or an empty array and then clears
 * the set. A null Uri under 10086, code 10001, a null intent under 10002 and unknown codes leave
 * the callback stored.
 */
package app.webbridge;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.snackbar.CustomSnackBar;

import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.concurrent.CopyOnWriteArraySet;

public final class FileChooserHelper {
    /**
     * Holds pending WebView callbacks. startChooser clears the set before adding, so it holds at
     * most one between a chooser launch and its result.
     */
    public final CopyOnWriteArraySet<ValueCallback<Uri[]>> callbacks;

    public FileChooserHelper() {
        callbacks = new CopyOnWriteArraySet<>();
        new CopyOnWriteArraySet<>();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        CopyOnWriteArraySet<ValueCallback<Uri[]>> callbacks = this.callbacks;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 10086 serves both the document picker and the video content picker. A single
                // picked Uri is wrapped in a one-element array.
                case 10086:
                    Uri result = data.getData();
                    if (null != result) {
                        Uri[] results = new Uri[1];
                        results[0] = result;
                        for(ValueCallback<Uri[]> callback: callbacks) {
                            callback.onReceiveValue(results);
                        }
                        // Clearing after answering means a second result for the same request
                        // reaches no callback.
                        callbacks.clear();
                    }
                    break;
                // 10001 only shows a failure toast and leaves the callbacks untouched.
                case 10001:
                    CustomSnackBar.makeToast(activity, "获取失败");
                    break;
                // 10002 is the media picker. The content Uri is mapped to a file path through the
                // DATA column and sent as a file Uri. A missing path answers with an empty array,
                // and a null path also shows a toast.
                case 10002:
                    if (null != data) {
                        String[] img = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATA};
                        Uri[] results = new Uri[0];
                        // try-with-resources closes the cursor even when getColumnIndexOrThrow
                        // throws because the DATA column is absent.
                        try (Cursor cursor = activity.getContentResolver().query(data.getData(), img, null, null, null)) {
                            if (cursor != null && cursor.moveToFirst()) {
                                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                                if (path != null) {
                                    results = new Uri[1];
                                    results[0] = Uri.fromFile(new File(path));
                                } else {
                                    CustomSnackBar.makeToast(activity, "获取失败");
                                }
                            }
                        }
                        for (ValueCallback<Uri[]> callback : callbacks) {
                            callback.onReceiveValue(results);
                        }
                        callbacks.clear();
                    }
                    break;
                default:
                    // Other request codes are ignored and keep the callback stored.
                    break;
            }
        } else {
            // Any non-OK result answers every callback with an empty array, then clears the set.
            // After success the set is cleared once it has been answered.
            if (callbacks.size() != 0) {
                Uri[] results = new Uri[0];
                for(ValueCallback<Uri[]> callback: callbacks) {
                    callback.onReceiveValue(results);
                }
                callbacks.clear();
            }
        }
    }

    public void startChooser(Activity activity, ValueCallback<Uri[]> filePathCallback, String accept) {
        CopyOnWriteArraySet<ValueCallback<Uri[]>> callbacks = this.callbacks;
        // Any earlier callback is dropped without an answer before the new one is stored.
        callbacks.clear();
        callbacks.add(filePathCallback);
        String fileType = "";

        if (!accept.isEmpty()) {
            if (accept.contains("video")) {
                fileType = "video/*";
            }
            if (accept.contains("image")) {
                if (!fileType.equals("")) {
                    fileType = fileType + "|";
                }
                fileType = fileType + "image/*";
            }
        }

        // An empty type opens the any-type document picker under 10086. A type with video opens a
        // content picker limited to those types under 10086. Otherwise the image media picker
        // opens with fileType under 10002.
        if (fileType.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse("file://"));
            activity.startActivityForResult(intent, 10086);
        } else if (fileType.contains("video")) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, fileType.split("\\|"));
            activity.startActivityForResult(intent, 10086);
        } else {
            Intent chooserIntent = new Intent(Intent.ACTION_PICK);
            chooserIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileType);
            activity.startActivityForResult(chooserIntent, 10002);
        }
    }
}
