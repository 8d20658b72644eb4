/*
 * Stores and reads the gallery's filter settings as GalleryFilter records. saveFilter builds a new
 * record and writes it with insertOrUpdate in a background transaction, and getFilter returns the
 * first stored record or null. create() uses Realm's default instance, while createForUser() uses
 * the RealmProvider instance.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;
import io.realm.RealmResults;

import ru.zalrora.mmbbase.common.realm.model.file.gallery.GalleryFilter;
import ru.zalrora.realmbase.wrapper.RealmWrapper;
import ru.zalrora.realmbase.realm.RealmProvider;

public class GalleryFilterDao extends RealmWrapper {

    private GalleryFilterDao(Realm realm) {
        super(realm);
    }

    public GalleryFilterDao(Realm realm, boolean shared) {
        super(realm, shared);
    }

    public static GalleryFilterDao create() {
        return new GalleryFilterDao(Realm.getDefaultInstance());
    }

    public static GalleryFilterDao createForUser() {
        return new GalleryFilterDao(RealmProvider.getInstance(), false);
    }

    public RealmResults<GalleryFilter> findAllFilters() {
        return getRealm().where(GalleryFilter.class).findAllAsync();
    }

    public GalleryFilter getFilter() {
        return getRealm().where(GalleryFilter.class).findFirst();
    }

    public GalleryFilterDao saveFilter(boolean showPhotos, boolean showVideos, GalleryFilter.GalleryFileType fileType) {
        final GalleryFilter filter = new GalleryFilter(showPhotos, showVideos, fileType);
        getRealm().executeTransactionAsync(r -> r.insertOrUpdate(filter));
        // Returns before the transaction commits, so a getFilter call made right after may still
        // see the previous record.
        return this;
    }
}
