/*
 * Steps of an upload, stored by constant name in UploadFile, so renaming one breaks saved records.
 */
package ru.zalrora.mmbbase.common.realm.model.upload;

public enum UploadStage {
    need_upload_file,
    uploading_file,
    need_upload_thumb,
    uploading_thumb,
    loading_thumb,
    need_check_folder,
    checking_folder,
    need_add,
    adding
}
