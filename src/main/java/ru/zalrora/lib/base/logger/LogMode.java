/*
 * Four logging modes; LoggerManager's mode field starts at LOGCAT.
 */
package ru.zalrora.lib.base.logger;

public enum  LogMode {
    DISABLED,
    SD_CARD,
    LOGCAT,
    PRODUCTION
}
