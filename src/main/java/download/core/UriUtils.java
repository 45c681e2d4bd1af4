package download.core;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.android.basis.helper.AppUtils;

/**
 * Helpers for content: URIs used as download targets.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * The size the content resolver reports for the URI, or 0 when it reports none.
     */
    public static long getLength(Uri uri) {
        try (Cursor cursor = AppUtils.getContext().getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (index >= 0) return cursor.getLong(index);
            }
        }
        return 0;
    }
}
