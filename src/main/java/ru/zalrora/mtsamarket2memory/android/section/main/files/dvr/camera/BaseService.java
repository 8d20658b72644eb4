/*
 * Base for services that must run in the foreground on Android 8.0 (API 26) and later. Subclasses
 * supply the notification through getForegroundParams, which onCreate posts with startForeground
 * and onDestroy removes again.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.camera;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

public abstract class BaseService extends Service {

    /**
     * Called only from onCreate and only on API 26 and later; the returned id and notification are
     * passed straight to startForeground.
     */
    protected abstract BaseService.ForegroundParams getForegroundParams();

    public void showForeground(ForegroundParams params) {
        startForeground(params.notificationId, params.notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showForeground(getForegroundParams());
        }
    }

    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the notification posted in onCreate, before the base
            // service is torn down.
            stopForeground(true);
        }
        super.onDestroy();
    }

    protected class ForegroundParams {
        private int notificationId = 1;
        private Notification notification;

        public ForegroundParams(int notificationId, Notification notification) {
            this.notificationId = notificationId;
            this.notification = notification;
        }
    }
}
