/*
 * Gson model for a 403 reply body, holding one migration_status string. AuthInterceptor calls
 * isStarted to tell a started migration from an ordinary auth failure. The three-argument
 * constructor uses null when the lowest bit of the mask is set, and the no-argument constructor
 * relies on that.
 */
package ru.zalrora.mtsamarket2memory.android.network.auth;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LogOutResponse {

    // migration status; Gson fills it from the migration_status key
    @SerializedName("migration_status")
    private final String migrationStatus;

    public LogOutResponse() {
        this(null, 1, null);
    }

    public LogOutResponse(String migrationStatus) {
        this.migrationStatus = migrationStatus;
    }

    public LogOutResponse(String migrationStatus, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : migrationStatus);
    }

    public final boolean isStarted() {
        // The comparison is null-safe, so a missing status returns false. The match is exact and
        // case-sensitive, so "Started" also returns false.
        return Intrinsics.areEqual(migrationStatus, "started");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogOutResponse)) {
            return false;
        }
        LogOutResponse response = (LogOutResponse) other;
        if (!Intrinsics.areEqual(migrationStatus, response.migrationStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String status = this.migrationStatus;
        // Consistent with equals: a null status hashes to 0, and equal status strings hash alike.
        return status == null ? 0 : status.hashCode();
    }

    @Override
    public String toString() {
        return "LogOutResponse(migration_status=" + migrationStatus + ")";
    }
}
