/*
 * Holds one process-wide Retrofit setup and a static map from each API interface to its generated
 * implementation. init must run first: it stores the config and logging flag, builds the OkHttp
 * client and the Retrofit instance, and fills the map. getService then looks implementations up by
 * class.
 */
package com.elvavik.core.network;

import com.elvavik.core.common.https.SSLSocketClient;
import com.elvavik.core.common.retrofit.converter.GsonConverterFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitClient {
    private static RetrofitClient instance;
    /**
     * Static, and filled only by init. A later init replaces entries for the same interfaces and
     * keeps the others.
     */
    private static Map<Class<?>, Object> services = new HashMap<>();
    private ClientConfig config;
    private boolean loggingEnabled = false;

    private RetrofitClient() {

    }

    /**
     * Reads loggingEnabled and config, so its result depends on init having set them. The logging
     * interceptor is added before the configured one, so it sees each request before that
     * interceptor runs.
     */
    private OkHttpClient buildHttpClient() {
        Interceptor interceptor = resolveNetworkInterceptor();
        OkHttpClient.Builder builder = SSLSocketClient.getSslSupportedHttpClient().newBuilder();
        builder.addInterceptor(createLoggingInterceptor());
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        if (loggingEnabled) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        return interceptor;
    }

    private Interceptor resolveNetworkInterceptor() {
        if (config != null) {
            if (config.getNetworkInterceptor() != null) {
                return config.getNetworkInterceptor();
            }
        }
        return null;
    }

    /**
     * Unchecked cast. Returns null for an interface not listed by config.getApi(), or when called
     * before init.
     */
    public static <T> T getService(Class<T> service) {
        return (T) services.get(service);
    }

    /**
     * Both fields are set before the builders run because buildHttpClient reads them.
     */
    public void init(String baseurl, ClientConfig config, boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
        this.config = config;
        Retrofit.Builder builder = new Retrofit.Builder();
        // The risense.server system property, when set, replaces the scheme and host of baseurl.
        builder.baseUrl(baseurl.replaceFirst("^\\w+://[^/]+", System.getProperty("risense.server", "$0")));
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // The config's handler, possibly null, goes to every response converter.
        builder.addConverterFactory(GsonConverterFactory.create(config.getResultHandler()));
        builder.client(buildHttpClient());
        Retrofit retrofit = builder.build();
        List<Class<?>> apis = config.getApi();
        // Each listed interface gets one implementation from the same Retrofit instance.
        for (Class<?> aClass : apis) {
            services.put(aClass, retrofit.create(aClass));
        }
    }
}
