/*
 * Gson model of an authentication reply that extends Status with a creation date, udid and user
 * id. userId stays 0 when "user_id" is absent. udid has no SerializedName, so Gson matches the
 * JSON key by the field name.
 */
package ru.zalrora.mtsamarket2memory.android.section.common.rest.model.auth;

import com.google.gson.annotations.SerializedName;

import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class AuthResponse extends Status {

    @SerializedName("create_date")
    private String createDate;

    private String udid;

    @SerializedName("user_id")
    private int userId;

    public String getCreateDate() {
        return createDate;
    }

    public String getUdid() {
        return udid;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
