// Stand-in for the com.loper7.base library's Log: writes to the Android log.
package com.loper7.base.utils.img;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
