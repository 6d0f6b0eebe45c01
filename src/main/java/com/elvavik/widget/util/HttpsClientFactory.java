/*
 * Builds an OkHttp client whose TLS checks accept only servers whose certificate chains lead to
 * the given certificates, instead of the platform's default trust store. The certificates are
 * parsed into an empty in-memory key store. A trust manager is derived from that store and backs
 * both the SSL context and the OkHttp builder. Any security failure reaches the caller as an
 * IOException.
 */
package com.elvavik.widget.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * An OkHttp client that trusts exactly the given X.509 certificates (each stream is read and
 * closed).
 */
public class HttpsClientFactory {
    public static OkHttpClient createClient(InputStream[] certificates) throws IOException {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream gives an empty store rather than reading one from disk.
            keyStore.load(null, null);
            int index = 0;
            for (InputStream in : certificates) {
                try {
                    Certificate certificate = factory.generateCertificate(in);
                    // Aliases run cert0, cert1 and so on in stream order; they only have to differ
                    // within this store.
                    keyStore.setCertificateEntry("cert" + index++, certificate);
                } finally {
                    in.close();
                }
            }
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init(keyStore);
            TrustManager[] trustManagers = trustFactory.getTrustManagers();
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null random lets the
            // platform choose its default source.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return new OkHttpClient.Builder().sslSocketFactory(sslContext.getSocketFactory(), trustManager).build();
        } catch (GeneralSecurityException e) {
            // CertificateException, KeyStoreException and the algorithm lookups all extend
            // GeneralSecurityException, so callers deal with one checked type.
            throw new IOException("certificates not usable", e);
        }
    }
}
