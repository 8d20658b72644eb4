/*
 * Realm-stored pair of strings, available and count, kept as received without parsing; toString
 * prints both.
 */
package ru.zalrora.mmbbase.common.rest.model.info;

import io.realm.RealmObject;

public class Shared extends RealmObject {

    @SuppressWarnings("unused")
    private String available;
    @SuppressWarnings("unused")
    private String count;

    @SuppressWarnings("unused")
    public String getAvailable() {
        return available;
    }

    @SuppressWarnings("unused")
    public String getCount() {
        return count;
    }

    @SuppressWarnings("unused")
    public void setAvailable(String available) {
        this.available = available;
    }

    @SuppressWarnings("unused")
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Prints count before available, the reverse of the field order; a null field shows as the
     * word null.
     */
    @Override
    public String toString() {
        return "ClassPojo [count = " + count + ", available = " + available + "]";
    }

}
