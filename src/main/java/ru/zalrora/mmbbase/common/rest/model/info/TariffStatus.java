package ru.zalrora.mmbbase.common.rest.model.info;

/**
 * A tariff's status as the server sends it; Tariff stores the name.
 */
public enum TariffStatus {
    current,
    available,
    past
}
