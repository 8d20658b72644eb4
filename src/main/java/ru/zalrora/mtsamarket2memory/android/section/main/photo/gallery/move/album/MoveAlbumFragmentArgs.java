/*
 * Typed holder for the move screen's two required navigation arguments: parentId, a long, and
 * fileIds, a non-null long array. fromBundle validates a Bundle and fills a raw HashMap keyed by
 * argument name, and the builder fills one from constructor values. The getters, toBundle, equals
 * and hashCode all read that same map.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.move.album;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class MoveAlbumFragmentArgs implements NavArgs {
    /**
     * Holds parentId as a boxed Long and fileIds as the long[] reference that was passed in.
     */
    private final HashMap arguments = new HashMap();

    private MoveAlbumFragmentArgs() {
    }

    private MoveAlbumFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static MoveAlbumFragmentArgs fromBundle(@NonNull Bundle bundle) {
        MoveAlbumFragmentArgs __result = new MoveAlbumFragmentArgs();
        bundle.setClassLoader(MoveAlbumFragmentArgs.class.getClassLoader());
        // The key is checked first because getLong returns 0 for an absent key, so a missing
        // parentId would otherwise pass as 0.
        if (bundle.containsKey("parentId")) {
            long parentId;
            parentId = bundle.getLong("parentId");
            __result.arguments.put("parentId", parentId);
        } else {
            throw new IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("fileIds")) {
            long[] fileIds;
            fileIds = bundle.getLongArray("fileIds");
            // A key that is present but holds null is rejected just like a missing one.
            if (fileIds == null) {
                throw new IllegalArgumentException("Argument \"fileIds\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("fileIds", fileIds);
        } else {
            throw new IllegalArgumentException("Required argument \"fileIds\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public long[] getFileIds() {
        // Returns the stored array itself, so writing into it changes these arguments.
        return (long[]) arguments.get("fileIds");
    }

    @SuppressWarnings("unchecked")
    public long getParentId() {
        // Unboxes the stored Long; fromBundle and the builder both always put this key.
        return (long) arguments.get("parentId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes only the keys that are present; instances from fromBundle or the builder always
        // have both.
        if (arguments.containsKey("parentId")) {
            long parentId = (long) arguments.get("parentId");
            __result.putLong("parentId", parentId);
        }
        if (arguments.containsKey("fileIds")) {
            long[] fileIds = (long[]) arguments.get("fileIds");
            __result.putLongArray("fileIds", fileIds);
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
        MoveAlbumFragmentArgs that = (MoveAlbumFragmentArgs) object;
        // Compares key presence, then values. fileIds match by content through Arrays.equals, so
        // two distinct arrays holding {1, 2} count as equal.
        if (arguments.containsKey("parentId") != that.arguments.containsKey("parentId")) {
            return false;
        }
        if (getParentId() != that.getParentId()) {
            return false;
        }
        if (arguments.containsKey("fileIds") != that.arguments.containsKey("fileIds")) {
            return false;
        }
        if (!Arrays.equals(getFileIds(), that.getFileIds())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the long into an int by XORing its high and low halves. With parentId 5 and an
        // empty fileIds (Arrays.hashCode gives 1), result is 31 + 5 = 36, then 36 * 31 + 1 = 1117.
        result = 31 * result + (int) (getParentId() ^ (getParentId() >>> 32));
        result = 31 * result + Arrays.hashCode(getFileIds());
        return result;
    }

    @Override
    public String toString() {
        return "MoveAlbumFragmentArgs{"
                + "parentId=" + getParentId()
                + ", fileIds=" + getFileIds()
                + "}";
    }

    public static class MoveAlbumFragmentArgsBuilder {
        private final HashMap arguments = new HashMap();

        /**
         * parentId is stored before fileIds is checked; a null fileIds throws
         * IllegalArgumentException.
         */
        public MoveAlbumFragmentArgsBuilder(long parentId, @NonNull long[] fileIds) {
            this.arguments.put("parentId", parentId);
            if (fileIds == null) {
                throw new IllegalArgumentException("Argument \"fileIds\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("fileIds", fileIds);
        }

        @NonNull
        public MoveAlbumFragmentArgs build() {
            // The new instance copies the map's entries with putAll; the fileIds array reference
            // is shared between them.
            MoveAlbumFragmentArgs result = new MoveAlbumFragmentArgs(arguments);
            return result;
        }
    }
}
