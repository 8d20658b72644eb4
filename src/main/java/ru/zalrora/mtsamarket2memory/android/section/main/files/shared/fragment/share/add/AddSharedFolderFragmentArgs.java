/*
 * Carries the single navigation argument of the add-shared-folder screen: a long parentId kept in
 * a map and copied to and from a Bundle under "parentId", with 0 written or read when the key is
 * missing. The Builder collects values for navigate calls, and fromBundle reads them back in the
 * target fragment.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.add;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddSharedFolderFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to boxed value. Its only key is "parentId", which holds a Long.
     */
    private final HashMap values = new HashMap();

    @SuppressWarnings("unchecked")
    private AddSharedFolderFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private AddSharedFolderFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's map, so changing the Builder afterwards leaves this instance as it
        // is.
        this.values.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static AddSharedFolderFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AddSharedFolderFragmentArgs __result = new AddSharedFolderFragmentArgs();
        bundle.setClassLoader(AddSharedFolderFragmentArgs.class.getClassLoader());
        // A missing key stores 0, so every instance from fromBundle has the entry.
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
        return (long) values.get("parentId");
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
        AddSharedFolderFragmentArgs that = (AddSharedFolderFragmentArgs) object;
        // Key presence is compared before the value, so two instances count as equal only when
        // both have the entry or both lack it.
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
        // Folds the 64-bit id into an int by XORing its halves. For parentId 7: 31 * 1 + 7 = 38.
        result = 31 * result + (int)(getParentId() ^ (getParentId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "AddSharedFolderFragmentArgs{"
            + "parentId=" + getParentId()
        + "}";
    }

    public static class Builder {
        /**
         * Collects values until build copies them into a new args object.
         */
        private final HashMap values = new HashMap();

        public Builder() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public AddSharedFolderFragmentArgs build() {
            AddSharedFolderFragmentArgs result = new AddSharedFolderFragmentArgs(values);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setParentId(long parentId) {
            // Boxes the id as a Long. A second call replaces the first value.
            this.values.put("parentId", parentId);
            return this;
        }
    }
}
