/*
 * Centres a watermark on a mutable ARGB_8888 copy of an image.
 */
package com.dw.chopstickshealth.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 图片水印
 */
public class WaterMarkUtils {

    /**
     * 把水印图画在原图正中，返回新图；原图不变。水印为 null 时返回原图的副本。
     */
    public static Bitmap createWaterMaskCenter(Bitmap src, Bitmap watermark) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark == null) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        // Half the leftover space on each side: a 1000×800 image with a 200×100 mark gives left
        // 400 and top 350, and a larger mark gets a negative offset and is clipped.
        float left = (src.getWidth() - watermark.getWidth()) / 2f;
        float top = (src.getHeight() - watermark.getHeight()) / 2f;
        canvas.drawBitmap(watermark, left, top, null);
        return result;
    }
}
