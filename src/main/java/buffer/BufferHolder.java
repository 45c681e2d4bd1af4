package buffer;

/**
 * Holds the bytes of a finished packet.
 */
public class BufferHolder {

    public final byte[] bytes;

    public BufferHolder(byte[] bytes) {
        this.bytes = bytes;
    }
}
