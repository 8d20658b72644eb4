/*
 * Holds the required photo flag passed to the album picker; fromBundle parses it from the argument
 * Bundle, and instances are compared by value.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.autoimport.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Аргументы экрана выбора альбомов для автозагрузки.
 */
public class AutoImportPickAlbumFragmentArgs implements NavArgs {

    private final HashMap arguments = new HashMap();

    private AutoImportPickAlbumFragmentArgs() {
    }

    @NonNull
    public static AutoImportPickAlbumFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AutoImportPickAlbumFragmentArgs __result = new AutoImportPickAlbumFragmentArgs();
        bundle.setClassLoader(AutoImportPickAlbumFragmentArgs.class.getClassLoader());
        // A missing photo key is an error, since the argument has no default value, so a Bundle
        // without it throws IllegalArgumentException.
        if (bundle.containsKey("photo")) {
            boolean isPhoto = bundle.getBoolean("photo");
            __result.arguments.put("photo", isPhoto);
        } else {
            throw new IllegalArgumentException("Required argument \"photo\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean isPhoto() {
        // Instances come only from fromBundle, which always stores the key, so this unboxing does
        // not meet null.
        return (Boolean) this.arguments.get("photo");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null) {
                if (AutoImportPickAlbumFragmentArgs.class == object.getClass()) {
                    AutoImportPickAlbumFragmentArgs that = (AutoImportPickAlbumFragmentArgs) object;
                    // Equal when the key is present in both or in neither and both flags match;
                    // unlike the action, no action id is compared.
                    if (this.arguments.containsKey("photo") != that.arguments.containsKey("photo")) {
                        return false;
                    } else if (this.isPhoto() != that.isPhoto()) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
    }

    public int hashCode() {
        byte result = 1;
        // Gives 32 for photo true and 31 for photo false, so equal args always share a hash.
        int result2 = 31 * result + (this.isPhoto() ? 1 : 0);
        return result2;
    }

    public String toString() {
        return "AutoImportPickAlbumFragmentArgs{photo=" + this.isPhoto() + "}";
    }
}
