package com.app.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's caches: the internal and external cache folders and any folders named.
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context, String... filepath) {
        deleteFilesIn(context.getCacheDir());
        deleteFilesIn(context.getExternalCacheDir());
        if (filepath != null) {
            for (String path : filepath) {
                if (path != null) {
                    deleteFilesIn(new File(path));
                }
            }
        }
    }

    /**
     * Deletes what the folder holds and keeps the folder itself.
     */
    private static void deleteFilesIn(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFilesIn(f);
            }
            f.delete();
        }
    }
}
