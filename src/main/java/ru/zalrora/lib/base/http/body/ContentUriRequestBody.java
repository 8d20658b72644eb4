package ru.zalrora.lib.base.http.body;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import e.d0;
import e.y;

import f.a0;
import f.f_2;

import java.io.InputStream;

import kotlin.a0.d.l;
import kotlin.h_2;
import kotlin.i_2;
import kotlin.n;
import kotlin.o;
import kotlin.u;

import ru.zalrora.lib.base.extensions.UriUtilsKt;

public final class ContentUriRequestBody extends d0 {
    private final ContentResolver resolver;
    private final Uri uri;

    // Content length, computed lazily from the content resolver on first access.
    private final h_2<Long> contentLength;

    public ContentUriRequestBody(ContentResolver contentResolver, Uri contentUri) {
        l.e(contentResolver, "contentResolver");
        l.e(contentUri, "contentUri");
        resolver = contentResolver;
        uri = contentUri;
        contentLength = i_2.a(new kotlin.a0.c.a<Long>() {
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
    public long a() {
        return lazyLength();
    }

    @Override
    public y b() {
        final String type = resolver.getType(this.uri);
        return type == null ? null : y.c.b(type);
    }

    @Override
    public void i(final f_2 sink) {
        try {
            // takePersistableUriPermission exists only from API 19. A failure to take the grant is
            // caught and only logged, so the upload still goes on.
            if (Build.VERSION.SDK_INT >= 19) {
                Object result;
                try {
                    resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    result = n.a(u.a);
                } catch (Throwable th) {
                    result = n.a(o.a(th));
                }
                String str = "takePersistableUriPermission contentUri = " + uri + " success = " + n.d(result);
                Log.d("ContentUriReq", str);
            }
            InputStream inputStream;
            // openInputStream can return null. That case becomes an IllegalStateException, so the
            // write fails instead of sending an empty body.
            InputStream input = resolver.openInputStream(uri);
            if(input != null){
                inputStream = input;
            } else {
                throw new IllegalStateException("Couldn't open content URI for reading: " + uri);
            }
            a0 source = f.o.f(inputStream);

            // The source is closed on both the failure and the success path. On failure it is
            // closed before the original throwable is rethrown.
            try {
                sink.P(source);
            } catch (Throwable th) {
                kotlin.z.a.a(source, th);
                throw th;
            }
            kotlin.z.a.a(source, null);
        } catch (Throwable t) {
            // The overridden method declares no checked exceptions, so checked ones such as
            // IOException are rethrown here unchanged and unwrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
