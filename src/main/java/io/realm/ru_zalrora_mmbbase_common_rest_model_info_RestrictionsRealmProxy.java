/*
 * Binds the Restrictions model to a Realm table with five nullable string columns and nine
 * required boolean columns, so reads and writes on a managed instance go straight to a database
 * row instead of Java fields. RestrictionsColumnInfo resolves each property to a column key once
 * per schema, and every accessor uses those keys through the shared ProxyState, which holds the
 * owning Realm and Row. Static helpers fill rows from org.json objects or a streaming JsonReader,
 * copy unmanaged objects in through OsObjectBuilder or native setters, and copy managed rows back
 * out as plain objects. A proxy takes its state from a thread-local context that newProxyInstance
 * fills just before construction and clears right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrora.mmbbase.common.rest.model.info.Restrictions;

@SuppressWarnings("all")
public class ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxy extends Restrictions
    implements RealmObjectProxy, ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface {

    /**
     * Holds the schema column key for each of the fourteen persisted properties; accessors and the
     * insert helpers index rows through these keys instead of looking columns up by name on every
     * call.
     */
    static final class RestrictionsColumnInfo extends ColumnInfo {
        /**
         * Each key is valid only for the schema it was resolved against, and copy(ColumnInfo,
         * ColumnInfo) must list every one of these fields, or a copied instance would keep Java's
         * default long in place of the real key for the one left out.
         */
        long dvrFavoriteQuotaColKey;
        long isCalendarAvailableColKey;
        long audioFavoriteQuotaColKey;
        long isDvrAvailableColKey;
        long isVideoAvailableColKey;
        long isPhotoAvailableColKey;
        long isContactsAvailableColKey;
        long photoFavoriteQuotaColKey;
        long isFoldersAvailableColKey;
        long isNoteAvailableColKey;
        long noteFavoriteQuotaColKey;
        long isSharedFoldersAvailableColKey;
        long contactsQuotaColKey;
        long isAudioAvailableColKey;

        /**
         * Resolves every column key from the object schema named "Restrictions"; that name has to
         * match the one used in createExpectedObjectSchemaInfo and ClassNameHelper, or the lookup
         * does not find this table.
         */
        RestrictionsColumnInfo(OsSchemaInfo schemaInfo) {
            // The 14 sizes the base class column map for the fourteen addColumnDetails calls
            // below; adding a property means raising this count together with the property count
            // in createExpectedObjectSchemaInfo.
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Restrictions");
            // addColumnDetails takes the Java field name and the stored column name, which are
            // identical for every property here, records the mapping in the base class and returns
            // the key kept in the matching field.
            this.dvrFavoriteQuotaColKey = addColumnDetails("dvrFavoriteQuota", "dvrFavoriteQuota", objectSchemaInfo);
            this.isCalendarAvailableColKey = addColumnDetails("isCalendarAvailable", "isCalendarAvailable", objectSchemaInfo);
            this.audioFavoriteQuotaColKey = addColumnDetails("audioFavoriteQuota", "audioFavoriteQuota", objectSchemaInfo);
            this.isDvrAvailableColKey = addColumnDetails("isDvrAvailable", "isDvrAvailable", objectSchemaInfo);
            this.isVideoAvailableColKey = addColumnDetails("isVideoAvailable", "isVideoAvailable", objectSchemaInfo);
            this.isPhotoAvailableColKey = addColumnDetails("isPhotoAvailable", "isPhotoAvailable", objectSchemaInfo);
            this.isContactsAvailableColKey = addColumnDetails("isContactsAvailable", "isContactsAvailable", objectSchemaInfo);
            this.photoFavoriteQuotaColKey = addColumnDetails("photoFavoriteQuota", "photoFavoriteQuota", objectSchemaInfo);
            this.isFoldersAvailableColKey = addColumnDetails("isFoldersAvailable", "isFoldersAvailable", objectSchemaInfo);
            this.isNoteAvailableColKey = addColumnDetails("isNoteAvailable", "isNoteAvailable", objectSchemaInfo);
            this.noteFavoriteQuotaColKey = addColumnDetails("noteFavoriteQuota", "noteFavoriteQuota", objectSchemaInfo);
            this.isSharedFoldersAvailableColKey = addColumnDetails("isSharedFoldersAvailable", "isSharedFoldersAvailable", objectSchemaInfo);
            this.contactsQuotaColKey = addColumnDetails("contactsQuota", "contactsQuota", objectSchemaInfo);
            this.isAudioAvailableColKey = addColumnDetails("isAudioAvailable", "isAudioAvailable", objectSchemaInfo);
        }

        /**
         * The superclass copies its own column map and mutability flag, then copy(src, this) fills
         * in the fourteen typed keys, which live only in this subclass.
         */
        RestrictionsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance built from this one with the requested mutability, so callers can
         * hold a separate snapshot of the same keys.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RestrictionsColumnInfo(this, mutable);
        }

        /**
         * Copies every typed key from src to dst; both casts throw ClassCastException if either
         * argument is a ColumnInfo of another model class.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RestrictionsColumnInfo src = (RestrictionsColumnInfo) rawSrc;
            final RestrictionsColumnInfo dst = (RestrictionsColumnInfo) rawDst;
            dst.dvrFavoriteQuotaColKey = src.dvrFavoriteQuotaColKey;
            dst.isCalendarAvailableColKey = src.isCalendarAvailableColKey;
            dst.audioFavoriteQuotaColKey = src.audioFavoriteQuotaColKey;
            dst.isDvrAvailableColKey = src.isDvrAvailableColKey;
            dst.isVideoAvailableColKey = src.isVideoAvailableColKey;
            dst.isPhotoAvailableColKey = src.isPhotoAvailableColKey;
            dst.isContactsAvailableColKey = src.isContactsAvailableColKey;
            dst.photoFavoriteQuotaColKey = src.photoFavoriteQuotaColKey;
            dst.isFoldersAvailableColKey = src.isFoldersAvailableColKey;
            dst.isNoteAvailableColKey = src.isNoteAvailableColKey;
            dst.noteFavoriteQuotaColKey = src.noteFavoriteQuotaColKey;
            dst.isSharedFoldersAvailableColKey = src.isSharedFoldersAvailableColKey;
            dst.contactsQuotaColKey = src.contactsQuotaColKey;
            dst.isAudioAvailableColKey = src.isAudioAvailableColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialization and handed out unchanged by
     * getExpectedObjectSchemaInfo to every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext from the thread-local context; every getter and
     * setter reads its column key from here.
     */
    private RestrictionsColumnInfo columnInfo;
    /**
     * Carries the owning Realm, the backing Row, the default-value flag and the construction
     * state; it stays null until realm$injectObjectContext runs, and the early return there keeps
     * it from being replaced afterwards.
     */
    private ProxyState<Restrictions> proxyState;

    /**
     * newProxyInstance calls this after filling the thread-local object context; by the time this
     * body runs, realm$injectObjectContext must already have set proxyState, or
     * setConstructionFinished throws NullPointerException. Marking construction finished moves
     * every setter from its default-value branch to the normal write branch.
     */
    ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, Row, column info, default-value flag and excluded-field list out of the
     * thread-local context, so it has to run between the context's set and clear calls in
     * newProxyInstance.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so once a proxy has its state it keeps the same Realm and
        // Row for its whole life.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on the context carrying this model's column info, which newProxyInstance
        // supplies by asking the schema for Restrictions.class.
        this.columnInfo = (RestrictionsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Restrictions>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // newProxyInstance sets this to false, so setter calls made during construction leave the
        // existing row untouched; createOrUpdateUsingJsonObject asks for true when it calls
        // createObjectInternal.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$dvrFavoriteQuota() {
        // checkIfValid throws IllegalStateException if the Realm is closed or used from a thread
        // other than its own, so the row is never read through a stale handle.
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the column holds null, which the schema allows because string columns
        // are declared not required.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dvrFavoriteQuotaColKey);
    }

    @Override
    public void realmSet$dvrFavoriteQuota(String value) {
        // isUnderConstruction stays true from proxy creation until the constructor body calls
        // setConstructionFinished; calls in that window take this branch and skip checkIfValid.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // When defaults are refused, as newProxyInstance arranges for proxies of existing
                // rows, the value is dropped so the stored column keeps its current content.
                return;
            }
            // The default write goes through the Table with the row's object key rather than
            // through the Row setter used in normal writes.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true flags the write as a default value rather than an ordinary
                // assignment.
                row.getTable().setNull(columnInfo.dvrFavoriteQuotaColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.dvrFavoriteQuotaColKey, row.getObjectKey(), value, true);
            return;
        }
        // Ordinary writes check the Realm first; Realm also rejects the write unless a write
        // transaction is open.
        proxyState.getRealm$realm().checkIfValid();
        // A null clears the nullable column with setNull, since setString takes only non-null
        // text.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dvrFavoriteQuotaColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dvrFavoriteQuotaColKey, value);
    }

    /**
     * Reads the isCalendarAvailable column, which is required, so unlike the string getters this
     * read has no null case.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isCalendarAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCalendarAvailableColKey);
    }

    /**
     * Same construction split as the string setters, but with no null branch because the parameter
     * is a primitive and the column is required.
     */
    @Override
    public void realmSet$isCalendarAvailable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Stores the value as the column default for this row, keyed by the row's object key
            // and flagged by the trailing true.
            row.getTable().setBoolean(columnInfo.isCalendarAvailableColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Runs only after construction and only once checkIfValid has passed.
        proxyState.getRow$realm().setBoolean(columnInfo.isCalendarAvailableColKey, value);
    }

    /**
     * Reads the nullable audioFavoriteQuota column after the same validity check as the other
     * getters.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$audioFavoriteQuota() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.audioFavoriteQuotaColKey);
    }

    /**
     * Same two-branch pattern as realmSet$dvrFavoriteQuota, applied to the audioFavoriteQuota
     * column.
     */
    @Override
    public void realmSet$audioFavoriteQuota(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction a null default is stored as null rather than skipped.
            if (value == null) {
                row.getTable().setNull(columnInfo.audioFavoriteQuotaColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.audioFavoriteQuotaColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction a null clears the column instead of being passed to setString.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.audioFavoriteQuotaColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.audioFavoriteQuotaColKey, value);
    }

    /**
     * Reads the required isDvrAvailable column; a row created without a value for it returns
     * whatever the row was initialized with.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isDvrAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDvrAvailableColKey);
    }

    /**
     * Boolean setter for isDvrAvailable with the same default and normal branches as
     * realmSet$isCalendarAvailable.
     */
    @Override
    public void realmSet$isDvrAvailable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Dropped when defaults are refused, so building a proxy over an existing row
                // cannot reset isDvrAvailable.
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isDvrAvailableColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isDvrAvailableColKey, value);
    }

    /**
     * Reads the required isVideoAvailable column of the backing row.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isVideoAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isVideoAvailableColKey);
    }

    /**
     * Writes isVideoAvailable, as a default during construction or as an ordinary value
     * afterwards.
     */
    @Override
    public void realmSet$isVideoAvailable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isVideoAvailableColKey, row.getObjectKey(), value, true);
            return;
        }
        // The validity check precedes the write, so a closed Realm fails here rather than inside
        // the row setter.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isVideoAvailableColKey, value);
    }

    /**
     * Reads the required isPhotoAvailable column of the backing row.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isPhotoAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPhotoAvailableColKey);
    }

    /**
     * Writes isPhotoAvailable through the same construction-aware path as the other boolean
     * setters.
     */
    @Override
    public void realmSet$isPhotoAvailable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Default write for isPhotoAvailable, reached only while construction is unfinished
            // and defaults are accepted.
            row.getTable().setBoolean(columnInfo.isPhotoAvailableColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isPhotoAvailableColKey, value);
    }

    /**
     * Reads the required isContactsAvailable column of the backing row.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isContactsAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isContactsAvailableColKey);
    }

    /**
     * Writes isContactsAvailable; the value never needs a null check because the parameter is
     * primitive.
     */
    @Override
    public void realmSet$isContactsAvailable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isContactsAvailableColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isContactsAvailableColKey, value);
    }

    /**
     * Reads the nullable photoFavoriteQuota column, returning null when nothing has been stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$photoFavoriteQuota() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.photoFavoriteQuotaColKey);
    }

    /**
     * Same two-branch pattern as the other string setters, applied to the photoFavoriteQuota
     * column.
     */
    @Override
    public void realmSet$photoFavoriteQuota(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null default during construction becomes a stored null for photoFavoriteQuota.
                row.getTable().setNull(columnInfo.photoFavoriteQuotaColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.photoFavoriteQuotaColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Outside construction a null clears photoFavoriteQuota through the Row rather than
            // the Table.
            proxyState.getRow$realm().setNull(columnInfo.photoFavoriteQuotaColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.photoFavoriteQuotaColKey, value);
    }

    /**
     * Reads the required isFoldersAvailable column of the backing row.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isFoldersAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFoldersAvailableColKey);
    }

    /**
     * Writes isFoldersAvailable, as a default during construction or as an ordinary value
     * afterwards.
     */
    @Override
    public void realmSet$isFoldersAvailable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFoldersAvailableColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFoldersAvailableColKey, value);
    }

    /**
     * Reads the required isNoteAvailable column of the backing row.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isNoteAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isNoteAvailableColKey);
    }

    /**
     * Writes isNoteAvailable through the same construction-aware path as the other boolean
     * setters.
     */
    @Override
    public void realmSet$isNoteAvailable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isNoteAvailableColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isNoteAvailableColKey, value);
    }

    /**
     * Reads the nullable noteFavoriteQuota column, returning null when the column holds null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$noteFavoriteQuota() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noteFavoriteQuotaColKey);
    }

    /**
     * Same two-branch pattern as the other string setters, applied to the noteFavoriteQuota
     * column.
     */
    @Override
    public void realmSet$noteFavoriteQuota(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null default during construction becomes a stored null for noteFavoriteQuota.
                row.getTable().setNull(columnInfo.noteFavoriteQuotaColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.noteFavoriteQuotaColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Outside construction a null clears noteFavoriteQuota instead of reaching setString.
            proxyState.getRow$realm().setNull(columnInfo.noteFavoriteQuotaColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noteFavoriteQuotaColKey, value);
    }

    /**
     * Reads the required isSharedFoldersAvailable column of the backing row.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isSharedFoldersAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSharedFoldersAvailableColKey);
    }

    /**
     * Writes isSharedFoldersAvailable, as a default during construction or as an ordinary value
     * afterwards.
     */
    @Override
    public void realmSet$isSharedFoldersAvailable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSharedFoldersAvailableColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSharedFoldersAvailableColKey, value);
    }

    /**
     * Reads the nullable contactsQuota column, returning null when the column holds null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$contactsQuota() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contactsQuotaColKey);
    }

    /**
     * Same two-branch pattern as the other string setters, applied to the contactsQuota column.
     */
    @Override
    public void realmSet$contactsQuota(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null default during construction becomes a stored null for contactsQuota.
                row.getTable().setNull(columnInfo.contactsQuotaColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.contactsQuotaColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Outside construction a null clears contactsQuota instead of reaching setString.
            proxyState.getRow$realm().setNull(columnInfo.contactsQuotaColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contactsQuotaColKey, value);
    }

    /**
     * Reads the required isAudioAvailable column of the backing row.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isAudioAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isAudioAvailableColKey);
    }

    /**
     * Writes isAudioAvailable through the same construction-aware path as the other boolean
     * setters.
     */
    @Override
    public void realmSet$isAudioAvailable(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAudioAvailableColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isAudioAvailableColKey, value);
    }

    /**
     * Describes the table this model expects, with properties listed in the same order as the
     * ColKey fields; getExpectedObjectSchemaInfo hands out the single instance built here.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 14 and 0 are the counts of persisted and computed properties, so the 14 must agree
        // with the number of addPersistedProperty calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Restrictions", false, 14, 0);
        // The three flags are primary key, indexed and required: no column is a primary key or
        // indexed, and string columns are not required, so they accept null.
        builder.addPersistedProperty("", "dvrFavoriteQuota", RealmFieldType.STRING, false, false, false);
        // Boolean columns are required, which is why both JSON readers throw on an explicit null
        // for them instead of storing false.
        builder.addPersistedProperty("", "isCalendarAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "audioFavoriteQuota", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isDvrAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isVideoAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isPhotoAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isContactsAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "photoFavoriteQuota", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isFoldersAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isNoteAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "noteFavoriteQuota", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isSharedFoldersAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "contactsQuota", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isAudioAvailable", RealmFieldType.BOOLEAN, false, false, true);
        // Finalizes the description; further properties cannot be added after this call.
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves keys against the given schema; the insert helpers later get the same kind of object
     * back from realm.getSchema().getColumnInfo(Restrictions.class).
     */
    public static RestrictionsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RestrictionsColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name used in the schema lookups above; both this and ClassNameHelper
     * must change together if the stored name changes.
     */
    public static String getSimpleClassName() {
        return "Restrictions";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Restrictions";
    }

    @SuppressWarnings("cast")
    public static Restrictions createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Creates the managed row first, accepting defaults and excluding no fields, then patches
        // it key by key; if a later key throws, the row already exists with the columns set so far
        // unless the caller's transaction is cancelled.
        Restrictions obj = realm.createObjectInternal(Restrictions.class, true, Collections.<String>emptyList());
        // has tests presence and isNull tests for JSON null, so {"dvrFavoriteQuota": null} stores
        // null while a missing key leaves the column as created.
        if (json.has("dvrFavoriteQuota")) {
            if (json.isNull("dvrFavoriteQuota")) {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$dvrFavoriteQuota(null);
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$dvrFavoriteQuota((String) json.getString("dvrFavoriteQuota"));
            }
        }
        // A missing boolean key leaves the column as created, but an explicit null is rejected;
        // for example {"isCalendarAvailable": null} throws before any later key is read.
        if (json.has("isCalendarAvailable")) {
            if (json.isNull("isCalendarAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCalendarAvailable' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isCalendarAvailable((boolean) json.getBoolean("isCalendarAvailable"));
            }
        }
        if (json.has("audioFavoriteQuota")) {
            if (json.isNull("audioFavoriteQuota")) {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$audioFavoriteQuota(null);
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$audioFavoriteQuota((String) json.getString("audioFavoriteQuota"));
            }
        }
        if (json.has("isDvrAvailable")) {
            if (json.isNull("isDvrAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDvrAvailable' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isDvrAvailable((boolean) json.getBoolean("isDvrAvailable"));
            }
        }
        if (json.has("isVideoAvailable")) {
            if (json.isNull("isVideoAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isVideoAvailable' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isVideoAvailable((boolean) json.getBoolean("isVideoAvailable"));
            }
        }
        if (json.has("isPhotoAvailable")) {
            if (json.isNull("isPhotoAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPhotoAvailable' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isPhotoAvailable((boolean) json.getBoolean("isPhotoAvailable"));
            }
        }
        if (json.has("isContactsAvailable")) {
            if (json.isNull("isContactsAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isContactsAvailable' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isContactsAvailable((boolean) json.getBoolean("isContactsAvailable"));
            }
        }
        if (json.has("photoFavoriteQuota")) {
            if (json.isNull("photoFavoriteQuota")) {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$photoFavoriteQuota(null);
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$photoFavoriteQuota((String) json.getString("photoFavoriteQuota"));
            }
        }
        if (json.has("isFoldersAvailable")) {
            if (json.isNull("isFoldersAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFoldersAvailable' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isFoldersAvailable((boolean) json.getBoolean("isFoldersAvailable"));
            }
        }
        if (json.has("isNoteAvailable")) {
            if (json.isNull("isNoteAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isNoteAvailable' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isNoteAvailable((boolean) json.getBoolean("isNoteAvailable"));
            }
        }
        if (json.has("noteFavoriteQuota")) {
            if (json.isNull("noteFavoriteQuota")) {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$noteFavoriteQuota(null);
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$noteFavoriteQuota((String) json.getString("noteFavoriteQuota"));
            }
        }
        if (json.has("isSharedFoldersAvailable")) {
            if (json.isNull("isSharedFoldersAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSharedFoldersAvailable' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isSharedFoldersAvailable((boolean) json.getBoolean("isSharedFoldersAvailable"));
            }
        }
        if (json.has("contactsQuota")) {
            if (json.isNull("contactsQuota")) {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$contactsQuota(null);
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$contactsQuota((String) json.getString("contactsQuota"));
            }
        }
        if (json.has("isAudioAvailable")) {
            if (json.isNull("isAudioAvailable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAudioAvailable' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isAudioAvailable((boolean) json.getBoolean("isAudioAvailable"));
            }
        }
        // Returns the managed object created at the start, with every present key applied.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Restrictions createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Builds an unmanaged object in memory; nothing reaches the Realm until copyToRealm at the
        // end, so an exception while parsing leaves no row behind.
        Restrictions obj = new Restrictions();
        reader.beginObject();
        // Keys are applied in stream order, so a repeated key ends with its last value; for
        // example {"contactsQuota":"a","contactsQuota":"b"} stores "b".
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("dvrFavoriteQuota")) {
                // peek inspects the next token without consuming it, and the null token must still
                // be consumed with skipValue so the reader moves on to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$dvrFavoriteQuota(null);
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$dvrFavoriteQuota((String) reader.nextString());
                }
            } else if (name.equals("isCalendarAvailable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed before throwing, so the reader already sits past
                    // the offending value when the exception reaches the caller.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCalendarAvailable' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isCalendarAvailable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("audioFavoriteQuota")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$audioFavoriteQuota(null);
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$audioFavoriteQuota((String) reader.nextString());
                }
            } else if (name.equals("isDvrAvailable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDvrAvailable' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isDvrAvailable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isVideoAvailable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isVideoAvailable' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isVideoAvailable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isPhotoAvailable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPhotoAvailable' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isPhotoAvailable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isContactsAvailable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isContactsAvailable' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isContactsAvailable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("photoFavoriteQuota")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$photoFavoriteQuota(null);
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$photoFavoriteQuota((String) reader.nextString());
                }
            } else if (name.equals("isFoldersAvailable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFoldersAvailable' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isFoldersAvailable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isNoteAvailable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isNoteAvailable' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isNoteAvailable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("noteFavoriteQuota")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$noteFavoriteQuota(null);
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$noteFavoriteQuota((String) reader.nextString());
                }
            } else if (name.equals("isSharedFoldersAvailable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSharedFoldersAvailable' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isSharedFoldersAvailable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("contactsQuota")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$contactsQuota(null);
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$contactsQuota((String) reader.nextString());
                }
            } else if (name.equals("isAudioAvailable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAudioAvailable' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) obj).realmSet$isAudioAvailable((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // fields in the input do not fail the parse.
                reader.skipValue();
            }
        }
        // endObject throws if the stream does not close the object at this point.
        reader.endObject();
        // Returns the managed copy made by copyToRealm, not the unmanaged object assembled above.
        return realm.copyToRealm(obj);
    }

    public static Restrictions copyOrUpdate(Realm realm, RestrictionsColumnInfo columnInfo, Restrictions object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live managed proxies can take the early exit; frozen objects and unmanaged
        // instances go straight to the cache and copy path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // A proxy whose state carries no Realm is handled like an unmanaged object.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Objects managed by a Realm on another thread are refused with
                // IllegalArgumentException before any copy starts.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives in this Realm, so
                // it is returned as is; a proxy from a different file falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed copies made earlier in the same operation, so a
        // source reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Restrictions) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static Restrictions copy(Realm realm, RestrictionsColumnInfo columnInfo, Restrictions newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy is public and can be called directly, so it checks the cache itself instead of
        // relying on copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Restrictions) cachedRealmObject;
        }

        // The source is read through the proxy interface, so this serves both unmanaged instances
        // and managed proxies from another file.
        ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface realmObjectSource = (ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) newObject;

        Table table = realm.getTable(Restrictions.class);
        // OsObjectBuilder gathers all fourteen values and creates the row in one step with the
        // given import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Values are added by column key, so their order here does not have to follow the schema
        // order.
        builder.addString(columnInfo.dvrFavoriteQuotaColKey, realmObjectSource.realmGet$dvrFavoriteQuota());
        builder.addBoolean(columnInfo.isCalendarAvailableColKey, realmObjectSource.realmGet$isCalendarAvailable());
        builder.addString(columnInfo.audioFavoriteQuotaColKey, realmObjectSource.realmGet$audioFavoriteQuota());
        builder.addBoolean(columnInfo.isDvrAvailableColKey, realmObjectSource.realmGet$isDvrAvailable());
        builder.addBoolean(columnInfo.isVideoAvailableColKey, realmObjectSource.realmGet$isVideoAvailable());
        builder.addBoolean(columnInfo.isPhotoAvailableColKey, realmObjectSource.realmGet$isPhotoAvailable());
        builder.addBoolean(columnInfo.isContactsAvailableColKey, realmObjectSource.realmGet$isContactsAvailable());
        builder.addString(columnInfo.photoFavoriteQuotaColKey, realmObjectSource.realmGet$photoFavoriteQuota());
        builder.addBoolean(columnInfo.isFoldersAvailableColKey, realmObjectSource.realmGet$isFoldersAvailable());
        builder.addBoolean(columnInfo.isNoteAvailableColKey, realmObjectSource.realmGet$isNoteAvailable());
        builder.addString(columnInfo.noteFavoriteQuotaColKey, realmObjectSource.realmGet$noteFavoriteQuota());
        builder.addBoolean(columnInfo.isSharedFoldersAvailableColKey, realmObjectSource.realmGet$isSharedFoldersAvailable());
        builder.addString(columnInfo.contactsQuotaColKey, realmObjectSource.realmGet$contactsQuota());
        builder.addBoolean(columnInfo.isAudioAvailableColKey, realmObjectSource.realmGet$isAudioAvailable());

        // createNewObject writes the row and newProxyInstance wraps it, so the caller gets a
        // managed proxy rather than the source.
        ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching under the source object lets later references to the same source reuse this
        // copy.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    public static long insert(Realm realm, Restrictions object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A live managed object already in this file is not inserted again; its existing
            // object key is returned and nothing is written.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Restrictions.class);
        long tableNativePtr = table.getNativePtr();
        // Column info comes from this Realm's schema, so the keys match the file being written.
        RestrictionsColumnInfo columnInfo = (RestrictionsColumnInfo) realm.getSchema().getColumnInfo(Restrictions.class);
        // A new row is created for every other object; with no primary key there is nothing to
        // match against, so two distinct unmanaged objects with equal values give two rows.
        long objKey = OsObject.createRow(table);
        // The new key is cached under the source so the iterator overload and other callers can
        // find this row without inserting it again.
        cache.put(object, objKey);
        // A null string is skipped, leaving the new row's column at its initial value, while
        // insertOrUpdate writes an explicit null instead.
        String realmGet$dvrFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$dvrFavoriteQuota();
        if (realmGet$dvrFavoriteQuota != null) {
            // The trailing false writes the value as an ordinary value, not a default.
            Table.nativeSetString(tableNativePtr, columnInfo.dvrFavoriteQuotaColKey, objKey, realmGet$dvrFavoriteQuota, false);
        }
        // Booleans are written without a check because the primitive getter always returns a
        // value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCalendarAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isCalendarAvailable(), false);
        String realmGet$audioFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$audioFavoriteQuota();
        if (realmGet$audioFavoriteQuota != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioFavoriteQuotaColKey, objKey, realmGet$audioFavoriteQuota, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDvrAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isDvrAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVideoAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isVideoAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPhotoAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isPhotoAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isContactsAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isContactsAvailable(), false);
        String realmGet$photoFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$photoFavoriteQuota();
        if (realmGet$photoFavoriteQuota != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoFavoriteQuotaColKey, objKey, realmGet$photoFavoriteQuota, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFoldersAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isFoldersAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNoteAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isNoteAvailable(), false);
        String realmGet$noteFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$noteFavoriteQuota();
        if (realmGet$noteFavoriteQuota != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteFavoriteQuotaColKey, objKey, realmGet$noteFavoriteQuota, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedFoldersAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isSharedFoldersAvailable(), false);
        String realmGet$contactsQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$contactsQuota();
        if (realmGet$contactsQuota != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactsQuotaColKey, objKey, realmGet$contactsQuota, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudioAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isAudioAvailable(), false);
        // Returns the key of the row just created.
        return objKey;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Restrictions.class);
        long tableNativePtr = table.getNativePtr();
        // Table, native pointer and column info are fetched once for the whole batch rather than
        // once per object.
        RestrictionsColumnInfo columnInfo = (RestrictionsColumnInfo) realm.getSchema().getColumnInfo(Restrictions.class);
        Restrictions object = null;
        while (objects.hasNext()) {
            object = (Restrictions) objects.next();
            // An object already in the cache is skipped, so a duplicate in the iterator produces
            // one row, not two.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A live managed object in this file is recorded under its existing key
                    // without writing, so later cache lookups resolve it.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Each remaining object gets its own row, filled with the same column writes as the
            // single-object insert.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$dvrFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$dvrFavoriteQuota();
            if (realmGet$dvrFavoriteQuota != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dvrFavoriteQuotaColKey, objKey, realmGet$dvrFavoriteQuota, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCalendarAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isCalendarAvailable(), false);
            String realmGet$audioFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$audioFavoriteQuota();
            if (realmGet$audioFavoriteQuota != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.audioFavoriteQuotaColKey, objKey, realmGet$audioFavoriteQuota, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDvrAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isDvrAvailable(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isVideoAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isVideoAvailable(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPhotoAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isPhotoAvailable(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isContactsAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isContactsAvailable(), false);
            String realmGet$photoFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$photoFavoriteQuota();
            if (realmGet$photoFavoriteQuota != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.photoFavoriteQuotaColKey, objKey, realmGet$photoFavoriteQuota, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFoldersAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isFoldersAvailable(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isNoteAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isNoteAvailable(), false);
            String realmGet$noteFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$noteFavoriteQuota();
            if (realmGet$noteFavoriteQuota != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.noteFavoriteQuotaColKey, objKey, realmGet$noteFavoriteQuota, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedFoldersAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isSharedFoldersAvailable(), false);
            String realmGet$contactsQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$contactsQuota();
            if (realmGet$contactsQuota != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contactsQuotaColKey, objKey, realmGet$contactsQuota, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudioAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isAudioAvailable(), false);
        }
    }

    public static long insertOrUpdate(Realm realm, Restrictions object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Same early exit as insert: an object already managed in this file returns its
            // existing key untouched.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Restrictions.class);
        long tableNativePtr = table.getNativePtr();
        RestrictionsColumnInfo columnInfo = (RestrictionsColumnInfo) realm.getSchema().getColumnInfo(Restrictions.class);
        // As in insert, a new row is created for each object not already managed in this file;
        // with no primary key there is no existing row to update.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$dvrFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$dvrFavoriteQuota();
        if (realmGet$dvrFavoriteQuota != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dvrFavoriteQuotaColKey, objKey, realmGet$dvrFavoriteQuota, false);
        } else {
            // Unlike insert, a null string is written as an explicit null rather than skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.dvrFavoriteQuotaColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCalendarAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isCalendarAvailable(), false);
        String realmGet$audioFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$audioFavoriteQuota();
        if (realmGet$audioFavoriteQuota != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioFavoriteQuotaColKey, objKey, realmGet$audioFavoriteQuota, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.audioFavoriteQuotaColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDvrAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isDvrAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVideoAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isVideoAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPhotoAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isPhotoAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isContactsAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isContactsAvailable(), false);
        String realmGet$photoFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$photoFavoriteQuota();
        if (realmGet$photoFavoriteQuota != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoFavoriteQuotaColKey, objKey, realmGet$photoFavoriteQuota, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoFavoriteQuotaColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFoldersAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isFoldersAvailable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNoteAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isNoteAvailable(), false);
        String realmGet$noteFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$noteFavoriteQuota();
        if (realmGet$noteFavoriteQuota != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noteFavoriteQuotaColKey, objKey, realmGet$noteFavoriteQuota, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noteFavoriteQuotaColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedFoldersAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isSharedFoldersAvailable(), false);
        String realmGet$contactsQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$contactsQuota();
        if (realmGet$contactsQuota != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactsQuotaColKey, objKey, realmGet$contactsQuota, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactsQuotaColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudioAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isAudioAvailable(), false);
        // Returns the key of the row just created.
        return objKey;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Restrictions.class);
        long tableNativePtr = table.getNativePtr();
        RestrictionsColumnInfo columnInfo = (RestrictionsColumnInfo) realm.getSchema().getColumnInfo(Restrictions.class);
        Restrictions object = null;
        while (objects.hasNext()) {
            object = (Restrictions) objects.next();
            // Duplicates in the iterator are caught through the cache; for example [a, b, a]
            // creates two rows and caches a once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Each remaining object gets its own row with the same writes as the single-object
            // insertOrUpdate.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$dvrFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$dvrFavoriteQuota();
            if (realmGet$dvrFavoriteQuota != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dvrFavoriteQuotaColKey, objKey, realmGet$dvrFavoriteQuota, false);
            } else {
                // Null strings become explicit nulls here too, matching the single-object
                // overload.
                Table.nativeSetNull(tableNativePtr, columnInfo.dvrFavoriteQuotaColKey, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCalendarAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isCalendarAvailable(), false);
            String realmGet$audioFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$audioFavoriteQuota();
            if (realmGet$audioFavoriteQuota != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.audioFavoriteQuotaColKey, objKey, realmGet$audioFavoriteQuota, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.audioFavoriteQuotaColKey, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDvrAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isDvrAvailable(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isVideoAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isVideoAvailable(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPhotoAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isPhotoAvailable(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isContactsAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isContactsAvailable(), false);
            String realmGet$photoFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$photoFavoriteQuota();
            if (realmGet$photoFavoriteQuota != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.photoFavoriteQuotaColKey, objKey, realmGet$photoFavoriteQuota, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.photoFavoriteQuotaColKey, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFoldersAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isFoldersAvailable(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isNoteAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isNoteAvailable(), false);
            String realmGet$noteFavoriteQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$noteFavoriteQuota();
            if (realmGet$noteFavoriteQuota != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.noteFavoriteQuotaColKey, objKey, realmGet$noteFavoriteQuota, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.noteFavoriteQuotaColKey, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedFoldersAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isSharedFoldersAvailable(), false);
            String realmGet$contactsQuota = ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$contactsQuota();
            if (realmGet$contactsQuota != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contactsQuotaColKey, objKey, realmGet$contactsQuota, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.contactsQuotaColKey, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudioAvailableColKey, objKey, ((ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) object).realmGet$isAudioAvailable(), false);
        }
    }

    public static Restrictions createDetachedCopy(Restrictions realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A depth past the limit or a null source gives null; for example with maxDepth 0 a call
        // at depth 0 copies and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to its unmanaged copy together with the smallest
        // depth at which it was reached.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Restrictions unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Restrictions();
            // The new copy is cached before its fields are filled, so a repeat visit during this
            // call finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or a deeper level, for example cached at depth 1 and
                // now at depth 2, the existing copy is returned unchanged.
                return (Restrictions)cachedObject.object;
            }
            // Reached at a shallower level, for example cached at depth 2 and now at depth 1, the
            // same instance is refilled and its recorded depth lowered to 1.
            unmanagedObject = (Restrictions)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface unmanagedCopy = (ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) unmanagedObject;
        ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface realmSource = (ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxyInterface) realmObject;
        // Each value is read from the managed row and stored on the plain copy; strings and
        // booleans are immutable values, so later changes to the row do not reach the copy.
        unmanagedCopy.realmSet$dvrFavoriteQuota(realmSource.realmGet$dvrFavoriteQuota());
        unmanagedCopy.realmSet$isCalendarAvailable(realmSource.realmGet$isCalendarAvailable());
        unmanagedCopy.realmSet$audioFavoriteQuota(realmSource.realmGet$audioFavoriteQuota());
        unmanagedCopy.realmSet$isDvrAvailable(realmSource.realmGet$isDvrAvailable());
        unmanagedCopy.realmSet$isVideoAvailable(realmSource.realmGet$isVideoAvailable());
        unmanagedCopy.realmSet$isPhotoAvailable(realmSource.realmGet$isPhotoAvailable());
        unmanagedCopy.realmSet$isContactsAvailable(realmSource.realmGet$isContactsAvailable());
        unmanagedCopy.realmSet$photoFavoriteQuota(realmSource.realmGet$photoFavoriteQuota());
        unmanagedCopy.realmSet$isFoldersAvailable(realmSource.realmGet$isFoldersAvailable());
        unmanagedCopy.realmSet$isNoteAvailable(realmSource.realmGet$isNoteAvailable());
        unmanagedCopy.realmSet$noteFavoriteQuota(realmSource.realmGet$noteFavoriteQuota());
        unmanagedCopy.realmSet$isSharedFoldersAvailable(realmSource.realmGet$isSharedFoldersAvailable());
        unmanagedCopy.realmSet$contactsQuota(realmSource.realmGet$contactsQuota());
        unmanagedCopy.realmSet$isAudioAvailable(realmSource.realmGet$isAudioAvailable());

        // Returns the same instance that the cache holds for this source.
        return unmanagedObject;
    }

    static ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Publishes the Realm, row and Restrictions column info on this thread's context, with
        // defaults refused and no excluded fields, for the proxy constructor to pick up.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Restrictions.class), false, Collections.<String>emptyList());
        // The new proxy takes its Realm, Row and column keys from the context set on the line
        // above.
        ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxy obj = new ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxy();
        // Clearing right after construction keeps the next proxy built on this thread from
        // inheriting this row.
        objectContext.clear();
        return obj;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal, so an unmanaged Restrictions
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxy aRestrictions = (ru_zalrora_mmbbase_common_rest_model_info_RestrictionsRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aRestrictions.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen object and a live object for the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects from different versions of the same file are not equal either, even when they
        // point at the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRestrictions.proxyState.getRow$realm().getTable().getName();
        // Table names are compared null-safely, like the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally the row's object key must match.
        if (proxyState.getRow$realm().getObjectKey() != aRestrictions.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses path, table name and object key only; equal objects share all three, so the extra
        // frozen and version checks in equals do not break the hash contract.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17 and 31 accumulation over the three parts, with a null part contributing 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits by xoring its halves; for example key 5 gives 5,
        // and key 4294967297 gives 4294967296, which the int cast truncates to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object, such as a deleted row or one from a closed Realm, prints this fixed
        // text instead of reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like Restrictions =
        // proxy[{dvrFavoriteQuota:null},{isCalendarAvailable:true},...], with fields in schema
        // order separated by commas.
        StringBuilder stringBuilder = new StringBuilder("Restrictions = proxy[");
        {
            stringBuilder.append("{dvrFavoriteQuota:");
            // A null string prints as the text null; a non-null value is read from the row twice.
            stringBuilder.append(realmGet$dvrFavoriteQuota() != null ? realmGet$dvrFavoriteQuota() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isCalendarAvailable:");
            stringBuilder.append(realmGet$isCalendarAvailable());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{audioFavoriteQuota:");
            stringBuilder.append(realmGet$audioFavoriteQuota() != null ? realmGet$audioFavoriteQuota() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isDvrAvailable:");
            stringBuilder.append(realmGet$isDvrAvailable());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isVideoAvailable:");
            stringBuilder.append(realmGet$isVideoAvailable());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isPhotoAvailable:");
            stringBuilder.append(realmGet$isPhotoAvailable());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isContactsAvailable:");
            stringBuilder.append(realmGet$isContactsAvailable());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{photoFavoriteQuota:");
            stringBuilder.append(realmGet$photoFavoriteQuota() != null ? realmGet$photoFavoriteQuota() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isFoldersAvailable:");
            stringBuilder.append(realmGet$isFoldersAvailable());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isNoteAvailable:");
            stringBuilder.append(realmGet$isNoteAvailable());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{noteFavoriteQuota:");
            stringBuilder.append(realmGet$noteFavoriteQuota() != null ? realmGet$noteFavoriteQuota() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isSharedFoldersAvailable:");
            stringBuilder.append(realmGet$isSharedFoldersAvailable());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{contactsQuota:");
            stringBuilder.append(realmGet$contactsQuota() != null ? realmGet$contactsQuota() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isAudioAvailable:");
            stringBuilder.append(realmGet$isAudioAvailable());
            stringBuilder.append("}");
        }
        // Closes the bracket opened in the prefix, after the last field.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
