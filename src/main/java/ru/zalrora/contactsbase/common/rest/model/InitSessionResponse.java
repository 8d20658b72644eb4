/*
 * Session-start response that gives a session id and tells whether the returned status means the
 * session is open.
 */
package ru.zalrora.contactsbase.common.rest.model;

import com.google.gson.annotations.SerializedName;

import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class InitSessionResponse extends Status {
    public static final String STATUS_OPEN = "open";

    @SerializedName("session_id")
    private String sessionId;

    public boolean isOpen() {
        // The comparison ignores case, so "OPEN" also counts; a null status is never open.
        return STATUS_OPEN.equalsIgnoreCase(getStatus());
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
