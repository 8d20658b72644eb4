package ru.zalrora.mmbbase.common.rest.model.info;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored in Realm. The account as user/info returns it. Every reply has key 0, so saving one
 * replaces the previous row. Spaces are in bytes; tariff is null when the account has none.
 */
public class UserInfo extends RealmObject {

    @PrimaryKey
    private int key;
    private String status;
    private long totalSpace;
    @SuppressWarnings("unused")
    private Shared shared;
    private long userSpace;
    private UserTariff tariff;
    @SuppressWarnings("unused")
    private Boolean blocked;
    @SuppressWarnings("unused")
    private Boolean blockedFiles;
    @SuppressWarnings("unused")
    private String msisdn;
    private boolean userOn;

    public String getStatus() {
        return status;
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    public long getUserSpace() {
        return userSpace;
    }

    public UserTariff getTariff() {
        return tariff;
    }

    public boolean isUserOn() {
        return userOn;
    }

    /**
     * The free space: total minus used, never below 0.
     */
    public long getUserSpaceInverse() {
        return Math.max(totalSpace - userSpace, 0L);
    }

    /**
     * The free space as a whole percentage of the total; 0 when there is no total.
     */
    public int getUsedSpaceInversePercent() {
        return totalSpace > 0 ? (int) (getUserSpaceInverse() * 100 / totalSpace) : 0;
    }

    /**
     * A tariff without a space limit comes with no positive total.
     */
    public boolean isTariffUnlimited() {
        return totalSpace <= 0;
    }
}
