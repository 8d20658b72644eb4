/*
 * Carries the single navigation argument of the shared screen: a long parentId kept in a map and
 * copied to and from a Bundle under the key "parentId", with 0 as the default. The Builder gathers
 * values for navigate calls, and fromBundle reads them back in the target fragment.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SharedFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to boxed value. Its only key is "parentId", which holds a Long.
     */
    private final HashMap values = new HashMap();

    @SuppressWarnings("unchecked")
    private SharedFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private SharedFragmentArgs(HashMap argumentsMap) {
        this.values.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static SharedFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SharedFragmentArgs __result = new SharedFragmentArgs();
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(SharedFragmentArgs.class.getClassLoader());
        // When the key is missing, 0 is stored, so every instance from fromBundle has the entry.
        if (bundle.containsKey("parentId")) {
            long parentId;
            parentId = bundle.getLong("parentId");
            __result.values.put("parentId", parentId);
        } else {
            __result.values.put("parentId", 0L);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public long getParentId() {
        // Unboxes the stored Long. A Builder instance made without setParentId has no entry, so
        // this returns 0, the same default that toBundle writes.
        Object parentId = values.get("parentId");
        return parentId == null ? 0L : (long) parentId;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // A missing entry is written as 0, so the produced bundle always carries parentId.
        if (values.containsKey("parentId")) {
            long parentId = (long) values.get("parentId");
            __result.putLong("parentId", parentId);
        } else {
            __result.putLong("parentId", 0L);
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
        SharedFragmentArgs that = (SharedFragmentArgs) object;
        // Whether the key is present also counts. A Builder instance made without setParentId is
        // not equal to fromBundle of a bundle holding 0, even though both report 0.
        if (this.values.containsKey("parentId") != that.values.containsKey("parentId")) {
            return false;
        }
        if (getParentId() != that.getParentId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The 64-bit id is folded into an int by XORing its halves. For parentId 5: 31 * 1 + 5 =
        // 36. Key presence is not hashed, which keeps equal objects' hashes equal.
        result = 31 * result + (int)(getParentId() ^ (getParentId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "SharedFragmentArgs{"
            + "parentId=" + getParentId()
        + "}";
    }

    public static class Builder {
        /**
         * Collects values until build, which copies them into a new args object.
         */
        private final HashMap values = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SharedFragmentArgs build() {
            SharedFragmentArgs result = new SharedFragmentArgs(values);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setParentId(long parentId) {
            // Boxes the id as a Long. Calling it again overwrites the earlier value.
            this.values.put("parentId", parentId);
            return this;
        }
    }
}
