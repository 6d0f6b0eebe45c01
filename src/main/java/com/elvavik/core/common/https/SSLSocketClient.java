package com.elvavik.core.common.https;

import okhttp3.OkHttpClient;

/**
 * The shared HTTP(S) client of the app's image and Retrofit loaders; HTTPS is checked against
 * the system's trusted certificates.
 */
public class SSLSocketClient {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getSslSupportedHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
