/*
 * Reads and writes account data kept in Realm: the user's info, the tariff list and the file-count
 * record. Reads either return one object right away with findFirst, or return live results with
 * findAllAsync that fill in later and keep updating. Writes run as async transactions, and they
 * are skipped without error when the input is null or the wrapper is not open. createDefault wraps
 * Realm.getDefaultInstance, while createShared wraps RealmProvider's instance with the
 * default-instance flag set to false.
 */
package ru.zalrora.mmbbase.dao;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.FileCount;
import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.common.rest.model.info.TariffStatus;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.realmbase.realm.RealmProvider;
import ru.zalrora.realmbase.realm.RealmQueryHelper;
import ru.zalrora.realmbase.wrapper.RealmWrapper;

public class AccountDao extends RealmWrapper {

    public AccountDao(Realm realm) {
        super(realm);
    }

    public AccountDao(Realm realm, boolean isDefaultInstance) {
        super(realm, isDefaultInstance);
    }

    /**
     * Realm.getDefaultInstance counts references, so each call opens one more reference that has
     * to be closed through this wrapper.
     */
    public static AccountDao createDefault() {
        return new AccountDao(Realm.getDefaultInstance());
    }

    public static AccountDao createShared() {
        return new AccountDao(RealmProvider.getInstance(), false);
    }

    public RealmResults<UserInfo> findUserInfosAsync() {
        return getRealm().where(UserInfo.class).findAllAsync();
    }

    public UserInfo findUserInfo() {
        return getRealm().where(UserInfo.class).findFirst();
    }

    /**
     * RealmQueryHelper.mergeAsync does the merge and runs off the calling thread, so the new rows
     * may not be readable straight after this returns.
     */
    public void saveTariffs(List<Tariff> tariffs) {
        if (tariffs != null && isOpen()) {
            RealmQueryHelper.mergeAsync(getRealm(), Tariff.class, tariffs);
        }
    }

    public void saveFileCount(FileCount fileCount) {
        if (fileCount != null && isOpen()) {
            // The transaction is async and this method returns nothing, so the caller gets no
            // signal when the row has been written.
            getRealm().executeTransactionAsync(realm -> realm.insertOrUpdate(fileCount));
        }
    }

    public void saveUserInfo(UserInfo userInfo) {
        if (userInfo != null && isOpen()) {
            getRealm().executeTransactionAsync(realm -> realm.insertOrUpdate(userInfo));
        }
    }

    /**
     * Compares the stored status string with the enum constant's name, so the status must be
     * stored exactly as TariffStatus.available.name().
     */
    public RealmResults<Tariff> findAvailableTariffs() {
        return getRealm().where(Tariff.class)
                .equalTo("status", TariffStatus.available.name())
                .findAllAsync();
    }

    public RealmResults<FileCount> findFileCountsAsync() {
        return getRealm().where(FileCount.class).findAllAsync();
    }

    public FileCount findFileCount() {
        return getRealm().where(FileCount.class).findFirst();
    }

    /**
     * Matches tariffs that are preferred or whose status is current. An ascending boolean sort
     * puts false before true, so current tariffs that are not preferred come before preferred
     * ones.
     */
    public RealmResults<Tariff> findCurrentTariffs() {
        return getRealm().where(Tariff.class)
                .equalTo("preferred", true)
                .or()
                .equalTo("status", TariffStatus.current.name())
                .sort("preferred").findAllAsync();
    }

    /**
     * Blocking lookup that returns null when no tariff has this id.
     */
    public Tariff findTariff(Long tariffId) {
        return getRealm().where(Tariff.class).equalTo("id", tariffId).findFirst();
    }

    public RealmResults<Tariff> findTariffsAsync() {
        return getRealm().where(Tariff.class).findAllAsync();
    }
}
