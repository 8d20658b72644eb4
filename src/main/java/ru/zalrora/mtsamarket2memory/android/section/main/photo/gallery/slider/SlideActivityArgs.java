/*
 * Typed reader for the slider activity's three required arguments: selectedId and parentId as
 * longs, and trash as a boolean. fromBundle validates a Bundle into a raw HashMap keyed by
 * argument name. The getters, equals, hashCode and toString all read from that map, and unlike
 * MoveAlbumFragmentArgs there is no toBundle or builder.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.slider;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SlideActivityArgs implements NavArgs {
    private final HashMap values = new HashMap();
    private SlideActivityArgs() {
    }

    @NonNull
    public static SlideActivityArgs fromBundle(@NonNull Bundle bundle) {
        SlideActivityArgs __result = new SlideActivityArgs();
        bundle.setClassLoader(SlideActivityArgs.class.getClassLoader());
        // Each key is checked before reading because getLong and getBoolean return 0 or false for
        // absent keys. Any missing key throws IllegalArgumentException, so a partly filled Bundle
        // never produces an instance.
        if (bundle.containsKey("selectedId")) {
            long selectedId;
            selectedId = bundle.getLong("selectedId");
            __result.values.put("selectedId", selectedId);
        } else {
            throw new IllegalArgumentException("Required argument \"selectedId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("parentId")) {
            long parentId;
            parentId = bundle.getLong("parentId");
            __result.values.put("parentId", parentId);
        } else {
            throw new IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("trash")) {
            boolean trash;
            trash = bundle.getBoolean("trash");
            __result.values.put("trash", trash);
        } else {
            throw new IllegalArgumentException("Required argument \"trash\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public long getParentId() {
        return (long) values.get("parentId");
    }

    public long getSelectedId() {
        return (long) values.get("selectedId");
    }

    public boolean isTrash() {
        // Unboxes the stored Boolean; fromBundle is the only way to build an instance and it
        // always puts this key.
        return (boolean) values.get("trash");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SlideActivityArgs that = (SlideActivityArgs) object;
        // Presence and value are compared key by key, in the order selectedId, parentId, trash;
        // the first mismatch returns false.
        if (values.containsKey("selectedId") != that.values.containsKey("selectedId")) {
            return false;
        }
        if (getSelectedId() != that.getSelectedId()) {
            return false;
        }
        if (values.containsKey("parentId") != that.values.containsKey("parentId")) {
            return false;
        }
        if (getParentId() != that.getParentId()) {
            return false;
        }
        if (values.containsKey("trash") != that.values.containsKey("trash")) {
            return false;
        }
        if (isTrash() != that.isTrash()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each long is folded by XORing its high and low 32 bits, so -1L gives 0. With selectedId
        // 2, parentId 5 and trash true, the steps are 31 + 2 = 33, then 33 * 31 + 5 = 1028, then
        // 1028 * 31 + 1 = 31869.
        result = 31 * result + (int) (getSelectedId() ^ (getSelectedId() >>> 32));
        result = 31 * result + (int) (getParentId() ^ (getParentId() >>> 32));
        result = 31 * result + (isTrash() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SlideActivityArgs{"
                + "selectedId=" + getSelectedId()
                + ", parentId=" + getParentId()
                + ", trash=" + isTrash()
                + "}";
    }
}
