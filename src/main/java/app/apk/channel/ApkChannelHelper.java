/*
 * Locates and reads the ZIP structures at the end of an APK and uses them to store or read a
 * channel string, either in the APK Signing Block or in the ZIP archive comment. Reading goes from
 * findEocdPair (End of Central Directory record and its file offset), to
 * getCentralDirectoryOffset, to readSigningBlock, with the ZIP64 locator checked between the first
 * two steps. writeChannel writes into the signing block when getSigningBlock finds one, and
 * otherwise falls back to replacing the ZIP comment. Both readers return the text from the last
 * '{' to the last '}', so the channel is expected to be brace-wrapped.
 */
package app.apk.channel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.android.basis.helper.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

public final class ApkChannelHelper {

    /**
     * Reads the whole APK Signing Block that must end right at the central directory offset,
     * returning the block (header, entries and footer) with its file offset, or null after
     * printing why. The footer's size field counts everything after the leading 8-byte size field,
     * so the block spans size + 8 bytes.
     */
    public static Pair<ByteBuffer, Long> readSigningBlock(RandomAccessFile apk, long central) throws IOException {
        Pair<ByteBuffer, Long> pair;
        // 32 is the smallest possible block: an 8-byte header size field plus the 24-byte footer
        // (8-byte size and 16-byte magic).
        if (central < 32) {
            System.out.println("APK too small for APK Signing Block. ZIP Central Directory offset: " + central);
            pair = null;
        } else {
            ByteBuffer footer = ByteBuffer.allocate(24);
            footer.order(ByteOrder.LITTLE_ENDIAN);
            // The footer is the 24 bytes immediately before the central directory; index 0 holds
            // the size and indexes 8 and 16 hold the magic.
            apk.seek(central - footer.capacity());
            apk.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
            // footer magic of the APK Signing Block ("APK Sig Block 42")
            if ((footer.getLong(8) == 2334950737559900225L) && (footer.getLong(16) == 3617552046287187010L)) {
                long size = footer.getLong(0);
                // The upper bound is Integer.MAX_VALUE - 8, so size + 8 still fits the int used to
                // allocate the buffer: 2147483639 + 8 = 2147483647.
                if ((size >= footer.capacity()) && (size <= 2147483639L)) {
                    int size2 = (int) (size + 8L);
                    // Example: central 4096 and footer size 1000 give a 1008-byte block starting
                    // at offset 3088.
                    long offset = central - size2;
                    if (offset < 0L) {
                        System.out.println("APK Signing Block offset out of range: " + offset);
                        pair = null;
                    } else {
                        ByteBuffer block = ByteBuffer.allocate(size2);
                        block.order(ByteOrder.LITTLE_ENDIAN);
                        apk.seek(offset);
                        apk.readFully(block.array(), block.arrayOffset(), block.capacity());
                        // The size repeated in the block's first 8 bytes must equal the footer
                        // size, so a stray magic match is rejected.
                        long size2b = block.getLong(0);
                        if (size2b != size) {
                            System.out.println("APK Signing Block sizes in header and footer do not match: " + size2b + " vs " + size);
                            pair = null;
                        } else {
                            pair = Pair.create(block, offset);
                        }
                    }
                } else {
                    System.out.println("APK Signing Block size out of range: " + size);
                    pair = null;
                }
            } else {
                System.out.println("No APK Signing Block before ZIP Central Directory");
                pair = null;
            }
        }
        return pair;
    }

