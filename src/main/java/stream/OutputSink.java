/*
 * Contract for a byte sink that writes a length-limited buffer, flushes, and closes.
 */
package stream;

import java.io.IOException;

public interface OutputSink {

    void close();

    void flush() throws IOException;

    void write(byte[] arr, int len) throws IOException;

    interface Marker {
    }
}
