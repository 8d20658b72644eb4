/*
 * Describes the navigation action to the deprecated dialog as NavDirections with one optional
 * boolean, isFirst. The factory returns an action with no argument set. setFirst stores the flag
 * and returns the same object so calls can be chained. When the flag is unset, both getArguments()
 * and isFirst() fall back to false.
 */
package ru.zalrora.mtsamarket2memory.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Because of this inheritance, the static actionAuthTariffFragment factory can also be called
 * through this class.
 */
public class DeprecatedDialogFragmentDirections extends AuthTariffFragmentDirections {

    @NonNull
    public static DeprecatedDialogAction actionDeprecatedDialogFragment() {
        return new DeprecatedDialogAction();
    }

    public static class DeprecatedDialogAction implements NavDirections {
        private final HashMap values;

        @SuppressWarnings("unchecked")
        private DeprecatedDialogAction() {
            this.values = new HashMap();
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public DeprecatedDialogAction setFirst(boolean isFirst) {
            this.values.put("isFirst", isFirst);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            if (values.containsKey("isFirst")) {
                // Only setFirst writes this key, and it always stores a boolean, so the unboxing
                // here never meets null.
                boolean isFirst = (boolean) values.get("isFirst");
                __outArguments.putBoolean("isFirst", isFirst);
            } else {
                __outArguments.putBoolean("isFirst", false);
            }
            return __outArguments;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int getActionId() {
            return R.id.action_deprecated_dialog_fragment;
        }

        @SuppressWarnings("unchecked")
        public boolean isFirst() {
            // containsKey is checked first so that an unset flag reads as false instead of
            // unboxing null.
            return values.containsKey("isFirst") && (boolean) values.get("isFirst");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DeprecatedDialogAction that = (DeprecatedDialogAction) object;
            // An action given setFirst(false) is not equal to one never set, even though both
            // yield the same Bundle and the same hashCode.
            if (values.containsKey("isFirst") != that.values.containsKey("isFirst")) {
                return false;
            }
            if (isFirst() != that.isFirst()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // The hash adds 1 or 0 for the flag, then the action id. For example, with isFirst
            // true it is 31*(31+1) + actionId = 992 + actionId.
            result = 31 * result + (isFirst() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalDeprecatedDialogFragment(actionId=" + getActionId() + "){"
                    + "isFirst=" + isFirst()
                    + "}";
        }
    }
}
