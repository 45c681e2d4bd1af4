/*
 * Turns a Codec-encoded string into a density-scaled BitmapDrawable and returns null on any
 * failure.
 */
package app.pay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayInputStream;

import app.codec.Codec;

public final class ImageDecoder {
    public static BitmapDrawable decodeBitmap(String encoded, Activity activity) {
        BitmapDrawable drawable = null;
        ByteArrayInputStream stream = null;
        try {
            stream = new ByteArrayInputStream(Codec.decode(encoded));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Declaring 480 dpi as the source density makes BitmapFactory scale to the screen: on
            // a 240 dpi display, a 200 by 100 image decodes at 100 by 50.
            options.inDensity = 480;
            options.inTargetDensity = activity.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            drawable = new BitmapDrawable(activity.getResources(), bitmap);

        } catch (Throwable e) {
            // decoding failures yield null
        } finally {
            // Close errors are ignored so they cannot replace the decoded result.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable e) {
                }
            }

        }

        return drawable;
    }
}
