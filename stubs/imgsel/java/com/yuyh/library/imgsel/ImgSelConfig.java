// Stand-in for the com.yuyh.library.imgsel image selector library: the selector's settings and their builder.
package com.yuyh.library.imgsel;

import android.content.Context;

public class ImgSelConfig {

    final ImageLoader loader;
    final boolean multiSelect;
    final boolean rememberSelected;
    final int maxNum;
    final boolean needCamera;
    final boolean needCrop;
    final int aspectX;
    final int aspectY;
    final int outputX;
    final int outputY;
    final int btnBgColor;
    final int btnTextColor;
    final int statusBarColor;
    final int backResId;
    final String title;
    final int titleColor;
    final int titleBgColor;

    private ImgSelConfig(Builder builder) {
        loader = builder.loader;
        multiSelect = builder.multiSelect;
        rememberSelected = builder.rememberSelected;
        maxNum = builder.maxNum;
        needCamera = builder.needCamera;
        needCrop = builder.needCrop;
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
        outputX = builder.outputX;
        outputY = builder.outputY;
        btnBgColor = builder.btnBgColor;
        btnTextColor = builder.btnTextColor;
        statusBarColor = builder.statusBarColor;
        backResId = builder.backResId;
        title = builder.title;
        titleColor = builder.titleColor;
        titleBgColor = builder.titleBgColor;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect = true;
        private boolean rememberSelected = true;
        private int maxNum = 9;
        private boolean needCamera = true;
        private boolean needCrop;
        private int aspectX;
        private int aspectY;
        private int outputX;
        private int outputY;
        private int btnBgColor;
        private int btnTextColor = 0xFFFFFFFF;
        private int statusBarColor = 0xFF3F51B5;
        private int backResId;
        private String title = "图片";
        private int titleColor = 0xFFFFFFFF;
        private int titleBgColor = 0xFF3F51B5;

        public Builder(Context context, ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /** Whether the paths returned last time start out ticked. */
        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /** Whether the first cell takes a photo. */
        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        /** Single selection only: the picked image is cut to cropSize before it is returned. */
        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        /** Aspect ratio aspectX:aspectY (0 keeps the image's own) and the largest output size in pixels. */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public Builder btnBgColor(int color) {
            this.btnBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            this.btnTextColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            this.statusBarColor = color;
            return this;
        }

        public Builder backResId(int resId) {
            this.backResId = resId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
