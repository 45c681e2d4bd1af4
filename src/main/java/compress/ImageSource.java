package compress;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A local image file to compress. Each {@link #open()} closes the stream it opened before and
 * opens the file again, so the bounds pass and the decode pass each read from the start; the last
 * stream stays in {@link #inputStream} for the caller to close.
 */
public final class ImageSource {
    public final String path;
    public InputStream inputStream;

    public ImageSource(String path) {
        this.path = path;
    }

    public InputStream open() throws IOException {
        if (inputStream != null) {
            inputStream.close();
        }
        inputStream = new FileInputStream(path);
        return inputStream;
    }
}
