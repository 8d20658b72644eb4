package ru.zalrora.lib.base.http.body;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e.d0;
import e.y;

import f.a0;
import f.f_2;
import f.o;

import java.io.InputStream;

public class InputStreamRequestBody extends d0 {

    private final InputStream stream;
    private final y mediaType;

    public InputStreamRequestBody(y type, InputStream innerStream) {
        mediaType = type;
        stream = innerStream;
    }

    @Override
    public long a() {
        try {
            // A zero from available() is reported as -1. An empty or not-yet-readable stream
            // therefore counts as unknown length. available() is only an estimate.
            return stream.available() == 0 ? -1 : stream.available();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public
    @Nullable
    y b() {
        return mediaType;
    }

    /**
     * The same stream is reused on every call, so a repeated write starts where the previous one
     * stopped.
     */
    @Override
    public void i(@NonNull f_2 sink) {
        a0 source = null;
        try {
            source = o.f(stream);
            sink.P(source);
        } finally {
            e.i0.b_2.j(source);
        }
    }

    // Rethrows any exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
