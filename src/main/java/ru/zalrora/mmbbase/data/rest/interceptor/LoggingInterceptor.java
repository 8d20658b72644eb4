package ru.zalrora.mmbbase.data.rest.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Hands a request to the delegate logging interceptor only when the filter accepts it; any other
 * request gets one line in the logger and goes on unlogged, so large bodies such as uploads and
 * downloads are never copied into the log. Without a delegate or filter nothing is delegated.
 */
public class LoggingInterceptor implements Interceptor {

    public interface Filter {
        boolean isLoggable(Request request);
    }

    private final HttpLoggingInterceptor.Logger logger;
    private Filter filter;
    private Interceptor delegate;

    public LoggingInterceptor(HttpLoggingInterceptor.Logger logger) {
        this.logger = logger;
    }

    public LoggingInterceptor filter(Filter filter) {
        this.filter = filter;
        return this;
    }

    public LoggingInterceptor delegate(Interceptor delegate) {
        this.delegate = delegate;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (delegate != null && filter != null && filter.isLoggable(request)) {
            return delegate.intercept(chain);
        }
        logger.log("--> " + request.method() + " " + request.url().encodedPath() + " (not logged)");
        return chain.proceed(request);
    }
}
