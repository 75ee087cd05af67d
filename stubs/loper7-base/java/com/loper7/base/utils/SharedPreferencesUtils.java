// Stand-in for the com.loper7.base library's SharedPreferencesUtils: values in the app's default SharedPreferences (needs init(Context) once, from the Application).
package com.loper7.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long; anything else is stored as its toString.
     */
    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Reads key as the type of defaultValue, which is returned when nothing is stored.
     */
    public static Object getParam(String key, Object defaultValue) {
        SharedPreferences sp = preferences();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
