package ru.zalrora.lib.base.util;

import java.io.File;

public final class PathValidator {

    private PathValidator() {
    }

    /**
     * A path is valid when it names an existing, readable file. Null and empty paths are not.
     */
    public static boolean isValid(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead();
    }
}
