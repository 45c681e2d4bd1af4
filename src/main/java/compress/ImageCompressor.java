package compress;

import android.content.Context;

import java.io.File;

/**
 * Where compressed copies go: a folder in the app's cache directory.
 */
public final class ImageCompressor {

    public ImageCompressor(Builder builder) {
    }

    /**
     * A new file name in the "compress" cache folder, made from the current time and a random
     * number, ending in the given suffix.
     */
    public File getCacheFile(Context context, String suffix) {
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + suffix);
    }

    public static final class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
