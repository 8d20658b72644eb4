/*
 * Configures an OkHttpClient.Builder with a TlsSocketFactory on devices below API 21 (Lollipop).
 * When the platform's default X509 trust manager can be found, it is installed together with the
 * factory. On API 21 and above, or for a null builder, the builder is returned untouched.
 */
package ru.zalrora.lib.base.http.body;

import android.os.Build;
import android.util.Log;

import okhttp3.OkHttpClient;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import ru.zalrora.lib.base.network.tls.TlsSocketFactory;

public class TlsInstaller {
    public static OkHttpClient.Builder installTls(OkHttpClient.Builder builder) {
        if (builder != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Log.d("installTLSIfNeed", "need");
                X509TrustManager trustManager = null;

                try {
                    // Initialising with a null KeyStore loads the system's default trust store.
                    // The result must be exactly one X509TrustManager; otherwise the exception is
                    // thrown and caught below, leaving trustManager null.
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init((KeyStore) null);
                    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                    if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                        throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                    }

                    trustManager = (X509TrustManager) trustManagers[0];
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    sslContext.getSocketFactory();
                } catch (Exception e) {
                    // Any failure here is only printed, and the code carries on with a null trust
                    // manager, which selects the one-argument sslSocketFactory call.
                    e.printStackTrace();
                }

                TlsSocketFactory factory = null;
                try {
                    // When a trust manager was found, builder.sslSocketFactory receives it together with the
                    // factory. Otherwise the one-argument sslSocketFactory gets the factory alone.
                    if (trustManager != null) {
                        factory = new TlsSocketFactory();

                        builder.sslSocketFactory(factory, trustManager);
                        return builder;
                    } else {
                        factory = new TlsSocketFactory();

                        builder.sslSocketFactory(factory);
                        return builder;
                    }
                } catch (KeyManagementException e1) {
                    // If creating the factory fails with either of these exceptions, only the
                    // stack trace is printed and the builder is returned without a socket factory.
                    e1.printStackTrace();
                } catch (NoSuchAlgorithmException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return builder;
    }
}
