/*
 * Static helpers for pictures and files. They decode an image from a Uri at reduced size, write a
 * bitmap to a path, and delete or measure a file or directory tree. The file helpers recurse
 * through directories.
 */
package com.renritor.facewriting.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片的读取与保存，文件的删除与大小统计
 */
public class AppInfo {

    /**
     * 读取 content:// 或 file:// 的图片，按 2 的幂缩小到宽高都不超过 maxSize
     */
    public static Bitmap loadBitmap(Context context, Uri uri, int maxSize) throws IOException {
        // The first decode reads only the dimensions; no pixels are allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // Example with maxSize 1024 and a 4000x3000 image: the loop tries 1 (4000), 2 (2000) and 4
        // (1000 and 750), so it stops at 4. The checks use integer division.
        options.inSampleSize = 1;
        while (options.outWidth / options.inSampleSize > maxSize || options.outHeight / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The stream is opened again because the bounds pass has already consumed the first one.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * 以 PNG 保存到 absPath，缺少的上级目录会被创建
     */
    public static void saveBitmap(Bitmap bitmap, String absPath, int quality) {
        File file = new File(absPath);
        // mkdirs does nothing when the directory already exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        } catch (IOException e) {
            // A write failure is only logged, and callers get no signal.
            e.printStackTrace();
        }
    }

    /**
     * 删除文件，或目录及其中的全部内容
     */
    public static void deleteFile(File file) {
        // For a plain file listFiles returns null, and only the delete below runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are deleted first, because a directory that is not empty cannot be
                // deleted.
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 文件或目录（含子目录）的大小，单位 MB
     */
    public static double getFileSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // 1048576 is 1024*1024; for example, a 2097152-byte file counts as 2.0.
            return file.length() / 1048576.0;
        }
        // A directory's own entry size is not counted, so an empty directory counts as 0.
        double size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }
}
