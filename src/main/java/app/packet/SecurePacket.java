/*
 * Assembles a packet byte array from a version byte, two protocol characters, a timestamp, two
 * random bytes, the payload's type, length and content, an API id, a salt, a zero byte, an empty
 * field and four random padding bytes. create() encodes the payload itself, then reads the fields
 * that encode() just set. The shared random source in CryptoUtils is created on first use. The
 * finished array is wrapped by the BufferHolder base.
 */
package app.packet;

import app.pay.AuthRepository;
import buffer.BufferHolder;
import buffer.CryptoUtils;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * 按固定顺序拼接各字段的字节生成数据包.
 */
public final class SecurePacket extends BufferHolder {

    public SecurePacket(byte[] bytes) {
        super(bytes);
    }

    public static SecurePacket create(
            String protocolFlag, long timestamp, Payload payload, short apiId, AuthRepository authRepository)
            throws UnsupportedEncodingException {

        byte[] maxVersion = new byte[]{1};

        // protocolFlag needs at least two characters, or charAt throws
        // StringIndexOutOfBoundsException; each character keeps only its low 8 bits.
        byte[] protocolBytes = new byte[]{
                (byte) (protocolFlag.charAt(0) & 0xFF),
                (byte) (protocolFlag.charAt(1) & 0xFF)
        };

        // Little-endian, lowest byte first, e.g. 0x0102030405060708 gives 08 07 06 05 04 03 02 01.
        byte[] timestampBytes = new byte[8];
        timestampBytes[0] = (byte) timestamp;
        timestampBytes[1] = (byte) (timestamp >> 8);
        timestampBytes[2] = (byte) (timestamp >> 16);
        timestampBytes[3] = (byte) (timestamp >> 24);
        timestampBytes[4] = (byte) (timestamp >> 32);
        timestampBytes[5] = (byte) (timestamp >> 40);
        timestampBytes[6] = (byte) (timestamp >> 48);
        timestampBytes[7] = (byte) (timestamp >> 56);

        // 两个随机字节，随机源延迟创建
        byte[] checksumBytes = new byte[2];
        SecureRandom random;
        if (CryptoUtils.random != null) {
            random = CryptoUtils.random;
        } else {
            // The null check is repeated under the class lock so that a thread which waited on the
            // lock does not replace an instance another thread has just created.
            synchronized (CryptoUtils.class) {
                if (CryptoUtils.random == null) {
                    CryptoUtils.random = new SecureRandom();
                }
            }
            random = CryptoUtils.random;
        }
        random.nextBytes(checksumBytes);

        // encode() must run before the three reads below. The content is cloned, so later changes
        // to the payload's array do not alter this packet.
        payload.encode();
        byte[] dataTypeBytes = new byte[]{payload.type};
        byte[] contentLengthBytes = new byte[]{payload.length};
        byte[] contentBytes = payload.bytes.clone();

        // Also little-endian, e.g. apiId 0x1234 gives 34 12; only the low 16 bits exist.
        byte[] apiIdBytes = new byte[]{(byte) apiId, (byte) (apiId >> 8)};
        byte[] tokenBytes = CryptoUtils.createSalt();

        byte[] reservedBytes = new byte[0];
        byte[] vipExpiredDaysBytes = new byte[]{0};
        // This is a clone of the empty reservedBytes, so it adds no bytes to the packet.
        byte[] aesKeyBytes = reservedBytes.clone();

        byte[] paddingBytes = new byte[4];
        CryptoUtils.getRandom().nextBytes(paddingBytes);

        // Array order is the byte order in the packet; moving an entry shifts the offset of every
        // later field.
        byte[][] fieldArrays = {
                maxVersion,
                protocolBytes,
                timestampBytes,
                checksumBytes,
                dataTypeBytes,
                contentLengthBytes,
                contentBytes,
                apiIdBytes,
                tokenBytes,
                vipExpiredDaysBytes,
                aesKeyBytes,
                paddingBytes
        };

        // Fixed fields total 22 bytes, to which the payload and salt lengths are added, e.g. a
        // 2-byte string payload gives 24 plus the salt length.
        int totalSize = 0;
        for (int i = 0; i < fieldArrays.length; i++) {
            totalSize += fieldArrays[i].length;
        }

        // 数据依次写入数组
        byte[] packetBytes = null;
        int offset = 0;
        for (int i = 0; i < fieldArrays.length; i++) {
            byte[] fieldBytes = fieldArrays[i];

            // The first field seeds the array through Arrays.copyOf, which zero-pads it to
            // totalSize. Each later field is copied at the running offset, which ends equal to
            // totalSize.
            if (packetBytes == null) {
                packetBytes = Arrays.copyOf(fieldBytes, totalSize);
                offset = fieldBytes.length;
            } else {
                System.arraycopy(fieldBytes, 0, packetBytes, offset, fieldBytes.length);
                offset += fieldBytes.length;
            }
        }
        return new SecurePacket(packetBytes);
    }
}
