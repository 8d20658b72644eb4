/*
 * Realm-stored, Gson-parsed record of reserved and used DVR space, plus a status string. The
 * constructor sets primary key 0 and there is no setter for it, so instances keep id 0 unless the
 * parsed JSON carries an "id". That limits storage to a single row under that key.
 */
package ru.zalrora.mtsamarket2memory.android.section.common.rest.model.dvr;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class DVRInfo extends RealmObject {

    @PrimaryKey
    private int id;

    private String status;

    @SerializedName("reserve_space")
    private long reserveSpace;

    @SerializedName("used_dvr_space")
    private long usedDvrSpace;

    public DVRInfo() {
        id = 0;
    }

    /**
     * The raw status string is wrapped in a Status so its success rule is reused instead of being
     * duplicated.
     */
    public boolean isSuccess() {
        return new Status(status).isSuccess();
    }

    public long getReserveSpace() {
        return reserveSpace;
    }

    public long getUsedDvrSpace() {
        return usedDvrSpace;
    }

    public void setReserveSpace(long reserveSpace) {
        this.reserveSpace = reserveSpace;
    }


    public void setUsedDvrSpace(long usedDvrSpace) {
        this.usedDvrSpace = usedDvrSpace;
    }
}
