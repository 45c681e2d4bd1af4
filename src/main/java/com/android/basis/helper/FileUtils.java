/*
 * Static file helpers for the other classes here: creating one folder level, deleting files or
 * folder contents, measuring sizes through BackgroundTask and FileSizeCalculator, looking up a
 * media path by uri, and reading text from classpath resources or from entries inside the
 * installed APK. readResourceText falls back to readMetaInfEntry when the resource is missing or
 * blank. Most failures show up as a return value (null, false, 0 or an empty string) rather than
 * an exception.
 */
package com.android.basis.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import threading.BackgroundExecutor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okio.BufferedSource;
import okio.Okio;

/** 操作文件帮助类 */
public final class FileUtils {
    /** 1. 创建文件夹 */
    @Nullable
    public static File ensureDirectory(File parent, String directory) {
        // mkdir creates a single level, so the parent must already exist; an existing directory is
        // returned, while a plain file at that path or a failed mkdir gives null.
        File file = new File(parent, directory);
        if (file.mkdir()) {
            return file;
        }
        if (file.exists()) {
            return file.isDirectory() ? file : null;
        }

        return null;
    }

    /** 2. 删除文件，或删除文件夹下的全部内容 */
    @WorkerThread
    public static boolean deleteRecursively(final @NonNull File file) {
        // A single file returns the result of delete(); directories take the loop below.
        if (file.isFile()) {
            try {
                boolean result = file.delete();
                file.deleteOnExit();
                System.gc(); // 调用Java虚拟机的回收垃圾机制
                return result;
            } catch (SecurityException e) {
                System.out.println(e.getMessage());
                return false;
            }
        }

        boolean success = true;
        // A null listing, as for a missing path, leaves success true.
        File[] fileArray = file.listFiles();
        if (null != fileArray) // 删除子文件及子文件夹
            for (File f : fileArray) {
                // Subfolders are emptied first so their own delete() can succeed; the folder
                // passed in is emptied but never deleted itself.
                if (f.isDirectory()) {
                    success &= deleteRecursively(f);
                }
                if (!f.delete()) {
                    success = false;
                }
            }
        return success;
    }

    /** 3. 删除文件 */
    @WorkerThread
    public static boolean deletePath(String imagePath) {
        // Blank paths and paths whose length is 0 or less, such as missing or empty files, count
        // as success without deleting anything.
        if (TextHelper.isBlank(imagePath)) {
            return true;
        }
        long len = new File(imagePath).length();
        if (len <= 0) {
            return true;
        }

        return deleteRecursively(new File(imagePath));
    }

    /** 4. 根据 uri 查询 _data 列中的文件路径 */
    @Nullable
    public static String queryDataPath(final @NonNull Context context, Uri uri, String selection, final String[] args) {
        Cursor cursor = null;
        String result = null;
        String[] projection = new String[] {MediaStore.Images.Media.DATA};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, args, null);
            // Only the first row is read; no rows or a null cursor gives null, and a missing _data
            // column throws from getColumnIndexOrThrow.
            if (null != cursor && cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            // The cursor is closed on every path, including when the query or column lookup
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
    
    /** 
     * 5. 获取文件或文件夹大小，path 为空时返回 0
     * 
     * @return 文件大小，单位：字节（BYTE：1024BYTE = 1KB）
     */
    public static long getFileSize(final @Nullable String path) {
        long result = 0;
        if (TextHelper.isNotBlank(path)) {
            File file = new File(path);
            // Delegates to BackgroundTask type 0 through executeBlocking and unboxes the Long it
            // returns.
            result = (Long) BackgroundExecutor.getInstance().executeBlocking(new BackgroundTask(file, 0));
        }
        return result;
    }

    /** 6. 读取安装包中名称包含 fileName 的文件内容 */
    @NonNull
    public static String readMetaInfEntry(String fileName) {
        String result = "";
        Context context = AppUtils.getContext();
        ApplicationInfo appInfo = context.getApplicationInfo();
        String appPath = appInfo.sourceDir;// 使用Java API 读取APK内容
        ZipFile zipFile = null;
        InputStream in;
        try {
            zipFile = new ZipFile(appPath);
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            ZipEntry ze;
            boolean isContaining = false;
            while (enumeration.hasMoreElements()) {
                ze = enumeration.nextElement();
                // 找到指定文件
                if (ze.getSize() > 0 && ze.getName().contains(fileName)) {
                    isContaining = true;
                    in = zipFile.getInputStream(ze);
                    if (null != in) {
                        // 读取内容
                        BufferedSource source = Okio.buffer(Okio.source(in));
                        result = source.readUtf8();
                    }
                    break;
                }
            }
            if (!isContaining) {
                return "";
            }
        } catch (NullPointerException | IOException exception) {
            System.out.println("获取META-INF目录下文件信息异常" + (exception.getMessage()));
            return "";
        } finally {
            if (null != zipFile) {
                try {
                    zipFile.close();
                } catch (NullPointerException | IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 7. 读取文本资源
     *
     * @return 文件内容
     */
    public static String readResourceText(final String fileName) {
        if (TextHelper.isBlank(fileName)) {
            System.out.println("读取" + fileName + "文件内容\t文件地址有误~");
            return "";
        }
        try {
            String result = "";
            // The leading slash makes the name absolute on the classpath rather than relative to
            // this class's package.
            InputStream in = FileUtils.class.getResourceAsStream("/" + (fileName));
            if (null != in) {
                try (BufferedSource source = Okio.buffer(Okio.source(in))) {
                    result = source.readUtf8();
                }
            }
            // Blank content counts as missing here too.
            if (!TextHelper.isNotBlank(result)) {
                // 从 resources 中读取不到文件则从安装包中读取
                result = readMetaInfEntry(fileName);
            }
            return result;
        } catch (Exception e) {
            System.out.println("获取" + fileName + "文件异常\t" + (e.getMessage()));
        }
        return "";
    }

    /**
     * Accumulates sizes in totalSize across calls on the same instance; close() resets it, so use
     * in try-with-resources starts each block from zero.
     */
    public final static class FileSizeCalculator implements AutoCloseable {
        public long totalSize;

        public FileSizeCalculator() {
            totalSize = 0;
        }

        /**
         * 递归计算文件夹下的所有文件大小和。
         * 
         * @param files 需要计算大小的文件列表
         * @return 这些文件加起来的总大小，单位为BYTE
         */
        public final long calculateSize(@NonNull final File[] files) {
            try {
                for (File file : files) {
                    if (file.isDirectory()) {
                        File[] childFiles = file.listFiles();
                        if (null != childFiles) {
                            // 递归调用会直接累加到 totalSize
                            calculateSize(childFiles);
                        }
                    } else {
                        totalSize += file.length();
                    }
                }
                // Because recursive calls add into the shared field, this returns the instance's
                // running total, not only the size of these files.
                return totalSize;
            } catch (Exception e) {
                // Any exception discards the partial sum and returns 0, though totalSize keeps
                // what was already added.
                return 0;
            }
        }

        @Override
        public void close() {
            this.totalSize = 0;
        }
    }

}
