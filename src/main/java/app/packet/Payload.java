package app.packet;

import java.io.UnsupportedEncodingException;

/**
 * Content of a {@link SecurePacket}. {@link #encode} fills the type byte, the content bytes and
 * their one-byte length, which the packet then reads.
 */
public abstract class Payload {

    public byte type;

    public byte[] bytes;

    public byte length;

    public abstract void encode() throws UnsupportedEncodingException;
}
