package com.app.multithread.download.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * The app's download folder on external storage, or inside its private files when external
     * storage is not available.
     */
    public static File getDefaultDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is not mounted.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        // The mkdirs result is not checked; it also returns false for a folder that already
        // exists.
        dir.mkdirs();
        return dir;
    }
}
