/*
 * Opens a place in the installed Baidu Maps or Amap app through that app's URI scheme. If that app
 * is missing, it shows a toast and opens the app's store page when some app can handle market
 * links. Each method searches by name when both coordinates are empty and otherwise places a
 * marker at the given coordinates. isInstallByread asks the package manager whether the app is
 * installed, and its answer decides which branch runs.
 */
package com.dw.chopstickshealth.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 打开第三方地图
 */
public class ViewMapUtils {

    /**
     * 打开百度地图
     * @param name 地点名称
      */
    public static void invokingBD(Context context, String lng, String lat, String name) {
        Intent intent = new Intent();
        if (isInstallByread(context, "com.baidu.BaiduMap")) {
            // The name search runs only when both values are empty; if just one is empty, the
            // marker URI carries an empty value for it.
            if (TextUtils.isEmpty(lng) && TextUtils.isEmpty(lat)){
                intent.setData(Uri.parse("baidumap://map/geocoder?address=" + Uri.encode(name)));//根据地址搜索地点
            }else {
                // Latitude comes before longitude, e.g. lat 30.5 and lng 114.3 give
                // location=30.5,114.3; the name is URI-encoded but the coordinates are inserted as
                // given.
                intent.setData(Uri.parse("baidumap://map/marker?location=" + lat+","+lng+"&title=" + Uri.encode(name) + "&content=" + "&traffic=on"));
            }
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("请先下载安装百度地图");
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // The store intent starts only if some app resolves it, so a device with no market app
            // gets only the toast.
            if (it.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(it);
            }
        }
    }

    public static void invokingGD(Context context, String lng, String lat, String name) {
        Intent intent = new Intent();
        if (isInstallByread(context, "com.autonavi.minimap")) {
            String uri ;
            if (TextUtils.isEmpty(lng) && TextUtils.isEmpty(lat)){
                uri =String.format("androidamap://poi?sourceApplication=%s&keywords=%s"+"&dev=0", "筷子医疗", Uri.encode(name));
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(uri));
                // Setting the package sends the intent only to the Amap app, not to any other
                // handler of the scheme.
                intent.setPackage("com.autonavi.minimap");
            }else {
                // The poi name is URI-encoded while lat and lon are inserted unchanged into the
                // query.
                uri =String.format("androidamap://viewMap?sourceApplication=筷子医疗&poiname=%s&lat=%s&lon=%s&dev=0", Uri.encode(name),lat,lng);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(uri));
                intent.setPackage("com.autonavi.minimap");
            }
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("请先下载安装高德地图");
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            if (it.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(it);
            }
        }
    }

    // 通过包管理器判断应用是否已安装
    private static boolean isInstallByread(Context context, String packageName) {
        try {
            // Throws NameNotFoundException when the package is absent, and the catch below turns
            // that into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
