package ru.zalrora.lib.base.network;

public final class ValueHelper {

    private ValueHelper() {
    }

    /**
     * Text for display: null becomes "".
     */
    public static String format(String value) {
        return value != null ? value.trim() : "";
    }

    /**
     * A Russian number in the form "+7 (916) 123-45-67". The digits may come with or without the
     * leading 7 or 8 and with any separators; anything that is not such a number is returned as
     * given, null as "".
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll("\\D", "");
        if (digits.length() == 11 && (digits.charAt(0) == '7' || digits.charAt(0) == '8')) {
            digits = digits.substring(1);
        }
        if (digits.length() != 10) {
            return phone;
        }
        return "+7 (" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-"
                + digits.substring(6, 8) + "-" + digits.substring(8, 10);
    }
}
