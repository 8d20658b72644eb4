/*
 * Describes the navigation action to the auth tariff screen as a NavDirections object carrying a
 * phone number and a token. The static factory builds an ActionAuthTariff, which keeps both
 * arguments in a map. When navigation asks for getArguments(), it turns them into a Bundle of
 * strings, next to the action id taken from R. equals, hashCode and toString cover the two
 * arguments and the action id, so equal actions also hash alike.
 */
package ru.zalrora.mtsamarket2memory.android;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class AuthTariffFragmentDirections {

    @NonNull
    public static ActionAuthTariff actionAuthTariffFragment(@Nullable String phoneNumber, @Nullable String token) {
        return new ActionAuthTariff(phoneNumber, token);
    }

    public static class ActionAuthTariff implements NavDirections {
        private final HashMap values;

        @SuppressWarnings("unchecked")
        private ActionAuthTariff(@Nullable String phoneNumber, @Nullable String token) {
            // Both keys are always put, even with null values, because the constructor is the only
            // writer of the map. As a result, containsKey is true for both and getArguments always
            // writes both entries.
            this.values = new HashMap();
            values.put("phoneNumber", phoneNumber);
            values.put("token", token);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __outArguments = new Bundle();
            if (values.containsKey("phoneNumber")) {
                // A null phone number is still written, as a null string under its key.
                __outArguments.putString("phoneNumber", (String) values.get("phoneNumber"));
            }
            if (values.containsKey("token")) {
                __outArguments.putString("token", (String) values.get("token"));
            }
            return __outArguments;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int getActionId() {
            // This resource id of the navigation action takes part in equality and in the hash.
            return R.id.action_authTariff_fragment;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public String getPhoneNumber() {
            return (String) values.get("phoneNumber");
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public String getToken() {
            return (String) values.get("token");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAuthTariff that = (ActionAuthTariff) object;
            // Key presence is checked before values so that a missing key and a null value are not
            // treated alike; for this class both keys are always present.
            if (values.containsKey("phoneNumber") != that.values.containsKey("phoneNumber")) {
                return false;
            }
            if (getPhoneNumber() != null ? !getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() != null) {
                return false;
            }
            if (values.containsKey("token") != that.values.containsKey("token")) {
                return false;
            }
            if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null) {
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
            // The hash is 31-based over phone number, token and action id, and null fields add 0.
            // For example, with both null the result is 31*31*31 + actionId = 29791 + actionId.
            result = 31 * result + (getPhoneNumber() != null ? getPhoneNumber().hashCode() : 0);
            result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalAuthTariffFragment(actionId=" + getActionId() + "){"
                    + "phoneNumber=" + getPhoneNumber()
                    + ", token=" + getToken()
                    + "}";
        }
    }
}
