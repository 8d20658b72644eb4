/*
 * Reads and writes Album records through the Realm held by the RealmWrapper base. Lookups and the
 * creation-date listing run on the calling thread. Saves, merges, deletes and renames are queued
 * as asynchronous transactions that run on a background Realm. Null or empty lists return before
 * any transaction is queued, and writes that check isOpen are skipped silently once the wrapper's
 * Realm is closed.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Arrays;
import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.Album;
import ru.zalrora.realmbase.wrapper.RealmWrapper;
import ru.zalrora.realmbase.realm.RealmProvider;
import ru.zalrora.realmbase.realm.RealmQueryHelper;

public class AlbumDao extends RealmWrapper {

    public AlbumDao(Realm realm, boolean copy) {
        super(realm, copy);
    }

    public static AlbumDao create() {
        return new AlbumDao(RealmProvider.getInstance(), false);
    }

    public Album findAlbumById(Long id) {
        RealmQuery<Album> query = getRealm().where(Album.class);
        query.equalTo("id", id);
        // Returns null when no album has this id; the result is tied to the wrapper's Realm and
        // its thread.
        return query.findFirst();
    }

    public void saveAlbums(List<Album> albums) {
        if (albums == null || albums.isEmpty()) {
            return;
        }

        if(isOpen()) {
            // The list is read when the background transaction runs, not when this method returns,
            // so later changes to it by the caller can still be written.
            getRealm().executeTransactionAsync(r -> r.insertOrUpdate(albums));
        }
    }

    public void saveAlbum(Album... albums) {
        if (albums != null) {
            // Arrays.asList wraps the varargs array, so a call with no arguments gives an empty
            // list and saveAlbums returns without a transaction.
            saveAlbums(Arrays.asList(albums));
        }
    }

    /**
     * Finds all albums
     *
     * @return albums sorted by creation date
     */
    public RealmResults<Album> queryAllSorted() {
        RealmQuery<Album> query = getRealm().where(Album.class);
        query.sort("createdDate", Sort.ASCENDING);
        return query.findAll();
    }

    public void copyAlbums(List<Album> albums) {
        if (albums == null || albums.isEmpty())
            return;
        if (isOpen()) {
            getRealm().executeTransactionAsync(realm -> RealmQueryHelper.mergeByPrimaryKey(realm, Album.class, albums));
        }
    }

    public void deleteAlbums(List<Long> id) {
        if (id == null || id.isEmpty())
            return;
        if (isOpen()) {
            getRealm().executeTransactionAsync(realm ->
                    RealmQueryHelper.applyPrimaryKeyQuery(Album.class,"equalTo", realm.where(Album.class), id).findAll().deleteAllFromRealm());
        }
    }

    public void renameAlbum(Long id, String name) {
        getRealm().executeTransactionAsync(realm -> {
            // The album is looked up again inside the background Realm because managed objects
            // from the caller's Realm cannot be used on another thread; an unknown id changes
            // nothing.
            Album album = realm.where(Album.class).equalTo("id", id).findFirst();
            if (album != null) {
                album.setName(name);
            }
        });
    }
}
