/*
 * Lazily builds one Retrofit client and keeps its FileApi proxy in a static service cache. The
 * base URL and the auth values live in static fields. The base URL is read once, when an instance
 * is built, while uid and token are read by an interceptor on every request, so setAuthInfo takes
 * effect without a rebuild. setBaseUrl must be called before the first getInstance, because
 * Retrofit rejects the empty default URL.
 */
package com.cytaza.library_chat_sdk.network;

import android.content.Context;

import com.cytaza.library_chat_sdk.file.api.FileApi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient {

    private volatile static ApiClient instance;//双重校验锁单例模式中需要加volatile，解决高并发下的指令重排问题
    private static String uid = "";
    private static String clientId = "";
    private static String token = "";
    private static String baseUrl = "";
    /**
     * Keyed by interface class. initRetrofit replaces the FileApi entry each time a new instance
     * is built, so getChatService returns the proxy for the latest base URL.
     */
    private static Map<Class<?>, Object> serviceCache = new HashMap<>();

    private Retrofit retrofit;

    private ApiClient() {
        initRetrofit();
    }

    public static ApiClient getInstance(Context context) {
        if (instance == null) { //instance 不为空直接跳过，不进同步块(因为只要instance不为出空，肯定是已初始化完成的，就不需要阻塞排队)
            synchronized (ApiClient.class) { //一个请求进入，判断instance ，若为空，则执行初始化，后面请求若为空会被阻塞（提升速度）
                if (instance == null) {
                    // The constructor runs initRetrofit, so the first caller after a base URL
                    // change pays the cost of building the client and its OkHttp stack.
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * baseUrl is read when the singleton is built; another URL drops it, so the next getInstance
     * builds a client for the new one.
     */
    public static void setBaseUrl(String baseUrl) {
        if (!ApiClient.baseUrl.equals(baseUrl)) instance = null;
        ApiClient.baseUrl = baseUrl;
    }

    public FileApi getChatService() {
        return (FileApi) serviceCache.get(FileApi.class);
    }

    public ApiClient setAuthInfo(String uid, String clientId, String token) {
        ApiClient.uid = uid;
        ApiClient.clientId = clientId;
        ApiClient.token = token;
        return this;
    }

    //region 初始化相关
    private void initRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // 配置服务器路径
        builder.baseUrl(baseUrl);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());

        //私有方法，创建OkHttpClient
        OkHttpClient client = createHttpClient(true);
        builder.client(client);
        retrofit = builder.build();

        //在这里配置接口类，将其加入到serviceCache中
        serviceCache.put(FileApi.class, retrofit.create(FileApi.class));
    }

    /**
     * The returned interceptor reads the static uid and token each time a request runs, not when
     * the client is built. addHeader appends rather than replaces, so a request that already
     * carries these headers would send both values.
     */
    private static Interceptor createUidTokenInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                builder.addHeader("uid", uid);
                builder.addHeader("token", token);
                Request request = builder.build();
                return chain.proceed(request);
            }
        };
    }

    // 暂无额外拦截器
    private static Interceptor createExtraInterceptor() {
        return null;
    }

    /**
     * A callTimeout of 0 turns off OkHttp's limit on the whole call. That leaves a 20-second
     * connect limit and 120-second read and write limits, each applied per operation.
     */
    private static OkHttpClient createHttpClient(boolean isContainHeader) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        // 超时时间,连接、读、写
        clientBuilder.callTimeout(0, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS);

        if (isContainHeader) {
            //统一uid和token、额外参数的拦截器
            Interceptor uidTokenInterceptor = createUidTokenInterceptor();
            if (uidTokenInterceptor != null)
                clientBuilder.addInterceptor(uidTokenInterceptor);

            // createExtraInterceptor returns null, so only the uid/token interceptor is installed.
            Interceptor extraInterceptor = createExtraInterceptor();
            if (extraInterceptor != null)
                clientBuilder.addInterceptor(extraInterceptor);
        }
        return clientBuilder.build();
    }
    //endregion
}
