/*
 * Makes Glide fetch GlideUrl images through an OkHttp client that HttpsClientFactory builds from
 * the server.cer asset, using the application context throughout.
 */
package com.elvavik.widget.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;

public class GlideInitializer {
    public static void registerSslLoader(Context context) {
        try {
            InputStream certificate = context.getApplicationContext().getAssets().open("server.cer");
            InputStream[] certificates = new InputStream[]{
                    certificate
            };
            Glide.get(context.getApplicationContext())
                    .register(GlideUrl.class, InputStream.class,
                            new OkHttpUrlLoader.Factory(HttpsClientFactory.createClient(certificates)));
        } catch (IOException e) {
            // If the asset cannot be opened, the stack trace is printed and no loader is
            // registered here.
            e.printStackTrace();
        }
    }
}
