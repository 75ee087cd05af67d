// Stand-in for the rxmvp library's ParamsInterceptor: the OkHttp interceptor of every service; nothing in the app tells of a parameter it adds, so it passes requests on unchanged.
package com.rxmvp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {

    /**
     * Called before a monitor upload; no caller or comment tells what it adds, so it adds nothing.
     */
    public static void addTokenParam(String name) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
