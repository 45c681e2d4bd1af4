/*
 * Wires a screen of buttons, a seek bar and a progress bar. It also provides a static reader that
 * pulls a 1024-byte text window from just before the APK Signing Block trailer of an APK file.
 * Three buttons get ApkActionClickListener with codes 0 to 2, and two more get
 * ApkSigningBlockClickListener with modes 0 and 1. The seek bar mirrors its progress into the
 * progress bar, and the view with id enabled toggles the progress bar's enabled state.
 * readApkSigningBlock locates the ZIP end record, follows its central directory offset, checks the
 * block magic just before it and decodes the bytes preceding that trailer as UTF-8.
 */
package com.xt3011.gameapp.common;

import android.text.Editable;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.android.basis.base.BaseActivity;
import com.android.basis.helper.FormatUtils;
import com.xt3011.gameapp.R;
import com.xt3011.gameapp.databinding.ActivityClientBodyBinding;

import app.ui.callback.ApkActionClickListener;
import app.ui.callback.ApkSigningBlockClickListener;

import logging.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

public class ClientBodyActivity extends BaseActivity<ActivityClientBodyBinding> {

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_client_body;
    }

    /**
     * Mode handed to the listener on the second channel button; the apply button passes 1 instead.
     */
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final void initData() {
        binding.getSdkMarkButton.setOnClickListener(new ApkActionClickListener(0));
        binding.addChannelButton.setOnClickListener(new ApkActionClickListener(1));
        binding.getChannelButton1.setOnClickListener(new ApkActionClickListener(2));

        binding.getChannelButton2.setOnClickListener(new ApkSigningBlockClickListener(this, DEFAULT_MODE));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Every progress change, whether made by the user or not, is copied straight into the
            // progress bar; the start and stop of tracking are ignored.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((ActivityClientBodyBinding) bindingForSeekBar(ClientBodyActivity.this)).progressBar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.applyButton.setOnClickListener(new ApkSigningBlockClickListener(this, 1));
        findViewById(R.id.enabled).setOnClickListener(new View.OnClickListener() {
            // Each click flips the progress bar's enabled flag, reading the current state and
            // writing the new one through the same binding.
            @Override
            public void onClick(View v) {
                ((ActivityClientBodyBinding) bindingForToggleWrite(ClientBodyActivity.this)).progressBar.setEnabled(!((ActivityClientBodyBinding) bindingForToggleRead(ClientBodyActivity.this)).progressBar.isEnabled());
            }
        });
    }

    //region
    // ======================================================================
    // 基础工具方法区域
    // ======================================================================
    /**
     * 从输入框同步进度
     */
    public static void syncProgressFromInput(ClientBodyActivity activity) {
        // A null Editable is treated as empty text, so parseNumber always receives a non-null
        // string.
        Editable editable = ((ActivityClientBodyBinding) bindingForSeekBar(activity)).progressEdit.getText();
        String progressStr = editable != null ? editable.toString() : "";
        // The parsed number is narrowed to float before it is set on the progress bar.
        float progress = FormatUtils.parseNumber(progressStr).floatValue();
        ((ActivityClientBodyBinding) bindingForSeekBar(activity)).progressBar.setProgress(progress);
    }

    /**
     * All three accessors return the same binding object; callers cast it back to
     * ActivityClientBodyBinding to reach the views.
     */
    public static ViewDataBinding bindingForToggleWrite(ClientBodyActivity activity) { return activity.binding;
    }

    public static ViewDataBinding bindingForToggleRead(ClientBodyActivity activity) { return activity.binding;
    }

    public static ViewDataBinding bindingForSeekBar(ClientBodyActivity activity) { return activity.binding;
    }

    /**
     * 读取APK签名块标记
     */
    public static String readApkSigningBlock(FileChannel channel) throws IOException {
        // 签名块魔数（APK Signing Block Magic）高8字节
        final long MAGIC_1 = 3617552046287187010L;
        // 签名块魔数（APK Signing Block Magic）低8字节
        final long MAGIC_2 = 2334950737559900225L;
        // ZIP 文件结束目录记录（End of Central Directory）签名
        final int EOCD_SIGNATURE = 0x06054b50; // "PK\x05\x06" 的十六进制表示
        // EOCD 记录的最小长度
        final int EOCD_MIN_SIZE = 22;
        // 签名块最小长度
        final int MIN_SIGNATURE_BLOCK_SIZE = 32;

        long fileSize = channel.size();

        // 查找ZIP EOCD记录以获取注释长度
        long cdOffset = 0;
        // cdOffset ends up holding the ZIP comment length, which is the number of bytes after the
        // fixed 22-byte EOCD record; it stays 0 when no record is matched.
        boolean eocdFound = false;

        // 检查文件大小是否足够
        if (fileSize < EOCD_MIN_SIZE) {
            // A file shorter than one EOCD record skips the search, leaving cdOffset at 0.
            Logger.debug("APK too small for ZIP End of Central Directory (EOCD) record");
        } else {
            // EOCD记录可能在文件末尾，需要从后向前查找（考虑到注释字段）。
            // 我们需要找到签名 EOCD_SIGNATURE，并且注释长度与其到文件末尾的距离一致
            for (long i = 0, maxLookback = Math.min(fileSize - EOCD_MIN_SIZE, 0xFFFF); i <= maxLookback; i++) {
                // i is the assumed comment length, so the candidate record starts 22 + i bytes
                // from the end. The scan looks back at most 65535 bytes, the largest value a
                // 16-bit length field holds. For example, a 1000-byte file with a 10-byte comment
                // matches at i = 10, offset 968.
                long eocdOffset = fileSize - EOCD_MIN_SIZE - i;
                // A fresh 4-byte buffer is read for each candidate, and the signature is compared
                // little-endian, the byte order ZIP uses.
                ByteBuffer testBuffer = ByteBuffer.allocate(4);
                channel.position(eocdOffset);
                channel.read(testBuffer);
                testBuffer.order(ByteOrder.LITTLE_ENDIAN);

                if (testBuffer.getInt(0) == EOCD_SIGNATURE) {
                    // 找到了 EOCD 记录，读取注释长度
                    ByteBuffer commentLengthBuffer = ByteBuffer.allocate(2);
                    // The comment length field sits 20 bytes into the EOCD record.
                    channel.position(eocdOffset + 20);
                    channel.read(commentLengthBuffer);
                    commentLengthBuffer.order(ByteOrder.LITTLE_ENDIAN);

                    short commentLength = commentLengthBuffer.getShort(0);
                    // Those four signature bytes can also occur inside comment data, so a
                    // candidate is accepted only when its stated comment length reaches exactly to
                    // the end of the file.
                    if (commentLength == i) {
                        cdOffset = commentLength;
                        eocdFound = true;
                        break;
                    }
                }
            }

            if (!eocdFound) {
                // Only logged; the method continues with cdOffset 0, as if the record had no
                // comment.
                Logger.debug("ZIP End of Central Directory (EOCD) record not found");
            }
        }

        // 读取中央目录偏移量（位于EOCD记录末尾前6字节处）
        ByteBuffer offsetBuffer = ByteBuffer.allocate(4);
        offsetBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The central directory offset is the EOCD field at record offset 16, which lies comment
        // length + 6 bytes before the end of the file. With a 10-byte comment in a 1000-byte file
        // it is read at 984, which is 968 + 16.
        channel.position(channel.size() - cdOffset - 6); // EOCD记录中的中央目录偏移位于此处
        channel.read(offsetBuffer);
        long centralDirOffset = offsetBuffer.getInt(0);

        // 检查中央目录偏移是否合理
        if (centralDirOffset < MIN_SIGNATURE_BLOCK_SIZE) {
            // Fewer than 32 bytes before the central directory cannot hold a signing block, so the
            // method gives up with an empty string.
            Logger.error("APK too small for APK Signing Block. ZIP Central Directory offset: " + centralDirOffset);
            return "";
        }

        // 在中央目录之前读取签名块尾部（块大小与魔数）
        channel.position(centralDirOffset - 24); // 24 = 8字节块大小 + 16字节魔数
        // Reads the last 24 bytes before the central directory: an 8-byte size field followed by
        // the two magic halves. Only the magic halves are compared below.
        ByteBuffer magicBuffer = ByteBuffer.allocate(24);
        channel.read(magicBuffer);
        magicBuffer.order(ByteOrder.LITTLE_ENDIAN);
        long magic2 = magicBuffer.getLong(8); // 魔数低8字节
        long magic1 = magicBuffer.getLong(16); // 魔数高8字节

        // Both halves must equal the constants; otherwise there is no signing block where it is
        // expected and an empty string is returned.
        if (magic1 != MAGIC_1 || magic2 != MAGIC_2) {
            Logger.error("No APK Signing Block before ZIP Central Directory");
            return "";
        }

        // 计算读取位置：签名块尾部之前1024字节处
        long blockSize = centralDirOffset - 1024 - magicBuffer.capacity();

        // 确保我们不会读取超出范围的数据
        if (blockSize < 0) {
            Logger.error("APK Signing Block offset out of range: " + blockSize);
            return "";
        }

        // Reads the 1024 bytes that end where the 24-byte trailer begins. With the central
        // directory at 5000, the start is 5000 - 1024 - 24 = 3952 and the window covers 3952 to
        // 4975; a negative start was rejected above.
        channel.position(blockSize);
        ByteBuffer sizeBuffer = ByteBuffer.allocate(1024);
        channel.read(sizeBuffer);
        sizeBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // The whole window is decoded as UTF-8. trim strips characters up to U+0020 at both ends,
        // which covers zero padding. replaceFirst then removes only the first match of its
        // argument, which it treats as a regular expression, wherever that match appears.
        return new String(sizeBuffer.array(), StandardCharsets.UTF_8).trim().replaceFirst("wwwq", "");
    }
    //endregion
}
