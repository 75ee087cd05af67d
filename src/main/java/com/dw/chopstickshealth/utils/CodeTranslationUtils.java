/*
 * Maps the Chinese gender names to the codes "1" and "2"; any other input yields the empty string,
 * and so does null, since TextUtils.equals accepts null.
 */
package com.dw.chopstickshealth.utils;

import android.text.TextUtils;

/**
 * 编码与中文名称的转换
 */
public class CodeTranslationUtils {

    /**
     * 性别名称转编码：男 "1"，女 "2"；其他（含未选择）返回 ""，由调用方提示选择性别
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
