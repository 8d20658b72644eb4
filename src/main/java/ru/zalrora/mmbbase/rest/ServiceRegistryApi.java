/*
 * Keeps one ServiceRegistryApi in a static field and offers static helpers to register, create and
 * fetch services through it. init must run first; every helper calls checkInstance and throws
 * IllegalStateException otherwise. registerShared is the only helper that builds its own service:
 * it makes a Retrofit proxy for SharedFilesService and registers a SharedFilesServiceImpl wrapping
 * it under SharedFoldersService.class. The files and info entries must be handed in by callers
 * through registerFiles and registerInfo.
 */
package ru.zalrora.mmbbase.rest;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;

import retrofit2.Retrofit;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.rest.service.SharedFilesService;
import ru.zalrora.mmbbase.rest.service.file.FileService;
import ru.zalrora.mmbbase.rest.service.file.FilesService;
import ru.zalrora.mmbbase.rest.service.file.SharedFoldersService;
import ru.zalrora.mmbbase.rest.service.file.UserInfoService;
import ru.zalrora.mmbbase.api.service.SharedFilesServiceImpl;

public class ServiceRegistryApi extends AbstractRestApi {
    private static ServiceRegistryApi instance;

    public ServiceRegistryApi(Retrofit.Builder builder, HttpLoggingInterceptor loggingInterceptor, Interceptor interceptor) {
        super(builder, loggingInterceptor, interceptor);
    }

    public static void registerFiles(FilesService service){
        registerService(FilesService.class, service);
    }

    /**
     * Must run after init because createService needs the Retrofit; each call makes a new proxy
     * and replaces the earlier entry, and shared() finds it because it is keyed by
     * SharedFoldersService.class.
     */
    public static void registerShared(){
        SharedFilesService svc = createService(SharedFilesService.class);
        registerService(SharedFoldersService.class, new SharedFilesServiceImpl(svc));
    }

    public static void registerInfo(UserInfoService service){
        registerService(UserInfoService.class, service);
    }

    public static <T extends FileService> void registerService(Class<T> serviceClass, T service){
        checkInstance();
        getInstance().register(serviceClass, service);
    }

    private static void checkInstance(){
        if(getInstance() == null)
            throw new IllegalStateException("RestApi instance is null");
    }

    /**
     * Replaces any earlier instance together with its registry, so services registered before a
     * second init are lost and must be registered again.
     */
    public static ServiceRegistryApi init(Retrofit.Builder builder, HttpLoggingInterceptor loggingInterceptor, Interceptor interceptor){
        instance = new ServiceRegistryApi(builder, loggingInterceptor, interceptor);
        return instance;
    }

    public static ServiceRegistryApi getInstance() {
        return instance;
    }

    /**
     * Returns null when nothing is registered under exactly that class.
     */
    public static <T extends FileService> T getService(Class<T> serviceClass){
        checkInstance();
        return getInstance().get(serviceClass);
    }

    /**
     * Accepts any interface, not only FileService types, because it goes straight to Retrofit
     * instead of the registry.
     */
    public static <T> T createService(Class<T> service) {
        checkInstance();
        return getInstance().create(service);
    }

    public static FilesService files(){
        checkInstance();
        return getInstance().get(FilesService.class);
    }

    /**
     * Returns null until registerShared has run on the current instance; files and info likewise
     * return null until registerFiles or registerInfo.
     */
    public static SharedFoldersService shared(){
        checkInstance();
        return getInstance().get(SharedFoldersService.class);
    }

    public static UserInfoService info(){
        checkInstance();
        return getInstance().get(UserInfoService.class);
    }

    @Override
    protected Logger createLogger() {
        return LoggerManager.getLogger(ServiceRegistryApi.class);
    }
}
