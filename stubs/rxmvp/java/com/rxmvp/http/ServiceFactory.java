// Stand-in for the rxmvp library's ServiceFactory: the server addresses and Retrofit services (RxJava calls, Gson bodies).
package com.rxmvp.http;

import com.rxmvp.interceptor.ParamsInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    /**
     * The server, from the system property chopstickshealth.server; always ends in '/'.
     */
    public static final String BASEURL = serverUrl();
    public static final String API = BASEURL + "api/";
    public static final String API_V2 = BASEURL + "api/v2/";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new ParamsInterceptor())
            .build();

    private static String serverUrl() {
        String url = System.getProperty("chopstickshealth.server", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    public static <T> T createService(Class<T> serviceClass) {
        return createService(API, serviceClass);
    }

    public static <T> T createService(String baseUrl, Class<T> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
