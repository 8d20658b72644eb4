/*
 * Stores a byte limit, a name and a file as a LogTarget; the fields are set only by the
 * constructor and have no getters.
 */
package ru.zalrora.lib.base.logger.target;

import java.io.File;

public class FileLogTarget implements LogTarget {

    private File file;

    private String name;

    private long maxBytes;

    public FileLogTarget(long maxBytes, String name, File file) {
        this.maxBytes = maxBytes;
        this.name = name;
        this.file = file;
    }

}
