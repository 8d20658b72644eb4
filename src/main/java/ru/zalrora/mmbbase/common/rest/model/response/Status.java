package ru.zalrora.mmbbase.common.rest.model.response;

/**
 * Common part of every REST reply: the "status" string, "ok" on success, and on a refused call the
 * numeric "code" the server gives (0 when absent).
 */
public class Status {
    public static final String STATUS_OK = "ok";

    private String status;

    private int code;

    public Status() {
    }

    /**
     * Wraps a raw status string, such as a plain-text reply or a stored value.
     */
    public Status(String status) {
        this.status = status;
    }

    /**
     * Case-insensitive; a null status is not a success.
     */
    public boolean isSuccess() {
        return STATUS_OK.equalsIgnoreCase(status);
    }

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }
}
