/*
 * Navigation arguments for VirtualFragment, held as a map from key to value: parentId is a long
 * that defaults to 0, and friendUsername is a required non-null string. fromBundle parses a
 * fragment bundle and enforces those rules, and toBundle writes them back. Builder either copies
 * an existing set or starts from a username, so single values can be replaced.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VirtualFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; it holds a boxed Long under parentId and a String under
     * friendUsername, so the getters cast on read.
     */
    private final HashMap values = new HashMap();

    private VirtualFragmentArgs() {
    }

    private VirtualFragmentArgs(HashMap argumentsMap) {
        values.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static VirtualFragmentArgs fromBundle(@NonNull Bundle bundle) {
        VirtualFragmentArgs __result = new VirtualFragmentArgs();
        // Sets this class's loader on the bundle before any value is read from it.
        bundle.setClassLoader(VirtualFragmentArgs.class.getClassLoader());
        // A missing parentId is stored as 0, so the result always holds that key; a bundle with
        // only friendUsername "a" reads back parentId 0.
        if (bundle.containsKey("parentId")) {
            long parentId;
            parentId = bundle.getLong("parentId");
            __result.values.put("parentId", parentId);
        } else {
            __result.values.put("parentId", 0L);
        }
        // A missing or null friendUsername throws IllegalArgumentException rather than falling
        // back to a default.
        if (bundle.containsKey("friendUsername")) {
            String friendUsername;
            friendUsername = bundle.getString("friendUsername");
            if (friendUsername == null) {
                throw new IllegalArgumentException("Argument \"friendUsername\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("friendUsername", friendUsername);
        } else {
            throw new IllegalArgumentException("Required argument \"friendUsername\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getFriendUsername() {
        return (String) values.get("friendUsername");
    }

    @SuppressWarnings("unchecked")
    public long getParentId() {
        Object parentId = values.get("parentId");
        // A missing key also yields 0, matching the fromBundle default.
        return parentId == null ? 0L : (long) parentId;
    }

    /**
     * parentId is always written, as 0 when unset, while friendUsername is written only if
     * present; args from the username-only Builder therefore round-trip with parentId 0.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (values.containsKey("parentId")) {
            long parentId = (long) values.get("parentId");
            __result.putLong("parentId", parentId);
        } else {
            __result.putLong("parentId", 0L);
        }
        if (values.containsKey("friendUsername")) {
            String friendUsername = (String) values.get("friendUsername");
            __result.putString("friendUsername", friendUsername);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VirtualFragmentArgs that = (VirtualFragmentArgs) object;
        // Key presence is compared before values, so two sets that differ only in whether parentId
        // was stored are unequal even though both read it as 0.
        if (values.containsKey("parentId") != that.values.containsKey("parentId")) {
            return false;
        }
        if (getParentId() != that.getParentId()) {
            return false;
        }
        if (values.containsKey("friendUsername") != that.values.containsKey("friendUsername")) {
            return false;
        }
        if (getFriendUsername() != null ? !getFriendUsername().equals(that.getFriendUsername()) : that.getFriendUsername() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the long into an int by xoring its high and low halves; for parentId 5 and no
        // username, the result is 31*(31*1+5)+0 = 1116.
        result = 31 * result + (int) (getParentId() ^ (getParentId() >>> 32));
        result = 31 * result + (getFriendUsername() != null ? getFriendUsername().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VirtualFragmentArgs{"
                + "parentId=" + getParentId()
                + ", friendUsername=" + getFriendUsername()
                + "}";
    }

    @SuppressWarnings("unchecked")
    public static class Builder {
        /**
         * The Builder's own map; the copy constructor copies entries from the original, so setting
         * values never changes that original.
         */
        private final HashMap values = new HashMap();

        public Builder(VirtualFragmentArgs original) {
            values.putAll(original.values);
        }

        /**
         * parentId stays unset here, so the built args read it as 0 unless setParentId is called.
         */
        public Builder(@NonNull String friendUsername) {
            if (friendUsername == null) {
                throw new IllegalArgumentException("Argument \"friendUsername\" is marked as non-null but was passed a null value.");
            }
            values.put("friendUsername", friendUsername);
        }

        @NonNull
        public VirtualFragmentArgs build() {
            VirtualFragmentArgs result = new VirtualFragmentArgs(values);
            return result;
        }

        /**
         * Overwrites any copied parentId and returns the builder for chaining.
         */
        @NonNull
        public Builder setParentId(long parentId) {
            values.put("parentId", parentId);
            return this;
        }
    }
}
