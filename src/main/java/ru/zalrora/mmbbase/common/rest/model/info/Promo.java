/*
 * Realm-stored object holding two strings, active and until, kept exactly as received with no
 * parsing; toString renders both.
 */
package ru.zalrora.mmbbase.common.rest.model.info;

import io.realm.RealmObject;

public class Promo extends RealmObject {

    @SuppressWarnings("unused")
    private String active;
    @SuppressWarnings("unused")
    private String until;

    @SuppressWarnings("unused")
    public String getActive() {
        return active;
    }

    @SuppressWarnings("unused")
    public String getUntil() {
        return until;
    }

    @SuppressWarnings("unused")
    public void setActive(String active) {
        this.active = active;
    }

    @SuppressWarnings("unused")
    public void setUntil(String until) {
        this.until = until;
    }

    /**
     * A null field prints as the word null: active x with until unset gives "ClassPojo [active =
     * x, until = null]".
     */
    @Override
    public String toString() {
        return "ClassPojo [active = " + active + ", until = " + until + "]";
    }

}
