/*
 * Download stages; DownloadFile stores each constant's name as its stage.
 */
package ru.zalrora.mmbbase.common.realm.model.download;

public enum DownloadStage {
    need_download_file,
    need_cancel,
    downloading_file
}
