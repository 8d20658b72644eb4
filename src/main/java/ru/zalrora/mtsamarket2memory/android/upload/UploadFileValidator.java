/*
 * Decides whether a file may be queued for upload. It returns false for null input, for an
 * Other-type file over 100 MB on disk and for a Video longer than 30 minutes, and other types pass
 * unchecked. Rejections post a toast to the main thread, so apply can be called from any thread.
 */
package ru.zalrora.mtsamarket2memory.android.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mtsamarket2memory.android.R;

public class UploadFileValidator implements Transformer<Boolean, UploadFile> {
    private static final long MAX_VIDEO_DURATION_MS = TimeUnit.MINUTES.toMillis(30);

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public UploadFileValidator(Context context) {
        this.context = context;
    }

    @Override
    public Boolean apply(UploadFile file) {
        if (file != null) {
            File actualFile = new File(file.getPath());
            switch (file.getFileType()) {
                case Other:
                    // 100 MB
                    if (actualFile.length() > 104857600L) {
                        mainHandler.post(() -> showFileTooLarge());
                        return false;
                    }

                    break;
                case Video:
                    // Compared against 1,800,000, which is 30 minutes in milliseconds.
                    if (file.getDuration() > MAX_VIDEO_DURATION_MS) {
                        mainHandler.post(() -> showVideoTooLong());
                        return false;
                    }
                    break;
            }

            return true;
        } else {
            return false;
        }
    }

    private void showFileTooLarge() {
        Toast.makeText(context, R.string.text_max_upload_file_size_message, Toast.LENGTH_LONG).show();
    }

    private void showVideoTooLong() {
        Toast.makeText(context, R.string.text_max_upload_video_size_message, Toast.LENGTH_LONG).show();
    }
}
