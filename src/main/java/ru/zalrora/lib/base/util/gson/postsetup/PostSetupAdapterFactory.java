/*
 * Gson factory that wraps the regular adapter of each type and, after an object is read, calls its
 * zero-argument methods marked with PostSetup; writing passes through unchanged.
 */
package ru.zalrora.lib.base.util.gson.postsetup;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class PostSetupAdapterFactory implements TypeAdapterFactory {

    /**
     * Looks only at methods declared on raw itself, not inherited ones, in whatever order
     * getDeclaredMethods returns them. A null object, as read from JSON null, is skipped, and an
     * exception from one method is printed while the remaining methods still run.
     */
    public static <T> void invokePostSetupMethods(T object, Class<T> raw,
                                                  Class<? extends Annotation> annotationClass) {
        if (object == null) return;

        for (Method method : raw.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(annotationClass) || method
                    .getParameterTypes().length != 0) continue;
            try {
                method.setAccessible(true);
                method.invoke(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> typeToken) {
        // getDelegateAdapter skips this factory, so the returned wrapper never wraps itself.
        final TypeAdapter<T> delegate = (TypeAdapter<T>) gson.getDelegateAdapter(this, typeToken);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                T object = delegate.read(in);
                invokePostSetupMethods(object, (Class<T>) typeToken.getRawType(), PostSetup.class);
                return object;
            }
        };
    }
}
