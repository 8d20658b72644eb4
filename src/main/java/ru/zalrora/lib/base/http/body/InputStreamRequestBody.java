/*
 * Adapts an already open InputStream into a one-shot OkHttp request body with a fixed media type,
 * which may be null.
 */
package ru.zalrora.lib.base.http.body;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.Source;
import okio.BufferedSink;
import okio.Okio;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamRequestBody extends RequestBody {

    private final InputStream stream;
    private final MediaType mediaType;

    public InputStreamRequestBody(MediaType type, InputStream innerStream) {
        mediaType = type;
        stream = innerStream;
    }

    @Override
    public long contentLength() {
        try {
            // available() is used as the length, so a stream reporting 0 bytes is sent as -1, the
            // unknown-length case. For example, 2048 available bytes become a declared length of
            // 2048.
            return stream.available() == 0 ? -1 : stream.available();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public
    @Nullable
    MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        Source source = null;
        try {
            // The stream can only be consumed once, and closing the source in finally also closes
            // the wrapped stream, so a second writeTo has nothing left to send.
            source = Okio.source(stream);
            sink.writeAll(source);
        } finally {
            okhttp3.internal.Util.closeQuietly(source);
        }
    }

    // Rethrows any exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
