package ru.zalrora.lib.base.network;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NetworkHelper {

    private static final Pattern COUNTER = Pattern.compile("^(.*) \\((\\d+)\\)$");

    private NetworkHelper() {
    }

    /**
     * Name for a file whose name is taken on the server: a counter goes before the extension,
     * "photo.jpg" gives "photo (1).jpg" and "photo (1).jpg" gives "photo (2).jpg". A name without
     * an extension gets the counter at the end; null stays null.
     */
    public static String generateNewName(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        int counter = 1;
        Matcher matcher = COUNTER.matcher(base);
        if (matcher.matches()) {
            base = matcher.group(1);
            try {
                counter = Integer.parseInt(matcher.group(2)) + 1;
            } catch (NumberFormatException e) {
                counter = 1;
            }
        }
        return base + " (" + counter + ")" + extension;
    }
}
