/*
 * Holds the app's channel identity: mini-program info from a bundled resource and promote info,
 * both loaded once when the lazily created singleton is constructed. The static helpers write
 * channel text into an APK, as the zip comment plus a stored META-INF/sdk_package.properties
 * entry. They read promote info back by trying the signing block, then that resource, then the
 * comment. The getters turn missing data into "0" for ids and "" for text.
 */
package app.channel;

import androidx.annotation.Nullable;

import app.apk.channel.ApkChannelHelper;

import com.android.basis.helper.BackgroundTask;
import com.android.basis.helper.FileUtils;
import com.android.basis.helper.JSONHelper;
import com.android.basis.helper.TextHelper;

import util.CallableExecutor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import logging.Logger;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionMethod;

/**
 * 渠道管理类
 */
public final class ChannelManager {

    /**
     * This reference may hold null, so every getter checks it before reading.
     */
    public final AtomicReference<MiniProgramInfo> channelRef = new AtomicReference<>();
    public final AtomicReference<PromoteInfo> promoteRef = new AtomicReference<>();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile ChannelManager instance;

    /**
     * The second null check inside the lock stops two racing threads from both running the
     * constructor and its loads.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null)
                    instance = new ChannelManager();
            }
        }
        return instance;
    }

    public ChannelManager() {
        // Both loads run inside the constructor, so the first getInstance call bears their cost.
        // The promote task's result must be a PromoteInfo for the cast to succeed.
        channelRef.set((MiniProgramInfo) CallableExecutor.execute(new ChannelLoader(0)));
        promoteRef.set((PromoteInfo) CallableExecutor.execute(new BackgroundTask(this, 2)));
    }

    /**
     * 从渠道内容中解析出推广信息
     * @param channelContent 渠道内容
     */
    public static PromoteInfo parsePromoteInfo(String channelContent) {
        // Content that is no JSON object gives an empty PromoteInfo with promote id 0, not null.
        if (!JSONHelper.isJsonObject(channelContent)) {
            System.out.println("渠道信息内容与约定格式不匹配~");
            return new PromoteInfo();
        } else
            return JSONHelper.fromJson(channelContent, PromoteInfo.class);
    }

    /**
     * 向APK写入渠道信息
     * @param sourceFile APK文件
     * @param content 渠道文本
     */
    public static void writeChannelToApk(File sourceFile, String content) throws IOException {
        try (ZipFile zipFile = new ZipFile(sourceFile)) {
            // 写入APK注释区
            System.out.println("开始向APK注释区写入渠道信息");
            // The old comment is stripped from the file through ApkChannelHelper before the new
            // one is set on the open ZipFile.
            ApkChannelHelper.removeComment(sourceFile);
            zipFile.setComment(content);
            // 写入META-INF/sdk_package.properties
            System.out.println("开始向APK的META-INF目录下写入渠道信息");
            // 删除META-INF目录下的sdk_package.properties文件
            for (FileHeader header : new ArrayList<>(zipFile.getFileHeaders())) {
                // The loop iterates over a copy of the headers because removeFile changes the
                // header list. Every entry starting with META-INF and ending with
                // sdk_package.properties is removed, including any in subfolders.
                if (header.getFileName().startsWith("META-INF") && header.getFileName().endsWith("sdk_package.properties")) {
                    System.out.println("删除META-INF目录下sdk_package.properties原文件");
                    zipFile.removeFile(header);
                }
            }
            ZipParameters parameters = new ZipParameters();
            // STORE writes the entry uncompressed, under the same name that readPromoteFromApk
            // looks for.
            parameters.setCompressionMethod(CompressionMethod.STORE);
            parameters.setFileNameInZip("META-INF/sdk_package.properties");
            try (InputStream inputStream = new ByteArrayInputStream(content.getBytes())) {
                zipFile.addStream(inputStream, parameters);
            }
        }
    }

    /**
     * 从APK读取渠道信息
     * 读取顺序：
     * 1.APK签名块
     * 2.META-INF目录下sdk_package.properties文件
     * 3.APK注释区
     */
    public static PromoteInfo readPromoteFromApk(File sourceFile) {
        // A missing path or a directory yields an empty PromoteInfo, which getPromoteId reports as
        // "0".
        if (!sourceFile.exists() || !sourceFile.isFile()) {
            Logger.debug("未读取到当前安装的APK地址!");
            return new PromoteInfo();
        } else {
            try {
                // 1.先从APK签名块读取渠道信息
                ByteBuffer signingBlock = ApkChannelHelper.getSigningBlock(sourceFile);
                if (signingBlock == null) {  // APK签名块未读取到信息
                    // 2.从META-INF目录下读取信息
                    String info = FileUtils.readResourceText("META-INF/sdk_package.properties");
                    System.out.println("META-INF目录下读取到的信息：" + info);
                    PromoteInfo data = parsePromoteInfo(info);
                    // A promote id of 0, as from non-JSON text, counts as no data and moves the
                    // search on to the comment; a nonzero id returns a fresh parse of the same
                    // text.
                    if (data != null && data.getPromoteId() != 0)
                        return parsePromoteInfo(info);
                    else {
                        // 3.从APK注释区读取信息
                        info = ApkChannelHelper.readChannelFromComment(sourceFile);
                        System.out.println("APK注释区读取到的信息：" + info);
                        return parsePromoteInfo(info);
                    }
                } else {  //  APK签名块读取到信息
                    String info = ApkChannelHelper.readChannelFromSigningBlock(signingBlock);
                    System.out.println("APK签名块读取到的信息：" + info);
                    // When a signing block is found, its text is used even if it parses empty, and
                    // the other two sources are not tried.
                    return parsePromoteInfo(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the reads is printed and results in an empty PromoteInfo.
                return new PromoteInfo();
            }
        }
    }

    public String getChannelId() {
        // For example, missing channel info or an mp_id of only spaces gives "0".
        return this.channelRef.get() != null && TextHelper.isNotBlank(this.channelRef.get().getMpId()) ? this.channelRef.get().getMpId() : "0";
    }

    /**
     * The mini-program name of the channel, "" when no channel info is held.
     */
    public String getMpName() {
        return this.channelRef.get() != null && TextHelper.isNotBlank(this.channelRef.get().getMpName()) ? this.channelRef.get().getMpName() : "";
    }

    @Nullable
    public PromoteInfo getPromoteInfo() {
        return this.promoteRef.get();
    }

    public String getPromoteId() {
        // The int id becomes text, so an empty PromoteInfo gives "0", just as null does.
        return this.getPromoteInfo() != null ? String.valueOf(this.getPromoteInfo().getPromoteId()) : "0";
    }

    public String getPromoteAccount() {
        return this.getPromoteInfo() != null ? this.getPromoteInfo().getPromoteAccount() : "";
    }
}
