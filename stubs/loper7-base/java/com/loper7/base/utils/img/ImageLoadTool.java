// Stand-in for the com.loper7.base library's ImageLoadTool: loads images into ImageViews with Glide and saves a picture to the gallery.
package com.loper7.base.utils.img;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoadTool {

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void picassoLoad(Context context, ImageView imageView, String url, int placeholder) {
        load(context, imageView, url, placeholder);
    }

    public static void picassoLoadFile(Context context, ImageView imageView, File file, int placeholder) {
        Glide.with(context).load(file).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Downloads url and saves it as a JPEG in the pictures folder, then tells the media scanner.
     */
    public static void savePicture(final Context context, String url) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        });
    }
}
