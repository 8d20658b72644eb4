/*
 * Builds one OkHttp client and one Retrofit instance for each subclass, and keeps a registry of
 * service objects keyed by class next to them. The constructor first asks the subclass for a
 * logger. It then sets timeouts, TLS connection specs and two interceptors, and finally gives the
 * client to the caller's Retrofit builder. create makes Retrofit proxies, register and get store
 * and fetch objects supplied from outside, and parseErrorBody uses Retrofit's converters to turn
 * error bodies into model objects.
 */
package ru.zalrora.mmbbase.rest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.TlsVersion;
import okhttp3.CipherSuite;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;

import ru.zalrora.lib.base.http.body.TlsInstaller;
import ru.zalrora.mmbbase.data.rest.interceptor.LoggingInterceptor;
import ru.zalrora.mmbbase.rest.service.file.FileService;

public abstract class AbstractRestApi {
    private Logger logger;
    /**
     * Keyed by the exact class passed to register; registering the same class again replaces the
     * earlier object.
     */
    private HashMap<Class, Object> services;
    private OkHttpClient client;
    private Retrofit retrofit;

    public AbstractRestApi(Retrofit.Builder builder, HttpLoggingInterceptor loggingInterceptor, Interceptor interceptor) {
        services = new HashMap<>();
        // createLogger is abstract and is called from this base constructor, so it runs before the
        // subclass's own fields are initialised and must not rely on them.
        this.logger = createLogger();

        if(logger == null)
            throw new IllegalArgumentException("You must init logger on the onCreateLogger method");

        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // TlsInstaller works on the builder before the timeouts and connection specs below are
        // applied to it.
        TlsInstaller.installTls(clientBuilder);

        // Each timeout is 30 seconds; retryOnConnectionFailure lets OkHttp retry a request on its
        // own after a connection problem.
        clientBuilder.readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // Connection specs with the allowed TLS versions and cipher suites
       clientBuilder.connectionSpecs(Arrays.asList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .cipherSuites(CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA)
                .build(), ConnectionSpec.CLEARTEXT));

        // OkHttp runs application interceptors in the order they are added, so the caller's
        // interceptor handles the request first and the logging interceptor sees any changes it
        // made.
        clientBuilder.addInterceptor(interceptor);

        // The logging interceptor writes through logger.info, asks isLoggable about each request
        // and is given the caller's HttpLoggingInterceptor as its delegate.
        clientBuilder.addInterceptor(new LoggingInterceptor(logger::info)
                .filter(this::isLoggable)
                .delegate(loggingInterceptor));

        client = clientBuilder.build();

        // The client must be set before build so that every proxy made by create sends its
        // requests through it.
        builder.client(client);

        retrofit = builder.build();
    }

    /**
     * Returns false for null; otherwise it logs the path and returns false only when the path
     * contains "upload" or "download" anywhere, so "/v1/download/7" gives false and "/v1/files"
     * gives true.
     */
    private Boolean isLoggable(Request request){
        if(request != null){
            final String url = request.url().encodedPath();
            logger.info("LoggingInterceptor " + url);
            return !url.contains("upload") && !url.contains("download");
        }

        return false;
    }

    /**
     * The bound limits the registry to FileService subtypes and ties the object's type to its key
     * class at compile time.
     */
    public <T extends FileService> void register(Class<T> serviceClass, T service) {
        services.put(serviceClass, service);
    }

    /**
     * Returns a Retrofit proxy built from this instance's Retrofit; the proxy is not stored in the
     * services registry.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    @SuppressWarnings("unchecked")
    public <T> T parseErrorBody(Response response, Class<T> clazz) {
        if (response != null && response.errorBody() != null) {
            Converter errorConverter = retrofit.responseBodyConverter(clazz, new Annotation[0]);
            try {
                return (T) errorConverter.convert(response.errorBody());
            } catch (IOException e) {
                logger.log(Level.WARNING, "getErrorBody", e);
            }
        }
        return null;
    }

    /**
     * Looks up by exact key, so it returns null when nothing was registered under that same class,
     * even if a subtype was.
     */
    public <T extends FileService> T get(Class<T> service) {
        return (T) services.get(service);
    }

    /**
     * Must return a non-null logger, or the base constructor throws IllegalArgumentException.
     */
    protected abstract Logger createLogger();
}
