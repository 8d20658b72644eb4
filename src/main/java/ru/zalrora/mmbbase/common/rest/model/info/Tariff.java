package ru.zalrora.mmbbase.common.rest.model.info;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored in Realm. One entry of the tariff list. The status is kept as the string received, so
 * Realm queries compare it with TariffStatus names; volume is display text such as "8 GB".
 */
public class Tariff extends RealmObject {

    @PrimaryKey
    private Long id;
    private String name;
    private String description;
    private String volume;
    private String status;
    @SuppressWarnings("unused")
    private boolean preferred;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * Null when the server sent no status.
     */
    public TariffStatus getStatus() {
        return status == null ? null : TariffStatus.valueOf(status);
    }
}
