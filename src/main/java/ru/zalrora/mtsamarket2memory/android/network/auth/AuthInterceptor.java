/*
 * OkHttp interceptor that, while a session exists, adds a udid query parameter and an
 * Authorization header to each request and reacts to auth failures. Without a session, requests
 * pass through untouched. A 403 body is parsed as LogOutResponse, and a toast is shown unless its
 * migration status is "started". Every 403 or 401 then resets the session and restarts the app,
 * storing through AppPrefs.setNotSupported whether that migration flag was set.
 */
package ru.zalrora.mtsamarket2memory.android.network.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.util.gson.GsonHelper;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.prefs.AppPrefs;
import ru.zalrora.mtsamarket2memory.android.ui.auth.SecurityCodes;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.dialogs.LogoutDialog;

public class AuthInterceptor implements Interceptor {

    /**
     * intercept runs on OkHttp worker threads, so the toast and the reset are posted to this
     * main-looper handler instead of running directly.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private Logger logger = LoggerManager.getLogger(AuthInterceptor.class);
    public AuthInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (SessionPrefs.hasSession()) {
            String udid = AutoCopyPreferences.getUsername();

            Request originalRequest = chain.request();
            HttpUrl originalAlteredUrl = originalRequest.url();

            String credentials = SessionPrefs.getCredentials();

            String urlString = originalRequest.url().toString();
            // Any URL containing "move" anywhere (host, path or query) gets an identity built from
            // the stored hash key. For udid "u1" and key "abc", buildId yields "u1-abc-abc", and
            // Basic credentials pair that with the stored password.
            if (urlString.contains("move")) {
                udid = SecurityCodes.buildId(AutoCopyPreferences.getHashKey(), AutoCopyPreferences.getHashKey());
                credentials = Credentials.basic(udid, String.valueOf(AutoCopyPreferences.getPassword()));
            }

            logger.info("intercept " + originalRequest.url().redact());
            if (originalRequest.url().queryParameter("udid") == null) {
                originalAlteredUrl = originalRequest.url().newBuilder()
                        .addQueryParameter("udid", udid)
                        .build();
            }

            logger.info("intercept udid set = " + (udid != null));

            logger.info("request url: " + originalAlteredUrl.redact());
            Request.Builder builder = originalRequest.newBuilder();

            builder.url(originalAlteredUrl);
            // With no credentials, the request is sent without an Authorization header.
            if (credentials != null) {
                builder.header("Authorization", credentials);
            }

            Request request = builder.build();
            Response response = chain.proceed(request);

            boolean error = false;
            switch (response.code()) {
                case 403:
                    logger.info("onResponse code 403");
                    if (response.body() != null) {
                        try {
                            // peekBody copies the body without consuming it, so the caller still
                            // receives a readable response.
                            String errorString = response.peekBody(Long.MAX_VALUE).string();

                            LogOutResponse migrationStatus = GsonHelper.fromJson(errorString, LogOutResponse.class);
                            // error is true only when the JSON parses and migration_status equals
                            // "started". A parse failure leaves it false, which leads to the
                            // toast.
                            error = migrationStatus != null ? migrationStatus.isStarted() : false;
                            logger.info("onResponse code 403 error = " + errorString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!error) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, R.string.text_error_auth, Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    // falls through: a 403 also resets the session
                case 401:
                    logger.info("onResponse code 401");
                    // Copied into a final local so the Runnable can capture it. For a plain 401 it
                    // is always false.
                    boolean finalError = error;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the main thread, separately from the network call, which
                            // still returns the 401 or 403 response to its caller.
                            LogoutDialog.resetAndRestart(context);
                            boolean notSupported = finalError;
                            AppPrefs.setNotSupported(notSupported);
                        }
                    });
                    break;
            }
            return response;

        } else {
            return chain.proceed(chain.request());
        }
    }
}
