package com.app.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.app.ThisAppApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures (signatures) as files in the app's cache folder for upload.
 */
public class FileCache {
    private static final String DIR = "signature";
    private final File mCacheDir;

    public FileCache(Context context) {
        mCacheDir = cacheDir(context);
    }

    private static File cacheDir(Context context) {
        // The external cache is used when it is available, the internal cache otherwise. The
        // system may clear either.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, DIR);
        // The result of mkdirs is ignored. If the folder cannot be made, the later write fails.
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes the bitmap as a PNG file and returns its path, or null when it cannot be written.
     */
    public String addBitmapToSdCard(Bitmap bitmap) {
        // The file is named by the current time in milliseconds, so two saves in the same
        // millisecond write the same file.
        File file = new File(mCacheDir, System.currentTimeMillis() + ".png");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return write(file, bytes) ? file.getAbsolutePath() : null;
    }

    /**
     * Writes the bitmap as a JPEG of at most about 100 KB, lowering the quality as needed, and
     * returns the file.
     */
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality steps down 100, 90, … to 10 and stops at 10 even if the output is still over
        // 102400 bytes. reset clears the buffer before each retry so that only the last encoding
        // remains.
        while (bytes.size() > 100 * 1024 && quality > 10) {
            bytes.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = new File(cacheDir(ThisAppApplication.getInstance()), System.currentTimeMillis() + ".jpg");
        // The result of write is ignored here, so the File is returned even when writing failed.
        write(file, bytes);
        return file;
    }

    private static boolean write(File file, ByteArrayOutputStream bytes) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
