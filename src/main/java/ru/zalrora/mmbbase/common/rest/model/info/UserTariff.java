package ru.zalrora.mmbbase.common.rest.model.info;

import io.realm.RealmObject;

/**
 * Stored in Realm as part of UserInfo: the account's current tariff and its feature switches.
 */
public class UserTariff extends RealmObject {

    @SuppressWarnings("unused")
    private long id;
    @SuppressWarnings("unused")
    private String name;
    private String description;
    @SuppressWarnings("unused")
    private String volume;
    private Restrictions restrictions;

    public String getDescription() {
        return description;
    }

    /**
     * Null when the tariff came without a restrictions object.
     */
    public Restrictions getRestrictions() {
        return restrictions;
    }
}
