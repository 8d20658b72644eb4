package ru.zalrora.mtsamarket2memory.android;

/**
 * The one server-address setting: the system property "server.url" (scheme, host and port, no
 * trailing slash, e.g. "http://127.0.0.1:8080") replaces the app's own hosts wherever URLs are
 * built: AuthUrls, FileUrlBuilder, ContactsUrlBuilder and the Retrofit base URL.
 */
public final class ServerUrl {
    public static final String PROPERTY = "server.url";

    private ServerUrl() {
    }

    /**
     * The setting when it is given, otherwise host, the code's own address.
     */
    public static String get(String host) {
        String url = System.getProperty(PROPERTY);
        return url == null || url.isEmpty() ? host : url;
    }
}