    /**
     * Reads up to maxSize + 22 bytes from the end of the file and scans them for an End of Central
     * Directory record whose comment length field equals the number of bytes after the 22-byte
     * record. Returns a slice starting at the record with its absolute offset, or null if maxSize
     * is outside 0..65535, the file is under 22 bytes, or nothing matches.
     */
    public static Pair<ByteBuffer, Long> findEocdRecord(RandomAccessFile apk, int maxSize) throws IOException {
        int eocdIndex = -1;
        Pair<ByteBuffer, Long> pair;
        if ((maxSize < 0) || (maxSize > 65535)) {
            System.out.println("maxCommentSize: " + maxSize);
            pair = null;
        } else {
            long rafSize = apk.length();
            if (rafSize < 22L) {
                pair = null;
            } else {
                // The buffer never exceeds the file. Example: a 1000-byte file with maxSize 65535
                // reads all 1000 bytes from offset 0.
                ByteBuffer buffer = ByteBuffer.allocate(
                        (int) (Math.min(maxSize, rafSize - 22L) + 22L)
                );
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                long offset = rafSize - buffer.capacity();
                apk.seek(offset);
                apk.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
                if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
                    System.out.println("ByteBuffer byte order must be little endian");
                } else {
                    int bufSize = buffer.capacity();
                    if (bufSize >= 22) {
                        // The last place a 22-byte record can start. Step i moves back i bytes,
                        // which means i bytes of comment must follow the record.
                        int minEOCDPos = bufSize - 22;
                        int maxCmtLen = Math.min(minEOCDPos, 65535);
                        // scan backwards for the EOCD signature (0x06054b50) whose comment length matches
                        for (int i = 0; i <= maxCmtLen; ++i) {
                            int candidate = minEOCDPos - i;
                            // With a 5-byte comment in the 1000-byte example, the match is at
                            // candidate 973, where i is 5 and the field at 973 + 20 reads 5.
                            if ((buffer.getInt(candidate) == 101010256)
                                    && ((buffer.getShort(candidate + 20) & 0xffff) == i)) {
                                eocdIndex = candidate;
                                break;
                            }
                        }
                    }
                }

                if (eocdIndex == -1) {
                    pair = null;
                } else {
                    ((Buffer) buffer).position(eocdIndex);
                    // The slice runs from the record to the end of the buffer, so its remaining()
                    // is 22 plus the comment length; removeComment relies on that.
                    ByteBuffer eocd = buffer.slice();
                    eocd.order(ByteOrder.LITTLE_ENDIAN);
                    pair = Pair.create(eocd, offset + eocdIndex);
                }
            }
        }
        return pair;
    }

    /**
     * Returns the signing block buffer for an existing file, or null when the file is missing, no
     * EOCD is found, a ZIP64 locator is present, or readSigningBlock rejects the block. The file
     * is closed before returning.
     */
    public static ByteBuffer getSigningBlock(File file) throws IOException {
        ByteBuffer byteBuffer = null;
        if (file.exists() && file.isFile()) {
            try (RandomAccessFile apk = new RandomAccessFile(file, "r")) {
                Pair<ByteBuffer, Long> eocdAndOffsetInFile = findEocdPair(apk);
                if (eocdAndOffsetInFile == null) {
                    byteBuffer = null;
                } else {
                    ByteBuffer eocd = eocdAndOffsetInFile.first;
                    long eocdOffset = eocdAndOffsetInFile.second;
                    // A ZIP64 locator is 20 bytes and sits immediately before the EOCD record, so
                    // only that spot is checked.
                    long zip64EocdLocatorOffset = eocdOffset - 20L;
                    boolean zip64 = false;
                    if (zip64EocdLocatorOffset >= 0L) {
                        apk.seek(zip64EocdLocatorOffset);
                        // ZIP64 End of Central Directory locator signature
                        zip64 = apk.readInt() == 1347094023;
                    }
                    if (zip64) {
                        System.out.println("ZIP64 APK not supported");
                        byteBuffer = null;
                    } else {
                        // A -1 result here makes readSigningBlock fail its central < 32 check, so
                        // an invalid directory gives null.
                        long cdOffset = getCentralDirectoryOffset(eocd, eocdOffset);
                        Pair<ByteBuffer, Long> blockAndOffsetInFile = readSigningBlock(apk, cdOffset);
                        if (blockAndOffsetInFile != null) {
                            byteBuffer = blockAndOffsetInFile.first;
                        }
                    }
                }
            }
            return byteBuffer;
        } else {
            return null;
        }
    }

    /**
     * Returns the central directory offset stored in the EOCD record, or -1 when the buffer is not
     * little-endian, the offset lies past the EOCD, or the directory does not end exactly where
     * the EOCD starts. Fields are read relative to eocd.position().
     */
    public static long getCentralDirectoryOffset(ByteBuffer eocd, long eocdOffset) {
        long cdOffset;
        if (eocd.order() != ByteOrder.LITTLE_ENDIAN) {
            System.out.println("ByteBuffer byte order must be little endian");
            cdOffset = -1;
        } else {
            int i = eocd.position();
            // Masking with 0xffffffffL reads the 32-bit field as unsigned, so offsets of 2 GiB and
            // above stay positive.
            cdOffset = eocd.getInt(i + 16) & 0xffffffffL;
        }

        long cdSizeBytes;
        if (cdOffset > eocdOffset) {
            System.out.println("ZIP Central Directory offset out of range: " + cdOffset + ". ZIP End of Central Directory offset: " + eocdOffset);
            cdOffset = -1;
        } else {
            if (eocd.order() != ByteOrder.LITTLE_ENDIAN) {
                System.out.println("ByteBuffer byte order must be little endian");
                cdSizeBytes = -1;
            } else {
                int i = eocd.position();
                cdSizeBytes = eocd.getInt(i + 12) & 0xffffffffL;
            }
            // Example: directory offset 5000 and size 300 pass only when the EOCD is at 5300; any
            // gap or overlap gives -1.
            if (cdSizeBytes + cdOffset != eocdOffset) {
                System.out.println("ZIP Central Directory is not immediately followed by End of Central Directory");
                cdOffset = -1;
            }
        }
        return cdOffset;
    }

    /**
     * Reads the ZIP archive comment with java.util.zip.ZipFile and cuts out the brace-wrapped
     * part. Any exception, including an unreadable archive, yields an empty string.
     */
    public static String readChannelFromComment(File file) {
        System.out.println("开始读取APK注释区写入的渠道信息");
        try {
            ZipFile zipFile = new ZipFile(file, ZipFile.OPEN_READ);
            String channel;
            try {
                String realChannel = zipFile.getComment();
                channel = StringUtils.isNotBlank(realChannel) ? realChannel : "";
            } catch (Throwable t) {
                // If getComment throws, the close failure is attached as suppressed so the
                // original error is the one thrown and then caught below.
                try {
                    zipFile.close();
                } catch (Throwable t1) {
                    t.addSuppressed(t1);
                }
                throw t;
            }
            zipFile.close();
            int i = -1;
            if (!TextUtils.isEmpty(channel)) {
                // The last '{' is used. Example: comment "x{a}y{b}z" reduces to "{b}z" and then to
                // "{b}".
                i = channel.lastIndexOf("{");
            }
            if (i == -1) {
                return "";
            }
            channel = channel.substring(i).trim();
            int j = -1;
            if (!TextUtils.isEmpty(channel)) {
                j = channel.lastIndexOf("}");
            }
            // Without a closing brace, the trimmed text from '{' to the end is returned as is.
            if (j != -1) {
                channel = channel.substring(0, j + 1);
            }
            return channel;
        } catch (Exception ex) {
            System.out.println("APK : " + file.getAbsolutePath() + " not have channel info from Zip Comment");
            return "";
        }
    }

    /**
     * Extracts the channel from a signing block by the same last-brace rule as
     * readChannelFromComment. Exceptions, such as a buffer without an accessible array, give an
     * empty string.
     */
    public static String readChannelFromSigningBlock(ByteBuffer signingBlock) {
        System.out.println("开始读取APK签名块写入的渠道信息");
        try {
            // The whole backing array is decoded, including binary sizes and magic, so any '{' or
            // '}' bytes in them also count.
            String channel = new String(signingBlock.array(), StandardCharsets.UTF_8);
            int startIndex = -1;
            if (!TextUtils.isEmpty(channel)) {
                startIndex = channel.lastIndexOf("{");
            }
            if (startIndex == -1) {
                return "";
            }
            channel = channel.substring(startIndex).trim();
            int endIndex = -1;
            if (!TextUtils.isEmpty(channel)) {
                endIndex = channel.lastIndexOf("}");
            }
            if (endIndex == -1) {
                return channel;
            }
            channel = channel.substring(0, endIndex + 1);
            return channel;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    // returns the length of the ZIP comment that follows the EOCD record
    public static long findEocdOffset(FileChannel channel) throws IOException {
        // Unlike findEocdRecord, this reads the channel directly, 4 bytes per candidate, and
        // throws instead of returning null.
        long fileSize = channel.size();

        if (fileSize < 22L) {
            throw new IOException("APK too small for ZIP End of Central Directory (EOCD) record");
        } else {
            long eocdOffset;
            long maxCommentLength = Math.min(
                    fileSize - 22L,
                    65535L
            );

            for (int commentLength = 0; commentLength <= maxCommentLength; ++commentLength) {
                // Example: commentLength 0 checks fileSize - 22, and commentLength 3 checks
                // fileSize - 25, whose length field must read 3.
                eocdOffset = (fileSize - 22L) - commentLength;
                ByteBuffer signatureBuf = ByteBuffer.allocate(4);
                channel.position(eocdOffset);
                channel.read(signatureBuf);
                signatureBuf.order(ByteOrder.LITTLE_ENDIAN);
                int signature = signatureBuf.getInt(0);
                if (signature == 101010256) {
                    ByteBuffer commentLengthBuf = ByteBuffer.allocate(2);
                    channel.position(eocdOffset + 20L);
                    channel.read(commentLengthBuf);
                    commentLengthBuf.order(ByteOrder.LITTLE_ENDIAN);
                    int actualCommentLength = commentLengthBuf.getShort(0) & 0xffff;
                    if (actualCommentLength == commentLength) {
                        return actualCommentLength;
                    }
                }
            }
            throw new IOException("ZIP End of Central Directory (EOCD) record not found");
        }
    }

    /**
     * When the given path ends with ".apk" it is returned unchanged; otherwise it is treated as a
     * directory and the name gets the channel. Example: channel "ch1" turns "base-release.apk"
     * into "ch1-release.apk" and "app.apk" into "ch1-app.apk".
     */
    public static File getChannelApkFile(File parentFile, String oldApkName, String channel) {
        File targetApk = parentFile;
        if (!parentFile.getAbsolutePath().endsWith(".apk")) {
            if (oldApkName.contains("base")) {
                oldApkName = oldApkName.replace("base", channel);
            } else {
                oldApkName = channel + "-" + oldApkName;
            }
            targetApk = new File(parentFile, oldApkName);
        }
        return targetApk;
    }

    public static Pair<ByteBuffer, Long> findEocdPair(RandomAccessFile apk) throws IOException {
        Pair<ByteBuffer, Long> eocdAndOffsetInFile = null;
        if (apk.length() >= 22) {
            // Trying a 0-byte comment first reads only the last 22 bytes, and the full 65535-byte
            // scan runs only when that fails.
            eocdAndOffsetInFile = findEocdRecord(apk, 0);
            if (eocdAndOffsetInFile == null) {
                eocdAndOffsetInFile = findEocdRecord(apk, 65535);
            }
        }
        if (eocdAndOffsetInFile == null) {
            System.out.println("Not an APK file: ZIP End of Central Directory record not found");
        }
        return eocdAndOffsetInFile;
    }

    /**
     * Cuts the ZIP comment off a file in place: the EOCD comment length is set to 0 and the file
     * is shortened by that length. Nothing is changed when the file is missing, no EOCD is found
     * or a ZIP64 locator is present.
     */
    public static void removeComment(File zipFile) throws IOException {
        Pair<ByteBuffer, Long> eocdAndOffsetInFile = null;
        if (zipFile.exists() && zipFile.isFile()) {
            if (zipFile.exists() && zipFile.isFile()) {
                try (RandomAccessFile apk = new RandomAccessFile(zipFile, "r")) {
                    eocdAndOffsetInFile = findEocdPair(apk);
                    boolean zip64 = false;
                    if (eocdAndOffsetInFile != null) {
                        long zip64EocdLocatorOffset = eocdAndOffsetInFile.second - 20L;
                        if (zip64EocdLocatorOffset >= 0L) {
                            apk.seek(zip64EocdLocatorOffset);
                            zip64 = apk.readInt() == 1347094023;
                        }
                    }
                    if (eocdAndOffsetInFile == null || zip64) {
                        System.out.println("ZIP64 APK not supported");
                        eocdAndOffsetInFile = null;
                    }
                }
            }

            if (eocdAndOffsetInFile == null) {
                return;
            }
            // A remaining() of exactly 22 means the slice holds only the record, so no comment
            // bytes follow it.
            if (eocdAndOffsetInFile.first.remaining() == 22) {
                System.out.println("file : " + zipFile.getName() + " , has no comment");
            } else {
                System.out.println("file : " + zipFile.getName() + " , has comment");
                // Index 20 of the slice is the record's comment length field, read as unsigned.
                int commentLength = eocdAndOffsetInFile.first.getShort(20) & 0xffff;
                try (RandomAccessFile apk = new RandomAccessFile(zipFile, "rw")) {
                    // reset the comment length field of the EOCD record, then cut the comment off
                    apk.seek(eocdAndOffsetInFile.second + 22 - 2);
                    ByteBuffer commentBuffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
                    commentBuffer.putShort((short) 0);
                    apk.write(commentBuffer.array());
                    // The comment is the last bytes of the file, so shortening by its length
                    // leaves the EOCD record at the end.
                    apk.setLength(zipFile.length() - commentLength);
                    System.out.println("file : " + zipFile.getName() + " , remove comment success");
                }
            }
        }
    }

    /**
     * Writes the channel into the APK, preferring the signing block and otherwise replacing the
     * ZIP comment through zip4j. Failures are printed and not thrown, so callers cannot tell
     * whether the write happened.
     */
    public static void writeChannel(File parentFile, String channel) {
        if (parentFile.exists() && parentFile.isFile()) {
            try {
                ByteBuffer signingBlock = getSigningBlock(parentFile);
                System.out.println("Apk Signing Block =" + signingBlock);
                if (signingBlock != null) {
                    // The same file is passed as input and output, so for a path ending in ".apk"
                    // the APK is modified in place.
                    writeChannelToSigningBlock(parentFile, parentFile, channel);
                } else {
                    System.out.println("开始向APK注释区中写入渠道信息");
                    try (net.lingala.zip4j.ZipFile compressedFile = new net.lingala.zip4j.ZipFile(parentFile)) {
                        File targetApk = getChannelApkFile(parentFile, parentFile.getName(), channel);
                        // The old comment is removed before zip4j sets the new one.
                        removeComment(targetApk);
                        compressedFile.setComment(channel);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            System.out.println("渠道信息写入失败，APK文件不存在!");
        }
    }

    /**
     * Writes the UTF-8 channel bytes into the file returned by getChannelApkFile so they end
     * exactly where the signing block's 24-byte footer begins. The central directory offset comes
     * from the EOCD record, which findEocdOffset places from the comment length.
     */
    public static void writeChannelToSigningBlock(@NonNull File parentFile, File outFile, String channel) throws IOException {
        System.out.println("开始向APK签名块中写入渠道信息");
        File targetApk = getChannelApkFile(outFile, parentFile.getName(), channel);
        try (RandomAccessFile rAFile = new RandomAccessFile(targetApk, "rw");
             FileChannel channelFile = rAFile.getChannel()
        ) {
            long commentLength = findEocdOffset(channelFile);
            ByteBuffer startBuf = ByteBuffer.allocate(4);
            startBuf.order(ByteOrder.LITTLE_ENDIAN);
            // central directory offset field of the EOCD record
            long offset = channelFile.size() - commentLength - 6;
            // The EOCD is 22 bytes and ends comment-length bytes before the end of the file; its
            // offset field is 16 bytes into it, which is 6 bytes before the record ends.
            channelFile.position(offset);
            channelFile.read(startBuf);

            // getInt is signed, so this arithmetic assumes a directory offset below 2 GiB.
            long startPosition = startBuf.getInt(0);
            byte[] bytes = channel.getBytes(StandardCharsets.UTF_8);
            ByteBuffer channelBuffer = ByteBuffer.allocate(bytes.length);
            channelBuffer.order(ByteOrder.LITTLE_ENDIAN);
            channelBuffer.put(bytes, 0, bytes.length);
            ((Buffer) channelBuffer).flip();

            // Example: directory offset 5000 and a 7-byte channel write bytes 4969 to 4975, ending
            // at 4976, where the footer starts.
            rAFile.seek(startPosition - 24 - channelBuffer.array().length);

            rAFile.write(channelBuffer.array());

        }
    }
}
