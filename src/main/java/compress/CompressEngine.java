package compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a smaller copy of an image: decodes it scaled down by a power of two until its long side
 * is at most {@link #MAX_SIDE} pixels, then saves it as JPEG at quality 60 (PNG stays PNG, keeping
 * transparency).
 */
public final class CompressEngine {
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 60;

    public final ImageSource source;
    public final File target;

    public CompressEngine(ImageSource source, File target) {
        this.source = source;
        this.target = target;
    }

    public File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(source.open(), null, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeStream(source.open(), null, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + source.path);
        }
        boolean png = target.getName().endsWith(".png");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
