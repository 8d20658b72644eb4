/*
 * Turns a UserFile into an UploadFile built from its file type, offline path and id, and queues it
 * with the upload view model.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.controller;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;

public class DVRFileUploader {

    private UploadViewModel uploadService;

    public DVRFileUploader(final UploadViewModel uploadService) {
        this.uploadService = uploadService;
    }

    public void upload(final UserFile userFile) {
        // Null files and files that report themselves invalid are skipped silently, so nothing is
        // queued for them.
        if (userFile == null || !userFile.isValid()) return;
        UploadFile uploadFile = new UploadFile(userFile.getFileType(), userFile.getOfflinePath(), userFile.getId());
        uploadService.addUpload(uploadFile);
    }
}
