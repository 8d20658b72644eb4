/*
 * Upload run states, kept by name in UploadFile; new records start at need_run.
 */
package ru.zalrora.mmbbase.common.realm.model.upload;

public enum UploadStatus {
    run,
    need_run,
    pause,
    need_pause,
    need_cancel,
    error,
    need_error,
    need_no_internet,
    no_internet
}
