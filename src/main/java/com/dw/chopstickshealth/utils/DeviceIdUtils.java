/*
 * Joins eight Build fields with slashes and hashes the UTF-8 bytes into a name-based UUID, so the
 * id changes only when one of those fields does.
 */
package com.dw.chopstickshealth.utils;

import android.os.Build;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备标识
 */
public class DeviceIdUtils {

    /**
     * 由设备的 Build 信息生成的伪唯一 id：同一设备每次得到同一值，不需要任何权限。
     */
    public static String getUniquePsuedoID() {
        String device = Build.BOARD + "/" + Build.BRAND + "/" + Build.DEVICE + "/" + Build.HARDWARE
                + "/" + Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.PRODUCT + "/" + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(device.getBytes(Charset.forName("UTF-8"))).toString();
    }
}
