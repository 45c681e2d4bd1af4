/*
 * Encodes a string as type 1 with UTF-8 bytes. The length byte wraps above 127, e.g. 200 bytes
 * stores -56.
 */
package app.packet;

import java.io.UnsupportedEncodingException;

public final class StringPayload extends Payload {

    public final String data;

    public StringPayload(String data) {
        this.data = data;
    }

    @Override
    public void encode() throws UnsupportedEncodingException {
        type = (byte) 1;
        bytes = data.getBytes("UTF-8");
        length = (byte) bytes.length;  // 缓存长度，用于后续打包
    }
}
