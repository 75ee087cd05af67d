package com.dw.chopstickshealth.utils.youtu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具：读取、按大小缩放、转 Base64（不换行）
 */
public class BitMapUtils {

    /**
     * The bitmap as a JPEG (quality 100), Base64 without line breaks; null for no bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The file's bytes, Base64 without line breaks; null when it can't be read.
     */
    public static String fileToBase64(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * The image file as a bitmap; null when it can't be read.
     */
    public static Bitmap getBitmapFromSDCard(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Scales the bitmap down so that its JPEG (quality 100) is about maxSize KB at most; a smaller
     * one is returned as it is.
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double maxSize) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        double sizeKb = out.size() / 1024.0;
        if (sizeKb <= maxSize) {
            return bitmap;
        }
        double ratio = Math.sqrt(maxSize / sizeKb);
        Matrix matrix = new Matrix();
        matrix.postScale((float) ratio, (float) ratio);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
