package com.app.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Turns a picture (a signature, a photo) into the Base64 text the servers take.
 */
public class ReadImgToBinary2 {

    /**
     * @param imgPath   the picture's file, read when no bitmap is given
     * @param bitmap    the picture, may be null
     * @param imgFormat "png", "webp", otherwise JPEG
     * @return the compressed picture as Base64 without line breaks, or null when there is no picture
     */
    public static String imgToBase64(String imgPath, Bitmap bitmap, String imgFormat) {
        // A given bitmap wins over the path. An unreadable file makes decodeFile return null, and
        // the method then returns null.
        if (bitmap == null && imgPath != null) {
            bitmap = BitmapFactory.decodeFile(imgPath);
        }
        if (bitmap == null) {
            return null;
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if ("png".equalsIgnoreCase(imgFormat)) {
            format = Bitmap.CompressFormat.PNG;
        } else if ("webp".equalsIgnoreCase(imgFormat)) {
            format = Bitmap.CompressFormat.WEBP;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 matters for JPEG and WEBP only, since PNG is lossless.
        bitmap.compress(format, 100, out);
        // Base64 grows the data by a third, so a 300 KB picture becomes about 400 KB of text. All
        // of it is held in memory.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
