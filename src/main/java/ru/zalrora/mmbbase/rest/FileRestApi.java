/*
 * Keeps one FileRestApi in a static field set by init and exposes static helpers over it. Every
 * helper calls checkInstance first, so each one throws IllegalStateException until init has run.
 * execute forwards to parseErrorBody, and files reads the FilesService entry from the registry,
 * which returns null until some caller registers one.
 */
package ru.zalrora.mmbbase.rest;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.rest.service.file.FilesService;

public class FileRestApi extends AbstractRestApi {
    /**
     * Each init call replaces it, and with it the previous client, Retrofit and registry.
     */
    private static FileRestApi instance;

    public FileRestApi(Retrofit.Builder builder, HttpLoggingInterceptor loggingInterceptor, Interceptor interceptor) {
        super(builder, loggingInterceptor, interceptor);
    }

    private static void checkInstance(){
        if(getInstance() == null)
            throw new IllegalStateException("RestApi instance is null");
    }

    public static FileRestApi init(Retrofit.Builder builder, HttpLoggingInterceptor loggingInterceptor, Interceptor interceptor){
        instance = new FileRestApi(builder, loggingInterceptor, interceptor);
        return instance;
    }

    public static FileRestApi getInstance() {
        return instance;
    }

    /**
     * Does not send anything: it only converts the error body of a response already received and
     * returns null when there is none.
     */
    public static <T> T execute(Response response, Class<T> tClass){
        checkInstance();
        return getInstance().parseErrorBody(response, tClass);
    }

    public static FilesService files(){
        checkInstance();
        return getInstance().get(FilesService.class);
    }

    @Override
    protected Logger createLogger() {
        return LoggerManager.getLogger(FileRestApi.class);
    }
}
