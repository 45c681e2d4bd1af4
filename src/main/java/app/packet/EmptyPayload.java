/*
 * Encodes an empty payload as type 2 with zero length.
 */
package app.packet;

public final class EmptyPayload extends Payload {

    @Override
    public void encode() {
        type = (byte) 2;
        bytes = new byte[0];
        length = (byte) 0;
    }
}
