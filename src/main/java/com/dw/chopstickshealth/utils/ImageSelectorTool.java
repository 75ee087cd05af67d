/*
 * Opens the image selection screen of the imgsel library with a shared look. It can pick one image
 * with cropping or several images without cropping. initConfig applies common colours, the back
 * icon, the title and the camera option to a builder that uses a Glide-backed loader. Each open
 * method adds its own selection and crop settings and then starts ImgSelActivity with a request
 * code, which the calling activity uses to recognise the result.
 */
package com.dw.chopstickshealth.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dw.chopstickshealth.R;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

/**
 * 图片选择器
 */
public class ImageSelectorTool {

    /**
     * Shared by every builder from initConfig; Glide loads the image at path into the given view.
     */
    private static ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    public static ImgSelConfig.Builder initConfig(Activity activity){
        ImgSelConfig.Builder builder = new ImgSelConfig.Builder(activity, loader)
                // 确定按钮背景色（透明）
                .btnBgColor(0)
                // 确定按钮文字颜色
                .btnTextColor(ContextCompat.getColor(activity,R.color.colorAccent))
                // 状态栏颜色
                .statusBarColor(ContextCompat.getColor(activity,R.color.colorWrite))
                // 返回图标ResId
                .backResId(R.drawable.ic_base_back)
                .title("选择图片")
                .titleColor(ContextCompat.getColor(activity,R.color.colorTextBlack))
                .titleBgColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                //第一个是否显示相机
                .needCamera(true);
        return builder;
    }

    /**
     * Request code used by openSingle(Activity) and openMultiple; the calling activity must check
     * for this value when the result comes back.
     */
    public static final int REQUEST_CODE = 1024;

    public static void openSingle(Activity activity,int width, int height, int requestCode) {
        ImgSelConfig config = initConfig(activity)
                // 是否多选
                .multiSelect(false)
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(0, 0, 100*width, 100*height)
                .needCrop(true)
                .build();
        ImgSelActivity.startActivity(activity, config, requestCode);
    }

    public static void openSingle(Activity activity) {
        ImgSelConfig config = initConfig(activity)
                // 是否多选
                .multiSelect(false)
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 800, 800).needCrop(true)
                .build();
        ImgSelActivity.startActivity(activity, config, REQUEST_CODE);
    }

    public static void openMultiple(Activity activity,int maxNum){
        // Several images may be chosen here, up to maxNum, and no cropping is requested.
        ImgSelConfig config = initConfig(activity).multiSelect(true)
                // 不记住已选中的图片
                .rememberSelected(false)
                // 最大选择图片数量
                .maxNum(maxNum)
                .build();
        ImgSelActivity.startActivity(activity, config, REQUEST_CODE);
    }

}
