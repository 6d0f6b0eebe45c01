/*
 * Holds one lazily built Retrofit client for ChatApiService, using the static baseUrl and an
 * OkHttp client whose interceptor adds uid and token headers. setBaseUrl must run before the first
 * getInstance, because the base URL is read only when the instance is built. setAuthInfo may run
 * at any time, since the interceptor reads the static fields on every request. Callers then use
 * getApiService to get the cached service proxy.
 */
package com.cytaza.library_chat_ui.http;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.cytaza.library_chat_ui.chat_api.ChatApiService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口调用类
 */
public class ApiClient {

    /**
     * volatile so the double-checked test in getInstance sees a fully built instance.
     */
    private static volatile ApiClient instance = null;
    private Retrofit retrofit;
    /**
     * Static and shared: each build overwrites the ChatApiService entry with a proxy bound to the
     * newest Retrofit.
     */
    private static Map<Class<?>, Object> serviceCache = new HashMap<>();


    /**
     * Static so the interceptor, created once per client, picks up new values from setAuthInfo
     * without a rebuild.
     */
    private static String uid = "";
    private static String token  = "";
    private static String extraInfo  = "";

    /**
     * Read when the instance is built; setBaseUrl with another URL drops the instance, so the next
     * getInstance builds one for it (ChatClient.init can be called again).
     */
    private static String baseUrl  = "";

    private ApiClient() {
        initRetrofit();
    }


    //创建http请求客户端
    private static OkHttpClient createHttpClient(boolean includeHeader) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        // A value of 0 removes the whole-call limit, leaving the per-phase limits: 20 s to connect
        // and 60 s each for reads and writes.
        builder.callTimeout(0, TimeUnit.SECONDS);
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);

        if (includeHeader) {
            Interceptor headerInterceptor = createHeaderInterceptor();
            if (headerInterceptor != null) {
                builder.addInterceptor(headerInterceptor);
            }

            Interceptor extraInterceptor = createExtraInterceptor();
            if (extraInterceptor != null) {
                builder.addInterceptor(extraInterceptor);
            }
        }

        return builder.build();
    }



    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private static Interceptor createExtraInterceptor() {
        // 暂无额外的拦截器
        return null;
    }

    //向request 添加  header
    private static  Interceptor createHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Copies the outgoing request and adds the uid and token held in the static fields
                // at send time.
                Request.Builder request = chain.request()
                        .newBuilder()
                        .addHeader("uid", uid)
                        .addHeader("token", token);
                return chain.proceed(request.build());
            }
        };
    }

    private void initRetrofit() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit throws on a URL it cannot parse or whose path does not end in '/', so
        // getInstance fails unless setBaseUrl has supplied a usable URL.
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(createHttpClient(true));
        retrofit = retrofitBuilder.build();

        serviceCache.put(ChatApiService.class, retrofit.create(ChatApiService.class)); //创建接口调用者
    }



    public static void setBaseUrl(String baseUrlNew) {
        // Only the static reference is dropped; an ApiClient a caller already holds still returns
        // the new proxy from getApiService after the next build, because the cache is shared.
        if (!baseUrl.equals(baseUrlNew)) instance = null;
        baseUrl = baseUrlNew;
    }

    public ChatApiService getApiService() {
        return (ChatApiService) serviceCache.get(ChatApiService.class);
    }


    /**
     * Returns this so the call can be chained after getInstance.
     */
    public ApiClient setAuthInfo(String uidNew, String tokenNew , String extraInfoNew) {
        uid = uidNew;
        token = tokenNew;
        extraInfo = extraInfoNew;
        return this;
    }
}
