/*
 * Keeps one ApiUrlProvider in a static field shared by all callers; getInstance returns null until
 * setInstance runs.
 */
package ru.zalrora.mmbbase.api.holder;

import ru.zalrora.mmbbase.core.api.holder.ApiUrlProvider;

public class ApiRegistry {
    private static ApiUrlProvider instance;

    public static ApiUrlProvider getInstance() {
        return instance;
    }

    public static void setInstance(ApiUrlProvider instance) {
        ApiRegistry.instance = instance;
    }
}
