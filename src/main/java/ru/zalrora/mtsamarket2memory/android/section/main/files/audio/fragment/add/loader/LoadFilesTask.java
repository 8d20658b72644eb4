/*
 * Loads the media list for one MediaFileLoader.MediaType off the main thread as a DialogTask. The
 * type is fixed at construction, so loading a different type needs a new task.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.loader;

import android.content.Context;

import java.util.List;

import ru.zalrora.lib.base.task2.DialogTask;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.MediaFileLoader;

public class LoadFilesTask extends DialogTask<Void, Void, List<MediaFileLoader.MediaFileItem>> {

    private MediaFileLoader.MediaType fileType;
    private MediaFileLoader repository;

    public LoadFilesTask(Context context, MediaFileLoader.MediaType fileType) {
        super(context);
        this.fileType = fileType;
        this.repository = new MediaFileLoader(context);
    }

    @Override
    protected List<MediaFileLoader.MediaFileItem> doInBackground(Void... voids) {
        // The returned list is handed to the task listeners' onFinish.
        return repository.loadMedia(fileType);
    }
}
