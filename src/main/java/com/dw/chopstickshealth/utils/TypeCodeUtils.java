/*
 * Turns the two Chinese gender names into "1" and "2"; every other value, null included, returns
 * the empty string because TextUtils.equals tolerates null.
 */
package com.dw.chopstickshealth.utils;

import android.text.TextUtils;

/**
 * 类型名称与编码的转换
 */
public class TypeCodeUtils {

    /**
     * 性别名称转编码：男 "1"，女 "2"；其他返回 ""
     */
    public static String getGenderCodeFromGenderName(String genderName) {
        if (TextUtils.equals("男", genderName)) {
            return "1";
        }
        if (TextUtils.equals("女", genderName)) {
            return "2";
        }
        return "";
    }
}
