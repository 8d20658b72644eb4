/*
 * Declares a Realm module, a named set of model classes that a Realm configuration can use as its
 * schema. A configuration built from this module holds exactly the classes in the list below, both
 * file and folder models and account data such as user info, tariffs, promos and restrictions. A
 * model class must be added to this list before it can be stored in such a Realm.
 */
package ru.zalrora.mmbbase.common.realm.module;

import io.realm.annotations.RealmModule;

import ru.zalrora.mmbbase.common.realm.model.download.DownloadFile;
import ru.zalrora.mmbbase.common.realm.model.file.Album;
import ru.zalrora.mmbbase.common.realm.model.file.FileCount;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.common.realm.model.file.gallery.GalleryFilter;
import ru.zalrora.mmbbase.common.realm.model.file.shared.SharedParent;
import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualFolder;
import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualFriend;
import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualParent;
import ru.zalrora.mmbbase.common.rest.model.info.Promo;
import ru.zalrora.mmbbase.common.rest.model.info.Restrictions;
import ru.zalrora.mmbbase.common.rest.model.info.Shared;
import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mmbbase.common.rest.model.info.UserTariff;

/**
 * Realm requires library = true on modules defined in a library project; the application then
 * passes the module to its Realm configuration instead of relying on the default module.
 */
@RealmModule (
        classes = {
                UserFile.class,
                UserFileType.class,
                UserFolder.class,
                DownloadFile.class,
                Album.class,
                UserInfo.class,
                Tariff.class,
                Promo.class,
                Restrictions.class,
                Shared.class,
                FileCount.class,
                SharedParent.class,
                VirtualParent.class,
                VirtualFolder.class,
                VirtualFriend.class,
                GalleryFilter.class,
                UserTariff.class
        },
        library = true
)
public class DefaultRealmMmbModule {
}
