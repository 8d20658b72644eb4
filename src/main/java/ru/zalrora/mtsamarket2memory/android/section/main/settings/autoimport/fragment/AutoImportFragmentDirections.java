/*
 * Builds the navigation action from the auto-import screen to the album picker, carrying a
 * required photo flag that chooses photo or video folders. The static factory creates an
 * ActionToPickAlbum, and the navigation component reads its action id and turns its argument map
 * into a Bundle through getArguments.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.autoimport.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.zalrora.mtsamarket2memory.android.R;

/**
 * Направления навигации с экрана автозагрузки.
 */
public class AutoImportFragmentDirections {

    @NonNull
    public static ActionToPickAlbum actionToPickAlbum(boolean isPhoto) {
        return new ActionToPickAlbum(isPhoto);
    }

    public static class ActionToPickAlbum implements NavDirections {
        /**
         * Holds the photo flag under the key "photo"; the only constructor always puts it, so
         * isPhoto can unbox it without meeting null.
         */
        private final HashMap arguments = new HashMap();

        private ActionToPickAlbum(boolean isPhoto) {
            this.arguments.put("photo", isPhoto);
        }

        @NonNull
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            // A fresh Bundle is built on each call, so changes to the returned Bundle do not reach
            // this action.
            if (this.arguments.containsKey("photo")) {
                __outArguments.putBoolean("photo", (Boolean) this.arguments.get("photo"));
            }
            return __outArguments;
        }

        public int getActionId() {
            return R.id.action_AutoImportFragment_to_AutoImportPickAlbumFragment;
        }

        public boolean isPhoto() {
            return (Boolean) this.arguments.get("photo");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else {
                if (object != null) {
                    if (ActionToPickAlbum.class == object.getClass()) {
                        ActionToPickAlbum that = (ActionToPickAlbum) object;
                        // Two actions are equal only when the photo key is present in both or in
                        // neither, the flags match and the action ids match.
                        if (this.arguments.containsKey("photo") != that.arguments.containsKey("photo")) {
                            return false;
                        } else if (this.isPhoto() != that.isPhoto()) {
                            return false;
                        }

                        return this.getActionId() == that.getActionId();
                    }
                }
            }
            return false;
        }

        public int hashCode() {
            byte result = 1;
            // With photo true this gives 31 * 1 + 1 = 32, and the next line gives 31 * 32 +
            // actionId = 992 + actionId; with photo false the first step gives 31.
            int result2 = 31 * result + (this.isPhoto() ? 1 : 0);
            result2 = 31 * result2 + this.getActionId();
            return result2;
        }

        public String toString() {
            return "ActionAutoImportFragmentToAutoImportPickAlbumFragment(actionId=" + this.getActionId() + "){photo=" + this.isPhoto() + "}";
        }
    }
}
