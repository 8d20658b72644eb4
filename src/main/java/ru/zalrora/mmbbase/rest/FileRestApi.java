package ru.zalrora.mmbbase.rest;

import e.j0.a;
import e.x;

import h.t;
import h.u;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.rest.service.file.FilesService;

public class FileRestApi extends AbstractRestApi {
    private static FileRestApi instance;

    public FileRestApi(u.b_2 builder, a loggingInterceptor, x interceptor) {
        super(builder, loggingInterceptor, interceptor);
    }

    private static void checkInstance(){
        if(getInstance() == null)
            throw new IllegalStateException("RestApi instance is null");
    }

    public static FileRestApi init(u.b_2 builder, a loggingInterceptor, x interceptor){
        instance = new FileRestApi(builder, loggingInterceptor, interceptor);
        return instance;
    }

    public static FileRestApi getInstance() {
        return instance;
    }

    public static <T> T execute(t response, Class<T> tClass){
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
