/*
 * Declares a Realm library module whose schema holds only DVRInfo.
 */
package ru.zalrora.mtsamarket2memory.android.section.common.realm.module;

import io.realm.annotations.RealmModule;

import ru.zalrora.mtsamarket2memory.android.section.common.rest.model.dvr.DVRInfo;

@RealmModule(classes = {DVRInfo.class}, library = true)
public class ModuleRealm {
}
