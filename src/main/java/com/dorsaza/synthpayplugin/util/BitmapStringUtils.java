package com.dorsaza.synthpayplugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapStringUtils {

    /**
     * Decodes an image sent as a Base64 string (PNG, JPEG...); null when the string is missing or
     * is not an image, so the entry is shown without an icon.
     */
    public static Bitmap convertStringToBitmap(String string) {
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
