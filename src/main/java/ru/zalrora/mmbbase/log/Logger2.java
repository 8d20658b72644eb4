package ru.zalrora.mmbbase.log;

import okhttp3.internal.platform.Platform;

public final class Logger2 {
    /**
     * Logs through OkHttp's platform logger, with no throwable attached.
     */
    public static void log(String message) {
        // 4 is the platform's INFO level
        Platform.get().log(message, 4, null);
    }
}
