package download.error;

import java.io.IOException;

/**
 * The download store could not create or save a file info.
 */
public final class StoreException extends IOException {

    public StoreException(String message) {
        super(message);
    }
}
