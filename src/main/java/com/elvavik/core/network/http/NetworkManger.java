package com.elvavik.core.network.http;

import com.elvavik.core.network.RetrofitClient;

/**
 * The Retrofit services of RetrofitClient under the name the MVVM repositories use.
 */
public class NetworkManger {
    public static <T> T getService(Class<T> service) {
        return RetrofitClient.getService(service);
    }
}
