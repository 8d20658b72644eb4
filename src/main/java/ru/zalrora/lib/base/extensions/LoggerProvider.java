package ru.zalrora.lib.base.extensions;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;

/**
 * Класс-обертка для логгера.
 */

public final class LoggerProvider {

    /**
     * The only instance, because the constructor is private.
     */
    public static final LoggerProvider INSTANCE = new LoggerProvider();

    private LoggerProvider() {
    }

    /**
     * Получает логгер для использования с любого объекта.
     *
     * @return логгер
     */

    public final Logger getLogger(Object obj) {
        // Returns exactly what LoggerManager gives for the object.
        return LoggerManager.getLogger(obj);
    }
}
