/*
 * Wraps an Android content URI as an OkHttp request body so a user-picked file can be uploaded.
 * The length comes from UriUtilsKt.getFileSize, is computed at most once and is reused, while the
 * media type is asked of the resolver on every call. writeTo first tries to take a persistable
 * read grant on API 19 and above and logs whether that worked, then opens the URI and streams all
 * of it into the sink. Any failure, including a checked IOException, is rethrown unchanged through
 * sneakyThrow.
 */
package ru.zalrora.lib.base.http.body;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.Source;
import okio.BufferedSink;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import ru.zalrora.lib.base.extensions.UriUtilsKt;

public final class ContentUriRequestBody extends RequestBody {
    private final ContentResolver resolver;
    private final Uri uri;

    // Content length, computed lazily from the content resolver on first access.
    private final Lazy<Long> contentLength;

    public ContentUriRequestBody(ContentResolver contentResolver, Uri contentUri) {
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        Intrinsics.checkNotNullParameter(contentUri, "contentUri");
        resolver = contentResolver;
        uri = contentUri;
        // The lazy wrapper keeps the resolver query out of the constructor, so a body that is
        // never measured never queries the resolver.
        contentLength = LazyKt.lazy(new kotlin.jvm.functions.Function0<Long>() {
            @Override
            public Long invoke() {
                return UriUtilsKt.getFileSize(resolver, uri);
            }
        });
    }

    private long lazyLength() {
        return contentLength.getValue();
    }

    @Override
    public long contentLength() {
        return lazyLength();
    }

    @Override
    public MediaType contentType() {
        final String type = resolver.getType(this.uri);
        // If the resolver knows no type for the URI, null is returned and the body carries no
        // media type.
        return type == null ? null : MediaType.parse(type);
    }

    @Override
    public void writeTo(final BufferedSink sink) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Object result;
                // A failed permission grant is caught and recorded as a Result failure rather than
                // thrown, so the upload still goes ahead and the outcome only reaches the log.
                try {
                    resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                String str = "takePersistableUriPermission contentUri = " + uri + " success = " + !(result instanceof Result.Failure);
                Log.d("ContentUriReq", str);
            }
            InputStream inputStream;
            InputStream input = resolver.openInputStream(uri);
            // openInputStream can return null for a provider that yields no stream, and that case
            // is turned into an IllegalStateException naming the URI.
            if(input != null){
                inputStream = input;
            } else {
                throw new IllegalStateException("Couldn't open content URI for reading: " + uri);
            }
            Source source = okio.Okio.source(inputStream);

            // closeFinally closes the source on both paths; on failure the copy error stays the
            // primary exception, and any error from closing is attached to it.
            try {
                sink.writeAll(source);
            } catch (Throwable th) {
                kotlin.io.CloseableKt.closeFinally(source, th);
                throw th;
            }
            kotlin.io.CloseableKt.closeFinally(source, null);
        } catch (Throwable t) {
            // writeTo here declares no checked exceptions, so the generic cast lets an IOException
            // escape without being wrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
