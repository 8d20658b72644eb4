package ru.zalrora.mmbbase.common.realm.module;

import io.realm.annotations.RealmModule;

import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;

/**
 * Library module of the upload Realm (sm_up.realm): the queue of pending uploads.
 */
@RealmModule(
        classes = {
                UploadFile.class
        },
        library = true
)
public class UploadRealmMmbModule {
}
