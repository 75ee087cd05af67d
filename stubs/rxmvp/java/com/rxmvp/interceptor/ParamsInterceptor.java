// Stand-in for the rxmvp library's ParamsInterceptor: the OkHttp interceptor of every service; it sends the session token (kept by the App at login) as header "token".
package com.rxmvp.interceptor;

import android.text.TextUtils;

import com.loper7.base.utils.SharedPreferencesUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {

    /**
     * Called before a monitor upload; no caller or comment tells what it adds, so it adds nothing.
     */
    public static void addTokenParam(String name) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = (String) SharedPreferencesUtils.getParam("token", "");
        if (!TextUtils.isEmpty(token) && request.header("token") == null) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
