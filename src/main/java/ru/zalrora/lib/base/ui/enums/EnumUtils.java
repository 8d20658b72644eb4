/*
 * Parses an enum constant by its exact name, returning the default for a null string or a name
 * that matches no constant.
 */
package ru.zalrora.lib.base.ui.enums;

public class EnumUtils {
    public static <T extends Enum<T>> T valueOfOrDefault(Class<T> type, String value, T defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Enum.valueOf(type, value);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }
}
