/*
 * Wraps a Realm to store and read DVRInfo objects. create opens the default Realm, save writes on
 * a background transaction, and findDvrInfo queries every stored DVRInfo on the wrapped Realm's
 * thread.
 */
package ru.zalrora.mtsamarket2memory.android.db.repository;

import io.realm.Realm;
import io.realm.RealmResults;

import ru.zalrora.mtsamarket2memory.android.section.common.rest.model.dvr.DVRInfo;
import ru.zalrora.realmbase.wrapper.RealmWrapper;

public class DvrInfoRepository extends RealmWrapper {

    public DvrInfoRepository(Realm realm) {
        super(realm);
    }

    public static DvrInfoRepository create() {
        Realm realm = Realm.getDefaultInstance();
        return new DvrInfoRepository(realm);
    }

    public void save(DVRInfo dvrInfo) {
        // The insert is asynchronous, so calling findDvrInfo right after save may not yet include
        // the new record.
        getRealm().executeTransactionAsync(realm -> realm.insertOrUpdate(dvrInfo));
    }

    public RealmResults<DVRInfo> findDvrInfo() {
        return getRealm().where(DVRInfo.class).findAll();
    }
}
