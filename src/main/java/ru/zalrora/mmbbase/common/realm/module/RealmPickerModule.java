package ru.zalrora.mmbbase.common.realm.module;

import io.realm.annotations.RealmModule;

import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;

/**
 * Library module of the picker's index of the device's media: local folders and their files.
 */
@RealmModule(
        classes = {
                LocalFolder.class,
                LocalFile.class
        },
        library = true
)
public class RealmPickerModule {
}
