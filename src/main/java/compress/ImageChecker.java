package compress;

import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Tells the file suffix a compressed copy gets from the image's own format.
 */
public enum ImageChecker {
    SINGLE;

    /**
     * ".png" for a PNG image, else ".jpg" (the engine writes PNG only for PNG input).
     */
    public String extSuffix(ImageSource source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(source.open(), null, options);
        return "image/png".equals(options.outMimeType) ? ".png" : ".jpg";
    }
}
