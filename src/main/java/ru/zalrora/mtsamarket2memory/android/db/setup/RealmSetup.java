/*
 * Configures and clears the app's local Realm database. initRealm must run before any
 * Realm.getDefaultInstance call, including the one in clearAll, because it registers the default
 * configuration those calls open.
 */
package ru.zalrora.mtsamarket2memory.android.db.setup;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import ru.zalrora.contactsbase.common.realm.module.DefaultRealmContactsModule;
import ru.zalrora.mmbbase.common.realm.model.file.gallery.GalleryFilter;
import ru.zalrora.mmbbase.common.realm.module.DefaultRealmMmbModule;
import ru.zalrora.mmbbase.common.realm.module.RealmPickerModule;
import ru.zalrora.mtsamarket2memory.android.section.common.realm.module.ModuleRealm;

public class RealmSetup {

    public static void clearAll() {
        Realm realm = Realm.getDefaultInstance();
        // deleteAll runs in an asynchronous background transaction and removes objects of every
        // class in the configured schema.
        realm.executeTransactionAsync(Realm::deleteAll);
        realm.close();
    }

    public static void initRealm(Context context) {
        Realm.init(context);
        // A schema mismatch deletes the whole file instead of migrating it. initialData inserts
        // one default GalleryFilter only when the file is created, which includes after such a
        // deletion.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("sm.realm")
                .schemaVersion(1)
                .modules(Realm.getDefaultModule(),
                        new DefaultRealmMmbModule(),
                        new ModuleRealm(),
                        new DefaultRealmContactsModule(),
                        new RealmPickerModule()
                )
                .deleteRealmIfMigrationNeeded()
                .initialData(realm -> realm.insertOrUpdate(new GalleryFilter()))
                .build();

        Realm.setDefaultConfiguration(config);
    }
}
