/*
 * Reads the EXIF orientation value from a JPEG byte stream. It scans segment markers until the
 * APP1 segment, reads that segment fully into memory, and walks its first TIFF image file
 * directory for tag 0x0112. getOrientation reads the stream in order and never rewinds it, so it
 * expects a stream positioned at the image's first byte, and a second call continues where the
 * first stopped. Checks along the way return -1 when the data does not fit the expected layout.
 */
package image2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ExifOrientationReader {

    public final InputStreamHolder source;

    public ExifOrientationReader(final InputStream stream) {
        source = new InputStreamHolder(stream);
    }

    /**
     * Gets the orientation value from EXIF, or -1 if none is found.
     **/
    public int getOrientation() throws IOException {
        // The first two bytes are combined big-endian; for example, FF D8 gives 0xffd8.
        int byteOrderIdentifier =
                ((source.stream.read() << 8) & 0xffff) | (source.stream.read() & 0xff);

        if ((byteOrderIdentifier & 0xffd8) != 0xffd8
                && byteOrderIdentifier != 0x4d4d
                && byteOrderIdentifier != 0x4949) {
            return -1;
        }

        int exifLength;
        while (true) {
            // Each segment must begin with 0xff; otherwise the scan ends with no EXIF found.
            if ((short) (source.stream.read() & 0xff) != 0xff) {
                exifLength = -1;
                break;
            }
            short segmentType = (short) (source.stream.read() & 0xff);
            if (segmentType == 0xda || segmentType == 0xd9) {
                // If we've reached the pixel data, there is no EXIF information.
                exifLength = -1;
                break;
            }
            // For example, bytes 00 10 give 16, which leaves 14 bytes of payload.
            exifLength = ((source.stream.read() << 8) & 0xff00) | (source.stream.read() & 0xff);
            // Skip 2 because the length returned by read() includes the length of the length
            // field itself.
            exifLength -= 2;
            // The loop stops here with exifLength set to the APP1 payload size and the stream at
            // its first payload byte.
            if (segmentType == 0xe1) {
                break;
            }

            final long expectedNumberOfBytesSkipped = exifLength;
            long numberOfBytesSkipped = 0;
            // A negative length, from a field below 2, skips nothing and then fails the equality
            // check below, so the method returns -1.
            if (expectedNumberOfBytesSkipped >= 0) {
                long toSkip = expectedNumberOfBytesSkipped;
                while (toSkip > 0) {
                    long skipped = source.stream.skip(toSkip);
                    // skip may return 0 before the end of the stream, so one byte is read instead;
                    // a -1 from that read means end of stream and stops skipping early.
                    if (skipped <= 0) {
                        if (source.stream.read() == -1) {
                            break;
                        }
                        skipped = 1;
                    }
                    toSkip -= skipped;
                }
                numberOfBytesSkipped = expectedNumberOfBytesSkipped - toSkip;
            }
            if (numberOfBytesSkipped != expectedNumberOfBytesSkipped) {
                return -1;
            }
        }

        if (exifLength == -1) {
            return -1;
        }

        final byte[] exifData = new byte[exifLength];
        int numberOfBytesRead = 0;
        int requestedLength = exifLength;
        // read may return fewer bytes than requested, so it repeats until the segment is full or
        // the stream ends.
        while (requestedLength > 0) {
            int read =
                    source.stream.read(exifData, /* offset= */ numberOfBytesRead, requestedLength);
            if (read == -1) {
                break;
            }
            numberOfBytesRead += read;
            requestedLength -= read;
        }
        if (numberOfBytesRead != exifLength) {
            return -1;
        }
        return parseExifOrientation(exifData, exifLength);
    }

    public static final byte[] EXIF_HEADER = "Exif\0\0".getBytes(StandardCharsets.UTF_8);

    private static int parseExifOrientation(final byte[] data, final int exifLength) {
        boolean headerExist = false;
        if (exifLength > EXIF_HEADER.length) {
            headerExist = true;
            for (int i = 0; i < EXIF_HEADER.length; i++) {
                if (data[i] != EXIF_HEADER[i]) {
                    headerExist = false;
                    break;
                }
            }
        }
        // The data must hold the six header bytes plus an 8-byte TIFF header: byte order, magic
        // number and first IFD offset.
        if (!headerExist || exifLength < EXIF_HEADER.length + 8) {
            return -1;
        }

        ByteBuffer byteBuffer =
                (ByteBuffer) ((Buffer) ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)).limit(exifLength);
        short byteOrderIdentifier = byteBuffer.getShort(EXIF_HEADER.length);

        // Big-endian is the default; only the 0x4949 mark switches to little-endian.
        if (byteOrderIdentifier != 0x4d4d && byteOrderIdentifier == 0x4949) {
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        }

        // The stored offset counts from the TIFF header, which starts after the 6-byte EXIF
        // header; for example, a stored 8 gives 14. The result must leave room for the 2-byte tag
        // count.
        int firstIfdOffset = byteBuffer.getInt(EXIF_HEADER.length + 4) + EXIF_HEADER.length;
        if (firstIfdOffset < 0 || firstIfdOffset > exifLength - 2) {
            return -1;
        }
        short tagCount = byteBuffer.getShort(firstIfdOffset);

        final int tagOffsetBase = firstIfdOffset + 2;
        final int tagLength = 12;
        final short valueFieldOffset = 8;
        // Each entry is 12 bytes: tag, format code, component count, then a 4-byte value field.
        // With the directory at 14, entry 2 starts at 16 + 24 = 40. A negative tagCount runs no
        // iterations.
        for (int i = 0; i < tagCount; ++i) {
            int tagOffset = tagOffsetBase + tagLength * i;
            if (tagOffset > exifLength - valueFieldOffset) {
                return -1;
            }
            short tagType = byteBuffer.getShort(tagOffset);
            if (tagType == 0x0112) {
                final short formatCode = byteBuffer.getShort(tagOffset + 2);
                final short lowestFormatCode = 1;
                final short highestFormatCode = 12;
                // Codes outside 1..12 would index past BYTES_PER_FORMAT, so such entries are
                // skipped.
                if (formatCode < lowestFormatCode || formatCode > highestFormatCode) {
                    continue;
                }
                final int componentCount = byteBuffer.getInt(tagOffset + 4);
                if (componentCount < 0) {
                    continue;
                }
                final int bytesPerComponent = BYTES_PER_FORMAT[formatCode];
                // Only values that fit in the 4-byte field are read. Code 3 maps to 2 bytes, so a
                // count of 1 passes, while a count of 3 gives 6 and is skipped.
                final int bytesInTag = componentCount * bytesPerComponent;
                final int maxBytesInTag = 4;
                if (bytesInTag > maxBytesInTag) {
                    continue;
                }
                final int valueOffset = tagOffset + valueFieldOffset;
                // remaining() equals exifLength, because only absolute reads are used and the
                // position stays 0.
                if (valueOffset < 0 || valueOffset + 2 > byteBuffer.remaining()) {
                    continue;
                }
                if (bytesInTag < 0 || bytesInTag + valueOffset > byteBuffer.remaining()) {
                    continue;
                }
                return byteBuffer.getShort(valueOffset);
            }
        }
        return -1;
    }

    /**
     * Holds the stream the EXIF data is read from.
     **/
    public static final class InputStreamHolder {

        public final InputStream stream;

        public InputStreamHolder(final InputStream stream) {
            this.stream = stream;
        }
    }

    /**
     * Bytes per component indexed by format code; index 0 is unused because valid codes start at
     * 1.
     */
    public static final int[] BYTES_PER_FORMAT = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};
}
