package ru.zalrora.mmbbase.rest;

import e.a0;
import e.c0;
import e.h0;
import e.i_2;
import e.j0.a;
import e.l;
import e.x;

import h.h_2;
import h.t;
import h.u;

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

import ru.zalrora.lib.base.net.tls.TlsHelper;
import ru.zalrora.mmbbase.data.rest.interceptor.LoggingInterceptor;
import ru.zalrora.mmbbase.rest.service.file.FileService;

public abstract class AbstractRestApi {
    private Logger logger;
    private HashMap<Class, Object> services;
    private a0 client;
    private u retrofit;

    public AbstractRestApi(u.b_2 builder, a loggingInterceptor, x interceptor) {
        services = new HashMap<>();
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
        a0.a clientBuilder = new a0.a();
        TlsHelper.installTls(clientBuilder);

        clientBuilder.I(30, TimeUnit.SECONDS)
                .M(30, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .J(true);

        // Connection specs with the allowed TLS versions and cipher suites
       clientBuilder.d(Arrays.asList(new l.a(l.d)
                .f(h0.TLS_1_2, h0.TLS_1_1, h0.TLS_1_0)
                .c(i_2.d1, i_2.Y0, i_2.c1,
                        i_2.j0, i_2.A0, i_2.z0,
                        i_2.J0, i_2.K0, i_2.H,
                        i_2.L, i_2.h0, i_2.F,
                        i_2.J, i_2.j)
                .a(), l.f));

        clientBuilder.a(interceptor);

        clientBuilder.a(new LoggingInterceptor(logger::info)
                .filter(this::isLoggable)
                .delegate(loggingInterceptor));

        client = clientBuilder.b();

        builder.g(client);

        retrofit = builder.e();
    }

    private Boolean isLoggable(c0 request){
        if(request != null){
            final String url = request.j().d();
            logger.info("LoggingInterceptor " + url);
            return !url.contains("upload") && !url.contains("download");
        }

        return false;
    }

    public <T extends FileService> void register(Class<T> serviceClass, T service) {
        services.put(serviceClass, service);
    }

    public <T> T create(Class<T> service) {
        return retrofit.b(service);
    }

    @SuppressWarnings("unchecked")
    public <T> T parseErrorBody(t response, Class<T> clazz) {
        if (response != null && response.d() != null) {
            h_2 errorConverter = retrofit.h(clazz, new Annotation[0]);
            try {
                return (T) errorConverter.a(response.d());
            } catch (IOException e) {
                logger.log(Level.WARNING, "getErrorBody", e);
            }
        }
        return null;
    }

    public <T extends FileService> T get(Class<T> service) {
        return (T) services.get(service);
    }

    protected abstract Logger createLogger();
}
