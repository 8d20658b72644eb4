/*
 * Builds two auth endpoint addresses once, at class initialization, by appending fixed paths to
 * the base returned by ServerUrl.get.
 */
package ru.zalrora.mtsamarket2memory.android;

public final class AuthUrls {

        public static final String registrationUrl;

    // https without the explicit port
    static {
            registrationUrl = ServerUrl.get("https://auth-server.example:443".replace(":443", "")) + "/auth_new/msisdn/reg";
    }

    public static final String sessionUrl;

    static {
        sessionUrl = ServerUrl.get("https://auth-server.example:443".replace(":443", "")) + "/auth_new/getsessionmsisdn";
    }
}
