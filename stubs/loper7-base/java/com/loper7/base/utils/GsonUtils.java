// Stand-in for the com.loper7.base library's GsonUtils: JSON to and from objects with Gson.
package com.loper7.base.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
