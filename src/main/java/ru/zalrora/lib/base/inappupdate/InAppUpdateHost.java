package ru.zalrora.lib.base.inappupdate;

/**
 * Интерфейс для обмена данных с клиентом при обновлении приложения
 */

public interface InAppUpdateHost {
    /**
     * Требуется ли выполнить обновление
     * @return флаг
     */
    boolean isUpdateDownloaded();

    /**
     * Выполняем действия после загрузки данные
     */
    void onUpdateDownloaded();

    /**
     * Разрешено ли гибкое обновление
     * @return флаг
     */
    boolean isFlexibleAllowed();

    /**
     * Разрешено ли немедленное обновление
     * @return флаг
     */
    boolean isImmediateAllowed();

    /**
     * Сообщаем что начали скачивать обновление в фоновом режиме
     */
    void startFlexibleUpdate();

    /**
     * Сообщаем о начале немедленного обновления
     */
    void startImmediateUpdate();
}
