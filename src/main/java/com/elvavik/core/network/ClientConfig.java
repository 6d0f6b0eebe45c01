/*
 * Supplies RetrofitClient.init with an optional interceptor, the API interfaces to create, and the
 * response handler.
 */
package com.elvavik.core.network;

import java.util.List;

import okhttp3.Interceptor;

public interface ClientConfig {
    Interceptor getNetworkInterceptor();

    List<Class<?>> getApi();

    ResultHandler getResultHandler();
}
