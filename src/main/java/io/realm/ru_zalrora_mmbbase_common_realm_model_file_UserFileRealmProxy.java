/*
 * Backs a UserFile object with one row of the Realm table named UserFile, routing every realmGet$
 * and realmSet$ accessor through the Row held in proxyState, using column keys that
 * UserFileColumnInfo resolves once from the schema. A proxy takes its realm, row and settings from
 * BaseRealm.objectContext in realm$injectObjectContext, so callers fill that context, construct
 * the proxy, then clear it. Static helpers move data in: JSON objects and streams, copyOrUpdate
 * choosing between copy (new row) and update (existing row with the same id), and insert or
 * insertOrUpdate writing through native table calls. createDetachedCopy moves data back out into
 * unmanaged objects.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;

/**
 * Proxy subclass of UserFile bound to one table row; columnInfo and proxyState stay null until
 * realm$injectObjectContext fills them, and every accessor depends on both. Getters check that the
 * realm is still valid before reading, and setters take one of two paths depending on whether the
 * proxy is still being constructed. Adding a persisted property means touching the column-info
 * class, the expected schema, an accessor pair, every copy and insert helper, both JSON readers,
 * createDetachedCopy and toString, all of which list the properties in the same order.
 */
@SuppressWarnings("all")
public class ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxy extends UserFile
        implements RealmObjectProxy, ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface {

    /**
     * Caches the table column key of each of the 37 persisted UserFile properties so accessors can
     * reach a cell without looking a name up on every call. One instance is built per schema and
     * handed to proxies through the object context; copies can be made mutable or immutable
     * through the ColumnInfo base.
     */
    static final class UserFileColumnInfo extends ColumnInfo {

        /*default*/ long idColKey;
/*default*/ long folderColKey;
/*default*/ long nameColKey;
/*default*/ long fileSizeColKey;
/*default*/ long modifiedDateColKey;
/*default*/ long typeColKey;
/*default*/ long durationColKey;
/*default*/ long createdDateColKey;
/*default*/ long filmingDateColKey;
/*default*/ long titleColKey;
/*default*/ long artistColKey;
/*default*/ long convertStatusColKey;
/*default*/ long hasThumbnailColKey;
/*default*/ long convertedFileSizeColKey;
/*default*/ long deletedColKey;
/*default*/ long sharedColKey;
/*default*/ long virtualColKey;
/*default*/ long publinkColKey;
/*default*/ long geoCoordinatesColKey;
/*default*/ long geoPlaceColKey;
/*default*/ long geoLocationColKey;
/*default*/ long existsTagColKey;
/*default*/ long deleteDateColKey;
/*default*/ long md5HashColKey;
/*default*/ long md5HashOriginalColKey;
/*default*/ long md5HashConvertedColKey;
/*default*/ long srcColKey;
/*default*/ long offlinePathColKey;
/*default*/ long localColKey;
/*default*/ long createdDateDayColKey;
/*default*/ long createdDateMonthColKey;
/*default*/ long filmingDateDayColKey;
/*default*/ long filmingDateMonthColKey;
/*default*/ long createdDateDaysColKey;
/*default*/ long filmingDateDaysColKey;
/*default*/ long createdDateMillisColKey;
/*default*/ long filmingDateMillisColKey;

        /**
         * Resolves each key by name from the UserFile object schema. The 37 passed to super is the
         * number of columns registered below and must match the persisted property count in
         * createExpectedObjectSchemaInfo. Each property is registered with the same Java name and
         * internal name, so no field is renamed in storage.
         */
        UserFileColumnInfo(OsSchemaInfo schemaInfo) {
            super(37);
            // Uses the internal class name, the same string returned by getSimpleClassName and
            // held in ClassNameHelper; a mismatch between them would make this lookup miss the
            // table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserFile");
            // The id key is the primary key column, used by every row lookup in the JSON, copy and
            // insert helpers below.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            // folder, and type further down, hold links to rows of other classes rather than
            // scalar values, so their accessors use the link operations on Row instead of typed
            // getters and setters.
            this.folderColKey = addColumnDetails("folder", "folder", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.fileSizeColKey = addColumnDetails("fileSize", "fileSize", objectSchemaInfo);
            this.modifiedDateColKey = addColumnDetails("modifiedDate", "modifiedDate", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.durationColKey = addColumnDetails("duration", "duration", objectSchemaInfo);
            this.createdDateColKey = addColumnDetails("createdDate", "createdDate", objectSchemaInfo);
            this.filmingDateColKey = addColumnDetails("filmingDate", "filmingDate", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.artistColKey = addColumnDetails("artist", "artist", objectSchemaInfo);
            this.convertStatusColKey = addColumnDetails("convertStatus", "convertStatus", objectSchemaInfo);
            this.hasThumbnailColKey = addColumnDetails("hasThumbnail", "hasThumbnail", objectSchemaInfo);
            this.convertedFileSizeColKey = addColumnDetails("convertedFileSize", "convertedFileSize", objectSchemaInfo);
            this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.sharedColKey = addColumnDetails("shared", "shared", objectSchemaInfo);
            this.virtualColKey = addColumnDetails("virtual", "virtual", objectSchemaInfo);
            this.publinkColKey = addColumnDetails("publink", "publink", objectSchemaInfo);
            this.geoCoordinatesColKey = addColumnDetails("geoCoordinates", "geoCoordinates", objectSchemaInfo);
            this.geoPlaceColKey = addColumnDetails("geoPlace", "geoPlace", objectSchemaInfo);
            this.geoLocationColKey = addColumnDetails("geoLocation", "geoLocation", objectSchemaInfo);
            this.existsTagColKey = addColumnDetails("existsTag", "existsTag", objectSchemaInfo);
            this.deleteDateColKey = addColumnDetails("deleteDate", "deleteDate", objectSchemaInfo);
            this.md5HashColKey = addColumnDetails("md5Hash", "md5Hash", objectSchemaInfo);
            this.md5HashOriginalColKey = addColumnDetails("md5HashOriginal", "md5HashOriginal", objectSchemaInfo);
            this.md5HashConvertedColKey = addColumnDetails("md5HashConverted", "md5HashConverted", objectSchemaInfo);
            this.srcColKey = addColumnDetails("src", "src", objectSchemaInfo);
            this.offlinePathColKey = addColumnDetails("offlinePath", "offlinePath", objectSchemaInfo);
            this.localColKey = addColumnDetails("local", "local", objectSchemaInfo);
            this.createdDateDayColKey = addColumnDetails("createdDateDay", "createdDateDay", objectSchemaInfo);
            this.createdDateMonthColKey = addColumnDetails("createdDateMonth", "createdDateMonth", objectSchemaInfo);
            this.filmingDateDayColKey = addColumnDetails("filmingDateDay", "filmingDateDay", objectSchemaInfo);
            this.filmingDateMonthColKey = addColumnDetails("filmingDateMonth", "filmingDateMonth", objectSchemaInfo);
            this.createdDateDaysColKey = addColumnDetails("createdDateDays", "createdDateDays", objectSchemaInfo);
            this.filmingDateDaysColKey = addColumnDetails("filmingDateDays", "filmingDateDays", objectSchemaInfo);
            this.createdDateMillisColKey = addColumnDetails("createdDateMillis", "createdDateMillis", objectSchemaInfo);
            this.filmingDateMillisColKey = addColumnDetails("filmingDateMillis", "filmingDateMillis", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-info instance: the base constructor records the
         * mutability flag, then copy fills every key from the source.
         */
        UserFileColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the ColumnInfo base produce a copy of the same concrete type with the requested
         * mutability, by routing through the copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserFileColumnInfo(this, mutable);
        }

        /**
         * Copies all 37 keys from one instance to another; both arguments must be
         * UserFileColumnInfo or the casts throw ClassCastException. A property left out here would
         * keep the destination's previous key, which is 0 on an instance fresh from the copy
         * constructor, so this list has to stay in step with the field list.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserFileColumnInfo src = (UserFileColumnInfo) rawSrc;
            final UserFileColumnInfo dst = (UserFileColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.folderColKey = src.folderColKey;
            dst.nameColKey = src.nameColKey;
            dst.fileSizeColKey = src.fileSizeColKey;
            dst.modifiedDateColKey = src.modifiedDateColKey;
            dst.typeColKey = src.typeColKey;
            dst.durationColKey = src.durationColKey;
            dst.createdDateColKey = src.createdDateColKey;
            dst.filmingDateColKey = src.filmingDateColKey;
            dst.titleColKey = src.titleColKey;
            dst.artistColKey = src.artistColKey;
            dst.convertStatusColKey = src.convertStatusColKey;
            dst.hasThumbnailColKey = src.hasThumbnailColKey;
            dst.convertedFileSizeColKey = src.convertedFileSizeColKey;
            dst.deletedColKey = src.deletedColKey;
            dst.sharedColKey = src.sharedColKey;
            dst.virtualColKey = src.virtualColKey;
            dst.publinkColKey = src.publinkColKey;
            dst.geoCoordinatesColKey = src.geoCoordinatesColKey;
            dst.geoPlaceColKey = src.geoPlaceColKey;
            dst.geoLocationColKey = src.geoLocationColKey;
            dst.existsTagColKey = src.existsTagColKey;
            dst.deleteDateColKey = src.deleteDateColKey;
            dst.md5HashColKey = src.md5HashColKey;
            dst.md5HashOriginalColKey = src.md5HashOriginalColKey;
            dst.md5HashConvertedColKey = src.md5HashConvertedColKey;
            dst.srcColKey = src.srcColKey;
            dst.offlinePathColKey = src.offlinePathColKey;
            dst.localColKey = src.localColKey;
            dst.createdDateDayColKey = src.createdDateDayColKey;
            dst.createdDateMonthColKey = src.createdDateMonthColKey;
            dst.filmingDateDayColKey = src.filmingDateDayColKey;
            dst.filmingDateMonthColKey = src.filmingDateMonthColKey;
            dst.createdDateDaysColKey = src.createdDateDaysColKey;
            dst.filmingDateDaysColKey = src.filmingDateDaysColKey;
            dst.createdDateMillisColKey = src.createdDateMillisColKey;
            dst.filmingDateMillisColKey = src.filmingDateMillisColKey;
        }
    }

    /**
     * Passed as the first, public-name argument for the class and for every property when the
     * expected schema is built.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized and shared by every caller of
     * getExpectedObjectSchemaInfo; NO_ALIAS is a compile-time constant, so declaration order does
     * not affect it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table, taken from the object context on injection; null until
     * then, so no accessor may run before injection.
     */
    private UserFileColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields for this object; a null value
     * is what tells realm$injectObjectContext that the proxy has not been injected yet.
     */
    private ProxyState<ru.zalrora.mmbbase.common.realm.model.file.UserFile> proxyState;

    /*default*/ ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxy() {
        // Relies on realm$injectObjectContext having already set proxyState, or this line throws
        // NullPointerException. Once construction is marked finished, setters stop taking their
        // construction-only branch and write through the row instead, with validity checks.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the caller-prepared object context into this proxy: its column info, realm, row,
     * whether default values are accepted and which fields to skip. Callers such as
     * newProxyInstance set the context immediately before construction and clear it afterward, so
     * the data has to be read now, during construction, not later.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first state, so an already bound proxy cannot be rebound to
        // another row or realm.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context that the creating code filled with set just before constructing this
        // proxy; if nothing was set, the cast and getters below see whatever the context currently
        // holds.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserFileColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ru.zalrora.mmbbase.common.realm.model.file.UserFile>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Gives other code the realm and row of this object; copyOrUpdate, insert, insertOrUpdate and
     * the link setters use it to tell managed objects apart and to read their object keys.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns null when the primary key cell is null, because the schema lets id be null;
     * otherwise the stored long, boxed. Reading the long alone could not tell a null key from 0.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.Long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The null test must come first, since getLong on a null cell gives no way to report the
        // missing value.
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Primary key writes are only tolerated while the proxy is being built, when they are silently
     * dropped because the row was created with its key already in place; any later write fails.
     */
    @Override
    public void realmSet$id(java.lang.Long value) {
        // The row already carries its key from createObjectInternal, createRowWithPrimaryKey or an
        // OsObjectBuilder, so a construction-time value is discarded whatever the default-value
        // flag says.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key and it has already been set.
        // It cannot be changed after the first time.
        proxyState.getRealm$realm().checkIfValid();
        // Reached only after construction, and only once checkIfValid has passed; a valid object
        // always gets this RealmException, even when value equals the current id.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns null for an empty link; otherwise asks the realm for a UserFolder object on the
     * linked row, with default values off and no excluded fields, the same settings used when
     * proxies are built over existing rows.
     */
    @Override
    @SuppressWarnings("cast")
    public ru.zalrora.mmbbase.common.realm.model.file.UserFolder realmGet$folder() {
        proxyState.getRealm$realm().checkIfValid();
        // isNullLink is used instead of isNull because the column is a link; getLink on an empty
        // link would have no object key to hand back.
        if (proxyState.getRow$realm().isNullLink(columnInfo.folderColKey)) {
            return null;
        }
        return (ru.zalrora.mmbbase.common.realm.model.file.UserFolder) proxyState.getRealm$realm().get(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class, proxyState.getRow$realm().getLink(columnInfo.folderColKey), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to a folder or clears the link. During construction the write can be
     * suppressed by the default-value flag or by the excluded-field list, and an unmanaged folder
     * is first copied into the realm; afterwards the value is validated and linked directly.
     */
    @Override
    public void realmSet$folder(ru.zalrora.mmbbase.common.realm.model.file.UserFolder value) {
        // The typed Realm is needed only by copyToRealmOrUpdate in the construction branch, but
        // the cast is made on every call.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            // When the context says defaults are not accepted, as it does for proxies wrapping
            // existing rows, assignments made during construction leave the stored link untouched.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject lists folder here when the JSON carries that key, so
            // no construction-time value is written and the JSON value, set afterwards, is the one
            // that lands.
            if (proxyState.getExcludeFields$realm().contains("folder")) {
                return;
            }
            // A link needs a target row key, so an unmanaged folder is stored first, or an
            // existing folder with the same primary key updated, and the managed result replaces
            // value.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            // Null clears the link only; no folder row is deleted.
            if (value == null) {
                row.nullifyLink(columnInfo.folderColKey);
            } else {
                proxyState.checkValidObject(value);
                // Writes through the table with the trailing true that marks a default value; the
                // linked key is read from the folder's own proxy state, which is why value must be
                // managed by this point.
                row.getTable().setLink(columnInfo.folderColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // Normal path: the realm must still be open and valid before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.folderColKey);
        } else {
            // Unlike the construction branch, an unmanaged value is not copied in here; it goes
            // straight to checkValidObject before its object key is read.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.folderColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * String cells can be read as null directly, so no separate null test is needed; name is not a
     * required column, so null is a legal stored value.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Same two-path pattern as the other scalar setters: construction writes go through the table
     * with the default flag when defaults are accepted, later writes go through the row after the
     * validity check. Null stores a null cell rather than an empty string.
     */
    @Override
    public void realmSet$name(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The construction branch writes by table, column key and object key instead of
            // through the row, so the default flag can be passed along with the value.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Outside construction every write starts with a validity check, so a closed realm or
        // deleted object throws before anything changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
        }
    }

    /**
     * Boxed so that a null cell reads as null; for example a stored 1048576 returns Long 1048576,
     * and a null cell returns null rather than 0.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.Long realmGet$fileSize() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.fileSizeColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.fileSizeColKey);
    }

    /**
     * A null value nulls the cell instead of writing 0, so null and 0 stay distinguishable on
     * read; a non-null Long is unboxed for setLong.
     */
    @Override
    public void realmSet$fileSize(java.lang.Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileSizeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.fileSizeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileSizeColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.fileSizeColKey, value);
        }
    }

    /**
     * Dates are stored as timestamps in a nullable column; a null cell returns null instead of a
     * Date.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$modifiedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modifiedDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.modifiedDateColKey);
    }

    /**
     * Writes a timestamp cell or clears it; before construction finishes and while defaults are
     * not accepted, the call is a no-op.
     */
    @Override
    public void realmSet$modifiedDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modifiedDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.modifiedDateColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modifiedDateColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.modifiedDateColKey, value);
        }
    }

    /**
     * Same link pattern as folder: null for an empty link, otherwise a UserFileType object for the
     * linked row obtained from the realm.
     */
    @Override
    @SuppressWarnings("cast")
    public ru.zalrora.mmbbase.common.realm.model.file.UserFileType realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.typeColKey)) {
            return null;
        }
        return (ru.zalrora.mmbbase.common.realm.model.file.UserFileType) proxyState.getRealm$realm().get(ru.zalrora.mmbbase.common.realm.model.file.UserFileType.class, proxyState.getRow$realm().getLink(columnInfo.typeColKey), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$folder for the type link, including the excluded-field check that lets a
     * JSON type value override a construction-time default.
     */
    @Override
    public void realmSet$type(ru.zalrora.mmbbase.common.realm.model.file.UserFileType value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Checked only in the construction branch; after construction an excluded field is
            // written like any other.
            if (proxyState.getExcludeFields$realm().contains("type")) {
                return;
            }
            // An unmanaged type object is copied in, or an existing one with the same key updated,
            // so it has an object key to link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.typeColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.typeColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.typeColKey);
        } else {
            proxyState.checkValidObject(value);
            // Links to the row of an already managed and validated type object; an unmanaged one
            // is not copied in on this path.
            proxyState.getRow$realm().setLink(columnInfo.typeColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Nullable integer read; a null cell returns null, not 0.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.Long realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.durationColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.durationColKey);
    }

    /**
     * Stores the long or clears the cell; during construction only when defaults are accepted,
     * otherwise silently ignored.
     */
    @Override
    public void realmSet$duration(java.lang.Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.durationColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.durationColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.durationColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.durationColKey, value);
        }
    }

    /**
     * Nullable timestamp read; the null test keeps a missing date from turning into a Date object.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$createdDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createdDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdDateColKey);
    }

    /**
     * Writes or clears the timestamp; unlike the link setters, scalar setters never consult the
     * excluded-field list, even during construction.
     */
    @Override
    public void realmSet$createdDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.createdDateColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdDateColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.createdDateColKey, value);
        }
    }

    /**
     * Nullable timestamp read in the same way as createdDate.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$filmingDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.filmingDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.filmingDateColKey);
    }

    /**
     * Same write pattern as the other date setters; a null Date clears the cell.
     */
    @Override
    public void realmSet$filmingDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.filmingDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.filmingDateColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.filmingDateColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.filmingDateColKey, value);
        }
    }

    /**
     * Nullable string read; null comes back as null, an empty string as an empty string.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    /**
     * Writes or nulls the string cell; during construction only when the context accepts defaults.
     */
    @Override
    public void realmSet$title(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
        }
    }

    /**
     * Nullable string read with no extra checks beyond realm validity.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$artist() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.artistColKey);
    }

    /**
     * Writes or nulls the string cell, with the same construction-time gating as the other
     * strings.
     */
    @Override
    public void realmSet$artist(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.artistColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.artistColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.artistColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.artistColKey, value);
        }
    }

    /**
     * Returns the stored string as is; no parsing or validation of its contents happens here.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$convertStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.convertStatusColKey);
    }

    /**
     * Stores whatever string is given; the proxy places no restriction on its values.
     */
    @Override
    public void realmSet$convertStatus(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.convertStatusColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.convertStatusColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.convertStatusColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.convertStatusColKey, value);
        }
    }

    /**
     * Nullable boolean with three states, true, false and null, so a Boolean is returned and a
     * null cell stays distinguishable from false.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.Boolean realmGet$hasThumbnail() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hasThumbnailColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasThumbnailColKey);
    }

    /**
     * A null Boolean clears the cell; a non-null one is unboxed for setBoolean.
     */
    @Override
    public void realmSet$hasThumbnail(java.lang.Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hasThumbnailColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.hasThumbnailColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hasThumbnailColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.hasThumbnailColKey, value);
        }
    }

    /**
     * Nullable integer read, boxed; null stays null rather than becoming 0.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.Long realmGet$convertedFileSize() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.convertedFileSizeColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.convertedFileSizeColKey);
    }

    /**
     * Writes or clears the integer; same gating as fileSize.
     */
    @Override
    public void realmSet$convertedFileSize(java.lang.Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.convertedFileSizeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.convertedFileSizeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.convertedFileSizeColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.convertedFileSizeColKey, value);
        }
    }

    /**
     * Nullable boolean read; a null cell returns null, so callers must not unbox without checking.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.Boolean realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.deletedColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
    }

    /**
     * Writes or clears the boolean; a null argument nulls the cell rather than storing false.
     */
    @Override
    public void realmSet$deleted(java.lang.Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deletedColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.deletedColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deletedColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.deletedColKey, value);
        }
    }

    /**
     * shared is a required column, so a cell always holds a value and the primitive is returned
     * without a null test.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$shared() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.sharedColKey);
    }

    /**
     * No null branch, because the argument is primitive; the construction path still honours the
     * default-value flag.
     */
    @Override
    public void realmSet$shared(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.sharedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.sharedColKey, value);
    }

    /**
     * Required boolean column, read as a primitive with no null test.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$virtual() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.virtualColKey);
    }

    /**
     * Primitive write; during construction it is dropped when the context does not accept
     * defaults.
     */
    @Override
    public void realmSet$virtual(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.virtualColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.virtualColKey, value);
    }

    /**
     * Nullable string read.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$publink() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.publinkColKey);
    }

    /**
     * Writes or nulls the string; the content is stored unchanged.
     */
    @Override
    public void realmSet$publink(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.publinkColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.publinkColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.publinkColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.publinkColKey, value);
        }
    }

    /**
     * Returned as the stored string; the proxy does not parse it into numbers.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$geoCoordinates() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.geoCoordinatesColKey);
    }

    /**
     * Stored as a plain string; any format is kept as given.
     */
    @Override
    public void realmSet$geoCoordinates(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.geoCoordinatesColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.geoCoordinatesColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.geoCoordinatesColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.geoCoordinatesColKey, value);
        }
    }

    /**
     * Nullable string read.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$geoPlace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.geoPlaceColKey);
    }

    /**
     * Writes or nulls the string cell with the usual construction-time gating.
     */
    @Override
    public void realmSet$geoPlace(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.geoPlaceColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.geoPlaceColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.geoPlaceColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.geoPlaceColKey, value);
        }
    }

    /**
     * Nullable string read.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$geoLocation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.geoLocationColKey);
    }

    /**
     * Writes or nulls the string cell with the usual construction-time gating.
     */
    @Override
    public void realmSet$geoLocation(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.geoLocationColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.geoLocationColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.geoLocationColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.geoLocationColKey, value);
        }
    }

    /**
     * Required boolean column: always has a value, so no null test.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$existsTag() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.existsTagColKey);
    }

    /**
     * Primitive boolean write; there is no way to store null in this column.
     */
    @Override
    public void realmSet$existsTag(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.existsTagColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.existsTagColKey, value);
    }

    /**
     * Nullable timestamp; null when no date is stored.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$deleteDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.deleteDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.deleteDateColKey);
    }

    /**
     * Writes or clears the timestamp cell.
     */
    @Override
    public void realmSet$deleteDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deleteDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.deleteDateColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deleteDateColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.deleteDateColKey, value);
        }
    }

    /**
     * Nullable string read; the hash text is returned as stored.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$md5Hash() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.md5HashColKey);
    }

    /**
     * Stores the string unchanged; the proxy neither computes nor checks a hash.
     */
    @Override
    public void realmSet$md5Hash(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.md5HashColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.md5HashColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.md5HashColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.md5HashColKey, value);
        }
    }

    /**
     * Nullable string read.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$md5HashOriginal() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.md5HashOriginalColKey);
    }

    /**
     * Writes or nulls the string; independent of md5Hash and md5HashConverted, which live in their
     * own columns.
     */
    @Override
    public void realmSet$md5HashOriginal(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.md5HashOriginalColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.md5HashOriginalColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.md5HashOriginalColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.md5HashOriginalColKey, value);
        }
    }

    /**
     * Nullable string read.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$md5HashConverted() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.md5HashConvertedColKey);
    }

    /**
     * Writes or nulls the string cell with the usual construction-time gating.
     */
    @Override
    public void realmSet$md5HashConverted(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.md5HashConvertedColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.md5HashConvertedColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.md5HashConvertedColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.md5HashConvertedColKey, value);
        }
    }

    /**
     * Nullable string read.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$src() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.srcColKey);
    }

    /**
     * Writes or nulls the string cell with the usual construction-time gating.
     */
    @Override
    public void realmSet$src(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.srcColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.srcColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.srcColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.srcColKey, value);
        }
    }

    /**
     * Nullable string read; returned as stored, with no file system access.
     */
    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$offlinePath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.offlinePathColKey);
    }

    /**
     * Stores the path text only; nothing on disk is touched.
     */
    @Override
    public void realmSet$offlinePath(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.offlinePathColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.offlinePathColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.offlinePathColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.offlinePathColKey, value);
        }
    }

    /**
     * Required boolean column read as a primitive.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$local() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.localColKey);
    }

    /**
     * Primitive boolean write with the usual construction-time gating.
     */
    @Override
    public void realmSet$local(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.localColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.localColKey, value);
    }

    /**
     * Nullable timestamp read; this column is separate from createdDate and is not derived from it
     * here.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$createdDateDay() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createdDateDayColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdDateDayColKey);
    }

    /**
     * Writes the given date as is; nothing in this proxy computes it from createdDate.
     */
    @Override
    public void realmSet$createdDateDay(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdDateDayColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.createdDateDayColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdDateDayColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.createdDateDayColKey, value);
        }
    }

    /**
     * Nullable timestamp read.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$createdDateMonth() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createdDateMonthColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdDateMonthColKey);
    }

    /**
     * Writes or clears the timestamp; the value is stored exactly as passed in.
     */
    @Override
    public void realmSet$createdDateMonth(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdDateMonthColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.createdDateMonthColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdDateMonthColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.createdDateMonthColKey, value);
        }
    }

    /**
     * Nullable timestamp read.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$filmingDateDay() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.filmingDateDayColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.filmingDateDayColKey);
    }

    /**
     * Writes or clears the timestamp with the usual construction-time gating.
     */
    @Override
    public void realmSet$filmingDateDay(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.filmingDateDayColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.filmingDateDayColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.filmingDateDayColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.filmingDateDayColKey, value);
        }
    }

    /**
     * Nullable timestamp read.
     */
    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$filmingDateMonth() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.filmingDateMonthColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.filmingDateMonthColKey);
    }

    /**
     * Writes or clears the timestamp with the usual construction-time gating.
     */
    @Override
    public void realmSet$filmingDateMonth(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.filmingDateMonthColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.filmingDateMonthColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.filmingDateMonthColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.filmingDateMonthColKey, value);
        }
    }

    /**
     * Required integer column, returned as a primitive long; the cast leaves the value unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$createdDateDays() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdDateDaysColKey);
    }

    /**
     * Primitive long write; any long value, negative ones included, is stored as given.
     */
    @Override
    public void realmSet$createdDateDays(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createdDateDaysColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createdDateDaysColKey, value);
    }

    /**
     * Required integer column read as a primitive.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$filmingDateDays() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.filmingDateDaysColKey);
    }

    /**
     * Primitive long write with the usual construction-time gating.
     */
    @Override
    public void realmSet$filmingDateDays(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.filmingDateDaysColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.filmingDateDaysColKey, value);
    }

    /**
     * Required integer column read as a primitive; it is not linked to createdDate by this proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$createdDateMillis() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdDateMillisColKey);
    }

    /**
     * Stores the long as given; no conversion from a Date happens here.
     */
    @Override
    public void realmSet$createdDateMillis(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createdDateMillisColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createdDateMillisColKey, value);
    }

    /**
     * Required integer column read as a primitive.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$filmingDateMillis() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.filmingDateMillisColKey);
    }

    /**
     * Primitive long write with the usual construction-time gating.
     */
    @Override
    public void realmSet$filmingDateMillis(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.filmingDateMillisColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.filmingDateMillisColKey, value);
    }

    /**
     * Describes the table layout this class expects: the class name, then each persisted property
     * with its type and flags. Flags after the type are primary key, indexed and required;
     * required columns are exactly those with primitive accessors, and links name their target
     * class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Reserves room for 37 persisted properties and no computed ones; the count must match the
        // properties added below and the super call in UserFileColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "UserFile", false, 37, 0);
        // id is the primary key and not required, so null is a legal key; that is why lookups
        // elsewhere switch to findFirstNull when id is null.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, false);
        // Links point at classes by internal name; the UserFolder table must exist in the same
        // schema.
        builder.addPersistedLinkProperty(NO_ALIAS, "folder", RealmFieldType.OBJECT, "UserFolder");
        // Not required, so null strings are allowed and stored as null cells.
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "fileSize", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "modifiedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "type", RealmFieldType.OBJECT, "UserFileType");
        builder.addPersistedProperty(NO_ALIAS, "duration", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "createdDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "filmingDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "artist", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "convertStatus", RealmFieldType.STRING, false, false, false);
        // hasThumbnail and deleted are nullable booleans, which is why they use Boolean accessors.
        builder.addPersistedProperty(NO_ALIAS, "hasThumbnail", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "convertedFileSize", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "deleted", RealmFieldType.BOOLEAN, false, false, false);
        // shared, virtual, existsTag and local are required booleans; a JSON null for any of them
        // throws instead of being stored.
        builder.addPersistedProperty(NO_ALIAS, "shared", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "virtual", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "publink", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "geoCoordinates", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "geoPlace", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "geoLocation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "existsTag", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "deleteDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "md5Hash", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "md5HashOriginal", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "md5HashConverted", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "src", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "offlinePath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "local", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "createdDateDay", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "createdDateMonth", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "filmingDateDay", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "filmingDateMonth", RealmFieldType.DATE, false, false, false);
        // The four day and millis counters are required integers and use primitive long accessors.
        builder.addPersistedProperty(NO_ALIAS, "createdDateDays", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "filmingDateDays", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "createdDateMillis", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "filmingDateMillis", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single prebuilt description rather than creating a new one each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info against an actual schema; keys come from that schema, not from the
     * expected description.
     */
    public static UserFileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserFileColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal class name used for the table and the schema lookup.
     */
    public static String getSimpleClassName() {
        return "UserFile";
    }

    /**
     * Exposes the same internal class name as a constant for code that needs it without calling a
     * method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UserFile";
    }

    /**
     * Loads one UserFile from a JSON object. With update on, an existing row with the same id is
     * wrapped and modified; otherwise a new row is created, which requires an id key. Each key
     * present in the JSON is then applied through the setters, and keys absent from it leave the
     * row as it is. Nested folder and type objects are loaded recursively with the same update
     * flag.
     */
    @SuppressWarnings("cast")
    public static ru.zalrora.mmbbase.common.realm.model.file.UserFile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // At most two names, folder and type, can ever be added, hence the capacity.
        final List<String> excludeFields = new ArrayList<String>(2);
        ru.zalrora.mmbbase.common.realm.model.file.UserFile obj = null;
        if (update) {
            Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class);
            UserFileColumnInfo columnInfo = (UserFileColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json isNull is also true when the key is absent, so a JSON without id still
            // looks for a row with a null id here; if none exists, the has check further down
            // throws.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                // getLong throws JSONException when the value cannot be read as a number; for
                // example "id": 42 looks for the row whose key is 42.
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            // A match is wrapped in a proxy over the existing row; otherwise obj stays null and a
            // new row is created below.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are off and no fields are excluded, so nothing is written during
                    // construction; the finally clears the context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is off or no row matched the id.
        if (obj == null) {
            // Excluding folder and type keeps the link setters from writing construction-time
            // values for links the JSON is about to set.
            if (json.has("folder")) {
                excludeFields.add("folder");
            }
            if (json.has("type")) {
                excludeFields.add("type");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id creates the row with a null primary key; the true lets
                    // construction-time values be written except for excluded fields.
                    obj = (io.realm.ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxy) realm.createObjectInternal(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxy) realm.createObjectInternal(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // A new row cannot be created without a key, so missing id is rejected even when
                // every other field is valid.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // has is true for a present key even when its value is null, so the inner isNull check
        // decides between clearing the link and loading a folder.
        if (json.has("folder")) {
            if (json.isNull("folder")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$folder(null);
            } else {
                // The nested object goes through the UserFolder loader with the same update flag;
                // getJSONObject throws JSONException when the value is not an object.
                ru.zalrora.mmbbase.common.realm.model.file.UserFolder folderObj = ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("folder"), update);
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$folder(folderObj);
            }
        }
        // Present and null stores null; present and non-null stores the string; absent leaves the
        // stored name unchanged.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        // The long read here is boxed into the nullable setter; absent keeps the old size when
        // updating.
        if (json.has("fileSize")) {
            if (json.isNull("fileSize")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$fileSize(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$fileSize((long) json.getLong("fileSize"));
            }
        }
        if (json.has("modifiedDate")) {
            if (json.isNull("modifiedDate")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$modifiedDate(null);
            } else {
                // A string is handed to JsonUtils.stringToDate; anything else is read with getLong
                // as milliseconds since the epoch, so 0 becomes the epoch itself.
                Object timestamp = json.get("modifiedDate");
                if (timestamp instanceof String) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$modifiedDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$modifiedDate(new Date(json.getLong("modifiedDate")));
                }
            }
        }
        // Handled like folder: null clears the link, an object is loaded through the UserFileType
        // loader with the same update flag.
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ru.zalrora.mmbbase.common.realm.model.file.UserFileType typeObj = ru_zalrora_mmbbase_common_realm_model_file_UserFileTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("type"), update);
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$type(typeObj);
            }
        }
        // Nullable integer: null clears the cell, a number is stored as a long.
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$duration(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$duration((long) json.getLong("duration"));
            }
        }
        // Same date handling as modifiedDate: text goes through stringToDate, a number is taken as
        // epoch milliseconds.
        if (json.has("createdDate")) {
            if (json.isNull("createdDate")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$createdDate(null);
            } else {
                Object timestamp = json.get("createdDate");
                if (timestamp instanceof String) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$createdDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$createdDate(new Date(json.getLong("createdDate")));
                }
            }
        }
        // Same date handling as modifiedDate.
        if (json.has("filmingDate")) {
            if (json.isNull("filmingDate")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$filmingDate(null);
            } else {
                Object timestamp = json.get("filmingDate");
                if (timestamp instanceof String) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$filmingDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$filmingDate(new Date(json.getLong("filmingDate")));
                }
            }
        }
        // Nullable string: null stores null, anything else goes through getString.
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        // Nullable string handled like title.
        if (json.has("artist")) {
            if (json.isNull("artist")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$artist(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$artist((String) json.getString("artist"));
            }
        }
        // Nullable string handled like title; the text is stored unchanged.
        if (json.has("convertStatus")) {
            if (json.isNull("convertStatus")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$convertStatus(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$convertStatus((String) json.getString("convertStatus"));
            }
        }
        // Nullable boolean: null clears the cell, otherwise getBoolean supplies the value.
        if (json.has("hasThumbnail")) {
            if (json.isNull("hasThumbnail")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$hasThumbnail(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$hasThumbnail((boolean) json.getBoolean("hasThumbnail"));
            }
        }
        // Nullable integer handled like fileSize.
        if (json.has("convertedFileSize")) {
            if (json.isNull("convertedFileSize")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$convertedFileSize(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$convertedFileSize((long) json.getLong("convertedFileSize"));
            }
        }
        // Nullable boolean handled like hasThumbnail.
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$deleted(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$deleted((boolean) json.getBoolean("deleted"));
            }
        }
        // Required column: an explicit null is rejected, while an absent key leaves the stored
        // value alone.
        if (json.has("shared")) {
            if (json.isNull("shared")) {
                // Thrown after the row was already created or found, so fields set earlier in this
                // method have already been written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'shared' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$shared((boolean) json.getBoolean("shared"));
            }
        }
        // Required boolean handled like shared.
        if (json.has("virtual")) {
            if (json.isNull("virtual")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'virtual' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$virtual((boolean) json.getBoolean("virtual"));
            }
        }
        // Nullable string handled like title.
        if (json.has("publink")) {
            if (json.isNull("publink")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$publink(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$publink((String) json.getString("publink"));
            }
        }
        // Nullable string handled like title.
        if (json.has("geoCoordinates")) {
            if (json.isNull("geoCoordinates")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$geoCoordinates(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$geoCoordinates((String) json.getString("geoCoordinates"));
            }
        }
        // Nullable string handled like title.
        if (json.has("geoPlace")) {
            if (json.isNull("geoPlace")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$geoPlace(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$geoPlace((String) json.getString("geoPlace"));
            }
        }
        // Nullable string handled like title.
        if (json.has("geoLocation")) {
            if (json.isNull("geoLocation")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$geoLocation(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$geoLocation((String) json.getString("geoLocation"));
            }
        }
        // Required boolean handled like shared: explicit null throws.
        if (json.has("existsTag")) {
            if (json.isNull("existsTag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'existsTag' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$existsTag((boolean) json.getBoolean("existsTag"));
            }
        }
        // Nullable date handled like modifiedDate.
        if (json.has("deleteDate")) {
            if (json.isNull("deleteDate")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$deleteDate(null);
            } else {
                Object timestamp = json.get("deleteDate");
                if (timestamp instanceof String) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$deleteDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$deleteDate(new Date(json.getLong("deleteDate")));
                }
            }
        }
        // Nullable string handled like title.
        if (json.has("md5Hash")) {
            if (json.isNull("md5Hash")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$md5Hash(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$md5Hash((String) json.getString("md5Hash"));
            }
        }
        // Nullable string handled like title.
        if (json.has("md5HashOriginal")) {
            if (json.isNull("md5HashOriginal")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$md5HashOriginal(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$md5HashOriginal((String) json.getString("md5HashOriginal"));
            }
        }
        // Nullable string handled like title.
        if (json.has("md5HashConverted")) {
            if (json.isNull("md5HashConverted")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$md5HashConverted(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$md5HashConverted((String) json.getString("md5HashConverted"));
            }
        }
        // Nullable string handled like title.
        if (json.has("src")) {
            if (json.isNull("src")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$src(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$src((String) json.getString("src"));
            }
        }
        // Nullable string handled like title.
        if (json.has("offlinePath")) {
            if (json.isNull("offlinePath")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$offlinePath(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$offlinePath((String) json.getString("offlinePath"));
            }
        }
        // Required boolean handled like shared: explicit null throws.
        if (json.has("local")) {
            if (json.isNull("local")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'local' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$local((boolean) json.getBoolean("local"));
            }
        }
        // Nullable date handled like modifiedDate.
        if (json.has("createdDateDay")) {
            if (json.isNull("createdDateDay")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$createdDateDay(null);
            } else {
                Object timestamp = json.get("createdDateDay");
                if (timestamp instanceof String) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$createdDateDay(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$createdDateDay(new Date(json.getLong("createdDateDay")));
                }
            }
        }
        // Nullable date handled like modifiedDate.
        if (json.has("createdDateMonth")) {
            if (json.isNull("createdDateMonth")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$createdDateMonth(null);
            } else {
                Object timestamp = json.get("createdDateMonth");
                if (timestamp instanceof String) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$createdDateMonth(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$createdDateMonth(new Date(json.getLong("createdDateMonth")));
                }
            }
        }
        // Nullable date handled like modifiedDate.
        if (json.has("filmingDateDay")) {
            if (json.isNull("filmingDateDay")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$filmingDateDay(null);
            } else {
                Object timestamp = json.get("filmingDateDay");
                if (timestamp instanceof String) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$filmingDateDay(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$filmingDateDay(new Date(json.getLong("filmingDateDay")));
                }
            }
        }
        // Nullable date handled like modifiedDate.
        if (json.has("filmingDateMonth")) {
            if (json.isNull("filmingDateMonth")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$filmingDateMonth(null);
            } else {
                Object timestamp = json.get("filmingDateMonth");
                if (timestamp instanceof String) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$filmingDateMonth(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$filmingDateMonth(new Date(json.getLong("filmingDateMonth")));
                }
            }
        }
        // Required integer: explicit null throws, a number is stored as a long.
        if (json.has("createdDateDays")) {
            if (json.isNull("createdDateDays")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdDateDays' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$createdDateDays((long) json.getLong("createdDateDays"));
            }
        }
        // Required integer handled like createdDateDays.
        if (json.has("filmingDateDays")) {
            if (json.isNull("filmingDateDays")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'filmingDateDays' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$filmingDateDays((long) json.getLong("filmingDateDays"));
            }
        }
        // Required integer handled like createdDateDays.
        if (json.has("createdDateMillis")) {
            if (json.isNull("createdDateMillis")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdDateMillis' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$createdDateMillis((long) json.getLong("createdDateMillis"));
            }
        }
        // Required integer handled like createdDateDays.
        if (json.has("filmingDateMillis")) {
            if (json.isNull("filmingDateMillis")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'filmingDateMillis' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj).realmSet$filmingDateMillis((long) json.getLong("filmingDateMillis"));
            }
        }
        // The returned object is the managed proxy over the new or updated row.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged UserFile, then stores it with
     * copyToRealmOrUpdate, so an existing row with the same id is updated rather than duplicated.
     * Unknown names are skipped, nested folder and type objects are read from the same reader, and
     * the id key must appear somewhere in the object.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ru.zalrora.mmbbase.common.realm.model.file.UserFile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain, unmanaged UserFile; the interface cast below gives access to its realmSet$
        // accessors.
        ru.zalrora.mmbbase.common.realm.model.file.UserFile obj = new ru.zalrora.mmbbase.common.realm.model.file.UserFile();
        final ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface objProxy = (ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        // Set when id is seen at any position, since JSON object keys arrive in no fixed order.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token must be consumed with skipValue before the next name, or the reader
                // would stay on it and nextName would fail.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    // Recorded as a null key; the id was still present, so jsonHasPrimaryKey is
                    // set.
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("folder")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$folder(null);
                } else {
                    // The nested reader call consumes the whole folder object, leaving the stream
                    // at the next name of this object.
                    ru.zalrora.mmbbase.common.realm.model.file.UserFolder folderObj = ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$folder(folderObj);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("fileSize")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileSize((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileSize(null);
                }
            } else if (name.equals("modifiedDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$modifiedDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Values of -1 or less leave the field unset: -5 is consumed by nextLong and
                    // dropped, while 0 becomes the epoch date.
                    if (timestamp > -1) {
                        objProxy.realmSet$modifiedDate(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and converted by JsonUtils.stringToDate.
                    objProxy.realmSet$modifiedDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                } else {
                    // Reads the nested type object from the same stream, as for folder.
                    ru.zalrora.mmbbase.common.realm.model.file.UserFileType typeObj = ru_zalrora_mmbbase_common_realm_model_file_UserFileTypeRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$type(typeObj);
                }
            } else if (name.equals("duration")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$duration((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$duration(null);
                }
            } else if (name.equals("createdDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$createdDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$createdDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("filmingDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$filmingDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$filmingDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$filmingDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                }
            } else if (name.equals("artist")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$artist((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$artist(null);
                }
            } else if (name.equals("convertStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$convertStatus((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$convertStatus(null);
                }
            } else if (name.equals("hasThumbnail")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The primitive from nextBoolean is boxed into the nullable setter.
                    objProxy.realmSet$hasThumbnail((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$hasThumbnail(null);
                }
            } else if (name.equals("convertedFileSize")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$convertedFileSize((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$convertedFileSize(null);
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$deleted((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$deleted(null);
                }
            } else if (name.equals("shared")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed before throwing, though the exception ends parsing of
                    // the whole object anyway.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shared' to null.");
                } else {
                    objProxy.realmSet$shared((boolean) reader.nextBoolean());
                }
            } else if (name.equals("virtual")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'virtual' to null.");
                } else {
                    objProxy.realmSet$virtual((boolean) reader.nextBoolean());
                }
            } else if (name.equals("publink")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$publink((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$publink(null);
                }
            } else if (name.equals("geoCoordinates")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$geoCoordinates((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$geoCoordinates(null);
                }
            } else if (name.equals("geoPlace")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$geoPlace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$geoPlace(null);
                }
            } else if (name.equals("geoLocation")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$geoLocation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$geoLocation(null);
                }
            } else if (name.equals("existsTag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'existsTag' to null.");
                } else {
                    objProxy.realmSet$existsTag((boolean) reader.nextBoolean());
                }
            } else if (name.equals("deleteDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$deleteDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same rule as modifiedDate: a timestamp of -1 or less is consumed and
                    // ignored.
                    if (timestamp > -1) {
                        objProxy.realmSet$deleteDate(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$deleteDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("md5Hash")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$md5Hash((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$md5Hash(null);
                }
            } else if (name.equals("md5HashOriginal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$md5HashOriginal((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$md5HashOriginal(null);
                }
            } else if (name.equals("md5HashConverted")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$md5HashConverted((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$md5HashConverted(null);
                }
            } else if (name.equals("src")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$src((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$src(null);
                }
            } else if (name.equals("offlinePath")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$offlinePath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$offlinePath(null);
                }
            } else if (name.equals("local")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'local' to null.");
                } else {
                    objProxy.realmSet$local((boolean) reader.nextBoolean());
                }
            } else if (name.equals("createdDateDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdDateDay(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same rule as modifiedDate: a timestamp of -1 or less is consumed and
                    // ignored.
                    if (timestamp > -1) {
                        objProxy.realmSet$createdDateDay(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$createdDateDay(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("createdDateMonth")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdDateMonth(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same rule as modifiedDate: a timestamp of -1 or less is consumed and
                    // ignored.
                    if (timestamp > -1) {
                        objProxy.realmSet$createdDateMonth(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$createdDateMonth(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("filmingDateDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$filmingDateDay(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same rule as modifiedDate: a timestamp of -1 or less is consumed and
                    // ignored.
                    if (timestamp > -1) {
                        objProxy.realmSet$filmingDateDay(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$filmingDateDay(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("filmingDateMonth")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$filmingDateMonth(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same rule as modifiedDate: a timestamp of -1 or less is consumed and
                    // ignored.
                    if (timestamp > -1) {
                        objProxy.realmSet$filmingDateMonth(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$filmingDateMonth(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("createdDateDays")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // Required integer: a JSON null aborts parsing with this exception.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdDateDays' to null.");
                } else {
                    objProxy.realmSet$createdDateDays((long) reader.nextLong());
                }
            } else if (name.equals("filmingDateDays")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'filmingDateDays' to null.");
                } else {
                    objProxy.realmSet$filmingDateDays((long) reader.nextLong());
                }
            } else if (name.equals("createdDateMillis")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdDateMillis' to null.");
                } else {
                    objProxy.realmSet$createdDateMillis((long) reader.nextLong());
                }
            } else if (name.equals("filmingDateMillis")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'filmingDateMillis' to null.");
                } else {
                    objProxy.realmSet$filmingDateMillis((long) reader.nextLong());
                }
            } else {
                // skipValue also consumes a whole nested object or array, so unknown structured
                // values do not derail parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader after this object for the caller.
        reader.endObject();
        // Checked only after the whole object is read, so a missing id is reported after all other
        // values were consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object is copied in, or an existing row with the same id updated, and the
        // managed result returned.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy: the context is filled, the constructor injects from
     * it, and the context is cleared again so the next construction does not reuse it.
     */
    static ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class), false, Collections.<String>emptyList());
        ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxy obj = new ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed UserFile for the given object. A live object already in this realm is
     * returned as is; one from another thread is rejected; an object copied earlier in this run
     * comes from the cache; otherwise, with update on and a matching id, the existing row is
     * overwritten by update, else a new row is made by copy.
     */
    public static ru.zalrora.mmbbase.common.realm.model.file.UserFile copyOrUpdate(Realm realm, UserFileColumnInfo columnInfo, ru.zalrora.mmbbase.common.realm.model.file.UserFile object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A managed object from a realm on another thread cannot be read here, so it is
                // rejected before any copy starts.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this realm, so nothing is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies and breaks cycles: an object
        // reached again through links returns its first copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ru.zalrora.mmbbase.common.realm.model.file.UserFile) cachedRealmObject;
        }

        ru.zalrora.mmbbase.common.realm.model.file.UserFile realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            Object value = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id();
            // A null id looks up the row whose key is null, matching the nullable primary key in
            // the schema.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // No matching row: fall back to copy, which still receives the original update
                // flag for its links.
                canUpdate = false;
            } else {
                try {
                    // The proxy over the existing row is cached before update runs, so links that
                    // lead back to this object resolve to it instead of recursing.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites every column of the found row; copy creates a fresh row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an object: every scalar column is staged in an OsObjectBuilder, the
     * row is created with them, wrapped in a proxy and cached, and only then are the folder and
     * type links set, each through the cache or a recursive copyOrUpdate.
     */
    public static ru.zalrora.mmbbase.common.realm.model.file.UserFile copy(Realm realm, UserFileColumnInfo columnInfo, ru.zalrora.mmbbase.common.realm.model.file.UserFile newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ru.zalrora.mmbbase.common.realm.model.file.UserFile) cachedRealmObject;
        }

        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class);
        // The import flags are passed to the builder, which applies them when the row is written.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.nameColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$name());
        builder.addInteger(columnInfo.fileSizeColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$fileSize());
        builder.addDate(columnInfo.modifiedDateColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$modifiedDate());
        builder.addInteger(columnInfo.durationColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$duration());
        builder.addDate(columnInfo.createdDateColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$createdDate());
        builder.addDate(columnInfo.filmingDateColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$filmingDate());
        builder.addString(columnInfo.titleColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$title());
        builder.addString(columnInfo.artistColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$artist());
        builder.addString(columnInfo.convertStatusColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$convertStatus());
        builder.addBoolean(columnInfo.hasThumbnailColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$hasThumbnail());
        builder.addInteger(columnInfo.convertedFileSizeColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$convertedFileSize());
        builder.addBoolean(columnInfo.deletedColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$deleted());
        builder.addBoolean(columnInfo.sharedColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$shared());
        builder.addBoolean(columnInfo.virtualColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$virtual());
        builder.addString(columnInfo.publinkColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$publink());
        builder.addString(columnInfo.geoCoordinatesColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$geoCoordinates());
        builder.addString(columnInfo.geoPlaceColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$geoPlace());
        builder.addString(columnInfo.geoLocationColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$geoLocation());
        builder.addBoolean(columnInfo.existsTagColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$existsTag());
        builder.addDate(columnInfo.deleteDateColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$deleteDate());
        builder.addString(columnInfo.md5HashColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$md5Hash());
        builder.addString(columnInfo.md5HashOriginalColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$md5HashOriginal());
        builder.addString(columnInfo.md5HashConvertedColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$md5HashConverted());
        builder.addString(columnInfo.srcColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$src());
        builder.addString(columnInfo.offlinePathColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$offlinePath());
        builder.addBoolean(columnInfo.localColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$local());
        builder.addDate(columnInfo.createdDateDayColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$createdDateDay());
        builder.addDate(columnInfo.createdDateMonthColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$createdDateMonth());
        builder.addDate(columnInfo.filmingDateDayColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$filmingDateDay());
        builder.addDate(columnInfo.filmingDateMonthColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$filmingDateMonth());
        builder.addInteger(columnInfo.createdDateDaysColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$createdDateDays());
        builder.addInteger(columnInfo.filmingDateDaysColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$filmingDateDays());
        builder.addInteger(columnInfo.createdDateMillisColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$createdDateMillis());
        builder.addInteger(columnInfo.filmingDateMillisColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$filmingDateMillis());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Wraps the new row through the object context, with defaults off and no excluded fields.
        ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally set any object references
        // (if they are not already in the cache).
        ru.zalrora.mmbbase.common.realm.model.file.UserFolder folderObj = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$folder();
        // A null folder clears the link; otherwise an already copied folder is reused, or the
        // folder is copied or updated with the same update flag and linked.
        if (folderObj == null) {
            ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) realmObjectCopy).realmSet$folder(null);
        } else {
            // The cache holds proxies keyed by source object; the cast relies on the folder entry
            // being a UserFolder copy.
            ru.zalrora.mmbbase.common.realm.model.file.UserFolder cachefolder = (ru.zalrora.mmbbase.common.realm.model.file.UserFolder) cache.get(folderObj);
            if (cachefolder != null) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) realmObjectCopy).realmSet$folder(cachefolder);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) realmObjectCopy).realmSet$folder(ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy.copyOrUpdate(realm, (ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy.UserFolderColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class), folderObj, update, cache, flags));
            }
        }
        ru.zalrora.mmbbase.common.realm.model.file.UserFileType typeObj = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject).realmGet$type();
        // Same link handling as folder, using the UserFileType helpers.
        if (typeObj == null) {
            ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) realmObjectCopy).realmSet$type(null);
        } else {
            ru.zalrora.mmbbase.common.realm.model.file.UserFileType cachetype = (ru.zalrora.mmbbase.common.realm.model.file.UserFileType) cache.get(typeObj);
            if (cachetype != null) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) realmObjectCopy).realmSet$type(cachetype);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) realmObjectCopy).realmSet$type(ru_zalrora_mmbbase_common_realm_model_file_UserFileTypeRealmProxy.copyOrUpdate(realm, (ru_zalrora_mmbbase_common_realm_model_file_UserFileTypeRealmProxy.UserFileTypeColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFileType.class), typeObj, update, cache, flags));
            }
        }
        // The managed copy is returned, not the source object.
        return realmObjectCopy;
    }

    /**
     * Writes one object as a new row through native calls and returns its object key. An object
     * already managed by this realm returns its key without writing; a second row with the same id
     * throws. Only non-null nullable values are written, since the new row starts empty, and
     * linked objects are inserted first unless the cache already has them.
     */
    public static long insert(Realm realm, ru.zalrora.mmbbase.common.realm.model.file.UserFile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // Managed, unfrozen and in a realm at the same path: the existing key is returned and
            // no column is written.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class);
        // The native pointer lets the static native setters below write cells directly, without
        // Row objects.
        long tableNativePtr = table.getNativePtr();
        UserFileColumnInfo columnInfo = (UserFileColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class);
        long pkColumnKey = columnInfo.idColKey;
        Object value = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id searches for the row with a null key, so two objects with null ids count as
        // duplicates.
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id());
        }
        // Only a key not already present gets a new row; for example inserting two objects with id
        // 7 creates the first and throws on the second.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // The object is cached before its links are followed, so a link cycle back to it finds
        // this row instead of inserting again.
        cache.put(object, rowIndex);
        ru.zalrora.mmbbase.common.realm.model.file.UserFolder folderObj = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$folder();
        if (folderObj != null) {
            Long cachefolder = cache.get(folderObj);
            // A folder not yet inserted in this run is inserted now and its key used; a folder
            // seen before reuses its cached key.
            if (cachefolder == null) {
                cachefolder = ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy.insert(realm, folderObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.folderColKey, rowIndex, cachefolder, false);
        }
        String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$name();
        // A null name is skipped rather than written, leaving the fresh row's cell in its initial
        // state.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        Number realmGet$fileSize = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$fileSize();
        if (realmGet$fileSize != null) {
            // Number is unboxed with longValue; null sizes are skipped like other nullable fields.
            Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, realmGet$fileSize.longValue(), false);
        }
        java.util.Date realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$modifiedDate();
        if (realmGet$modifiedDate != null) {
            // Dates are written as their millisecond value from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate.getTime(), false);
        }
        ru.zalrora.mmbbase.common.realm.model.file.UserFileType typeObj = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$type();
        if (typeObj != null) {
            Long cachetype = cache.get(typeObj);
            if (cachetype == null) {
                cachetype = ru_zalrora_mmbbase_common_realm_model_file_UserFileTypeRealmProxy.insert(realm, typeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.typeColKey, rowIndex, cachetype, false);
        }
        Number realmGet$duration = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$duration();
        if (realmGet$duration != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, realmGet$duration.longValue(), false);
        }
        java.util.Date realmGet$createdDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDate();
        if (realmGet$createdDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateColKey, rowIndex, realmGet$createdDate.getTime(), false);
        }
        java.util.Date realmGet$filmingDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDate();
        if (realmGet$filmingDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateColKey, rowIndex, realmGet$filmingDate.getTime(), false);
        }
        String realmGet$title = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        }
        String realmGet$artist = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$artist();
        if (realmGet$artist != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artistColKey, rowIndex, realmGet$artist, false);
        }
        String realmGet$convertStatus = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$convertStatus();
        if (realmGet$convertStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.convertStatusColKey, rowIndex, realmGet$convertStatus, false);
        }
        java.lang.Boolean realmGet$hasThumbnail = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$hasThumbnail();
        if (realmGet$hasThumbnail != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasThumbnailColKey, rowIndex, realmGet$hasThumbnail, false);
        }
        Number realmGet$convertedFileSize = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$convertedFileSize();
        if (realmGet$convertedFileSize != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.convertedFileSizeColKey, rowIndex, realmGet$convertedFileSize.longValue(), false);
        }
        Boolean realmGet$deleted = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$deleted();
        if (realmGet$deleted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, realmGet$deleted, false);
        }
        // Required booleans are written unconditionally because the primitive getters always have
        // a value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sharedColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$shared(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.virtualColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$virtual(), false);
        String realmGet$publink = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$publink();
        if (realmGet$publink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.publinkColKey, rowIndex, realmGet$publink, false);
        }
        String realmGet$geoCoordinates = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$geoCoordinates();
        if (realmGet$geoCoordinates != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geoCoordinatesColKey, rowIndex, realmGet$geoCoordinates, false);
        }
        String realmGet$geoPlace = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$geoPlace();
        if (realmGet$geoPlace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geoPlaceColKey, rowIndex, realmGet$geoPlace, false);
        }
        String realmGet$geoLocation = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$geoLocation();
        if (realmGet$geoLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geoLocationColKey, rowIndex, realmGet$geoLocation, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.existsTagColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$existsTag(), false);
        java.util.Date realmGet$deleteDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$deleteDate();
        if (realmGet$deleteDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.deleteDateColKey, rowIndex, realmGet$deleteDate.getTime(), false);
        }
        String realmGet$md5Hash = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$md5Hash();
        if (realmGet$md5Hash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.md5HashColKey, rowIndex, realmGet$md5Hash, false);
        }
        String realmGet$md5HashOriginal = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$md5HashOriginal();
        if (realmGet$md5HashOriginal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.md5HashOriginalColKey, rowIndex, realmGet$md5HashOriginal, false);
        }
        String realmGet$md5HashConverted = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$md5HashConverted();
        if (realmGet$md5HashConverted != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.md5HashConvertedColKey, rowIndex, realmGet$md5HashConverted, false);
        }
        String realmGet$src = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$src();
        if (realmGet$src != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.srcColKey, rowIndex, realmGet$src, false);
        }
        String realmGet$offlinePath = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$offlinePath();
        if (realmGet$offlinePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.offlinePathColKey, rowIndex, realmGet$offlinePath, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.localColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$local(), false);
        java.util.Date realmGet$createdDateDay = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateDay();
        if (realmGet$createdDateDay != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateDayColKey, rowIndex, realmGet$createdDateDay.getTime(), false);
        }
        java.util.Date realmGet$createdDateMonth = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateMonth();
        if (realmGet$createdDateMonth != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateMonthColKey, rowIndex, realmGet$createdDateMonth.getTime(), false);
        }
        java.util.Date realmGet$filmingDateDay = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateDay();
        if (realmGet$filmingDateDay != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateDayColKey, rowIndex, realmGet$filmingDateDay.getTime(), false);
        }
        java.util.Date realmGet$filmingDateMonth = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateMonth();
        if (realmGet$filmingDateMonth != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateMonthColKey, rowIndex, realmGet$filmingDateMonth.getTime(), false);
        }
        // The four required longs are written without null checks, as primitives.
        Table.nativeSetLong(tableNativePtr, columnInfo.createdDateDaysColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateDays(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.filmingDateDaysColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateDays(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdDateMillisColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateMillis(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.filmingDateMillisColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateMillis(), false);
        return rowIndex;
    }

    /**
     * Inserts many objects with the same rules as the single-object insert, reusing one table
     * pointer and column info for all of them. Objects already in the cache, including duplicates
     * of the same instance in the iterator, are skipped; objects already managed by this realm are
     * recorded in the cache with their existing key and skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class);
        long tableNativePtr = table.getNativePtr();
        UserFileColumnInfo columnInfo = (UserFileColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class);
        long pkColumnKey = columnInfo.idColKey;
        ru.zalrora.mmbbase.common.realm.model.file.UserFile object = null;
        while (objects.hasNext()) {
            object = (ru.zalrora.mmbbase.common.realm.model.file.UserFile) objects.next();
            // An object already inserted, for example through another object's link, is not
            // inserted twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Caching the existing key lets later links to this object resolve without
                        // another lookup.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id());
                } else {
                    // A duplicate key throws and stops the loop; objects earlier in the iterator
                    // stay inserted.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                ru.zalrora.mmbbase.common.realm.model.file.UserFolder folderObj = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$folder();
                if (folderObj != null) {
                    Long cachefolder = cache.get(folderObj);
                    if (cachefolder == null) {
                        cachefolder = ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy.insert(realm, folderObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.folderColKey, rowIndex, cachefolder, false);
                }
                String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                Number realmGet$fileSize = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$fileSize();
                if (realmGet$fileSize != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, realmGet$fileSize.longValue(), false);
                }
                java.util.Date realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$modifiedDate();
                if (realmGet$modifiedDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate.getTime(), false);
                }
                ru.zalrora.mmbbase.common.realm.model.file.UserFileType typeObj = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$type();
                if (typeObj != null) {
                    Long cachetype = cache.get(typeObj);
                    if (cachetype == null) {
                        cachetype = ru_zalrora_mmbbase_common_realm_model_file_UserFileTypeRealmProxy.insert(realm, typeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.typeColKey, rowIndex, cachetype, false);
                }
                Number realmGet$duration = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$duration();
                if (realmGet$duration != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, realmGet$duration.longValue(), false);
                }
                java.util.Date realmGet$createdDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDate();
                if (realmGet$createdDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateColKey, rowIndex, realmGet$createdDate.getTime(), false);
                }
                java.util.Date realmGet$filmingDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDate();
                if (realmGet$filmingDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateColKey, rowIndex, realmGet$filmingDate.getTime(), false);
                }
                String realmGet$title = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                }
                String realmGet$artist = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$artist();
                if (realmGet$artist != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.artistColKey, rowIndex, realmGet$artist, false);
                }
                String realmGet$convertStatus = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$convertStatus();
                if (realmGet$convertStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.convertStatusColKey, rowIndex, realmGet$convertStatus, false);
                }
                java.lang.Boolean realmGet$hasThumbnail = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$hasThumbnail();
                if (realmGet$hasThumbnail != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasThumbnailColKey, rowIndex, realmGet$hasThumbnail, false);
                }
                Number realmGet$convertedFileSize = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$convertedFileSize();
                if (realmGet$convertedFileSize != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.convertedFileSizeColKey, rowIndex, realmGet$convertedFileSize.longValue(), false);
                }
                Boolean realmGet$deleted = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$deleted();
                if (realmGet$deleted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, realmGet$deleted, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sharedColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$shared(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.virtualColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$virtual(), false);
                String realmGet$publink = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$publink();
                if (realmGet$publink != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.publinkColKey, rowIndex, realmGet$publink, false);
                }
                String realmGet$geoCoordinates = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$geoCoordinates();
                if (realmGet$geoCoordinates != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.geoCoordinatesColKey, rowIndex, realmGet$geoCoordinates, false);
                }
                String realmGet$geoPlace = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$geoPlace();
                if (realmGet$geoPlace != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.geoPlaceColKey, rowIndex, realmGet$geoPlace, false);
                }
                String realmGet$geoLocation = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$geoLocation();
                if (realmGet$geoLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.geoLocationColKey, rowIndex, realmGet$geoLocation, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.existsTagColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$existsTag(), false);
                java.util.Date realmGet$deleteDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$deleteDate();
                if (realmGet$deleteDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.deleteDateColKey, rowIndex, realmGet$deleteDate.getTime(), false);
                }
                String realmGet$md5Hash = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$md5Hash();
                if (realmGet$md5Hash != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.md5HashColKey, rowIndex, realmGet$md5Hash, false);
                }
                String realmGet$md5HashOriginal = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$md5HashOriginal();
                if (realmGet$md5HashOriginal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.md5HashOriginalColKey, rowIndex, realmGet$md5HashOriginal, false);
                }
                String realmGet$md5HashConverted = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$md5HashConverted();
                if (realmGet$md5HashConverted != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.md5HashConvertedColKey, rowIndex, realmGet$md5HashConverted, false);
                }
                String realmGet$src = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$src();
                if (realmGet$src != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.srcColKey, rowIndex, realmGet$src, false);
                }
                String realmGet$offlinePath = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$offlinePath();
                if (realmGet$offlinePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.offlinePathColKey, rowIndex, realmGet$offlinePath, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.localColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$local(), false);
                java.util.Date realmGet$createdDateDay = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateDay();
                if (realmGet$createdDateDay != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateDayColKey, rowIndex, realmGet$createdDateDay.getTime(), false);
                }
                java.util.Date realmGet$createdDateMonth = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateMonth();
                if (realmGet$createdDateMonth != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateMonthColKey, rowIndex, realmGet$createdDateMonth.getTime(), false);
                }
                java.util.Date realmGet$filmingDateDay = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateDay();
                if (realmGet$filmingDateDay != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateDayColKey, rowIndex, realmGet$filmingDateDay.getTime(), false);
                }
                java.util.Date realmGet$filmingDateMonth = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateMonth();
                if (realmGet$filmingDateMonth != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateMonthColKey, rowIndex, realmGet$filmingDateMonth.getTime(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdDateDaysColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateDays(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.filmingDateDaysColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateDays(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdDateMillisColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateMillis(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.filmingDateMillisColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateMillis(), false);
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused instead of rejected, and every column is
     * written: null values are written as nulls and null links are cleared, so the stored row ends
     * up matching the object exactly. Linked objects go through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, ru.zalrora.mmbbase.common.realm.model.file.UserFile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class);
        long tableNativePtr = table.getNativePtr();
        UserFileColumnInfo columnInfo = (UserFileColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id());
        }
        // Creates a row only when no row has this key; otherwise the found row is overwritten in
        // place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        ru.zalrora.mmbbase.common.realm.model.file.UserFolder folderObj = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$folder();
        if (folderObj != null) {
            Long cachefolder = cache.get(folderObj);
            if (cachefolder == null) {
                cachefolder = ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy.insertOrUpdate(realm, folderObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.folderColKey, rowIndex, cachefolder, false);
        } else {
            // Clearing the link matters here because a reused row may still point at an old
            // folder.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.folderColKey, rowIndex);
        }
        String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            // Writes an explicit null so a value left in a reused row from earlier does not
            // survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        Number realmGet$fileSize = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$fileSize();
        if (realmGet$fileSize != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, realmGet$fileSize.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, false);
        }
        java.util.Date realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$modifiedDate();
        if (realmGet$modifiedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, false);
        }
        ru.zalrora.mmbbase.common.realm.model.file.UserFileType typeObj = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$type();
        if (typeObj != null) {
            Long cachetype = cache.get(typeObj);
            if (cachetype == null) {
                cachetype = ru_zalrora_mmbbase_common_realm_model_file_UserFileTypeRealmProxy.insertOrUpdate(realm, typeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.typeColKey, rowIndex, cachetype, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.typeColKey, rowIndex);
        }
        Number realmGet$duration = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$duration();
        if (realmGet$duration != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, realmGet$duration.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.durationColKey, rowIndex, false);
        }
        java.util.Date realmGet$createdDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDate();
        if (realmGet$createdDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateColKey, rowIndex, realmGet$createdDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdDateColKey, rowIndex, false);
        }
        java.util.Date realmGet$filmingDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDate();
        if (realmGet$filmingDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateColKey, rowIndex, realmGet$filmingDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.filmingDateColKey, rowIndex, false);
        }
        String realmGet$title = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
        }
        String realmGet$artist = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$artist();
        if (realmGet$artist != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artistColKey, rowIndex, realmGet$artist, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.artistColKey, rowIndex, false);
        }
        String realmGet$convertStatus = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$convertStatus();
        if (realmGet$convertStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.convertStatusColKey, rowIndex, realmGet$convertStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.convertStatusColKey, rowIndex, false);
        }
        java.lang.Boolean realmGet$hasThumbnail = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$hasThumbnail();
        if (realmGet$hasThumbnail != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasThumbnailColKey, rowIndex, realmGet$hasThumbnail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hasThumbnailColKey, rowIndex, false);
        }
        Number realmGet$convertedFileSize = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$convertedFileSize();
        if (realmGet$convertedFileSize != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.convertedFileSizeColKey, rowIndex, realmGet$convertedFileSize.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.convertedFileSizeColKey, rowIndex, false);
        }
        Boolean realmGet$deleted = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$deleted();
        if (realmGet$deleted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, realmGet$deleted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deletedColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sharedColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$shared(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.virtualColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$virtual(), false);
        String realmGet$publink = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$publink();
        if (realmGet$publink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.publinkColKey, rowIndex, realmGet$publink, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.publinkColKey, rowIndex, false);
        }
        String realmGet$geoCoordinates = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$geoCoordinates();
        if (realmGet$geoCoordinates != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geoCoordinatesColKey, rowIndex, realmGet$geoCoordinates, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.geoCoordinatesColKey, rowIndex, false);
        }
        String realmGet$geoPlace = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$geoPlace();
        if (realmGet$geoPlace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geoPlaceColKey, rowIndex, realmGet$geoPlace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.geoPlaceColKey, rowIndex, false);
        }
        String realmGet$geoLocation = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$geoLocation();
        if (realmGet$geoLocation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.geoLocationColKey, rowIndex, realmGet$geoLocation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.geoLocationColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.existsTagColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$existsTag(), false);
        java.util.Date realmGet$deleteDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$deleteDate();
        if (realmGet$deleteDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.deleteDateColKey, rowIndex, realmGet$deleteDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deleteDateColKey, rowIndex, false);
        }
        String realmGet$md5Hash = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$md5Hash();
        if (realmGet$md5Hash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.md5HashColKey, rowIndex, realmGet$md5Hash, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.md5HashColKey, rowIndex, false);
        }
        String realmGet$md5HashOriginal = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$md5HashOriginal();
        if (realmGet$md5HashOriginal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.md5HashOriginalColKey, rowIndex, realmGet$md5HashOriginal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.md5HashOriginalColKey, rowIndex, false);
        }
        String realmGet$md5HashConverted = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$md5HashConverted();
        if (realmGet$md5HashConverted != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.md5HashConvertedColKey, rowIndex, realmGet$md5HashConverted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.md5HashConvertedColKey, rowIndex, false);
        }
        String realmGet$src = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$src();
        if (realmGet$src != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.srcColKey, rowIndex, realmGet$src, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.srcColKey, rowIndex, false);
        }
        String realmGet$offlinePath = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$offlinePath();
        if (realmGet$offlinePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.offlinePathColKey, rowIndex, realmGet$offlinePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.offlinePathColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.localColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$local(), false);
        java.util.Date realmGet$createdDateDay = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateDay();
        if (realmGet$createdDateDay != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateDayColKey, rowIndex, realmGet$createdDateDay.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdDateDayColKey, rowIndex, false);
        }
        java.util.Date realmGet$createdDateMonth = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateMonth();
        if (realmGet$createdDateMonth != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateMonthColKey, rowIndex, realmGet$createdDateMonth.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdDateMonthColKey, rowIndex, false);
        }
        java.util.Date realmGet$filmingDateDay = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateDay();
        if (realmGet$filmingDateDay != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateDayColKey, rowIndex, realmGet$filmingDateDay.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.filmingDateDayColKey, rowIndex, false);
        }
        java.util.Date realmGet$filmingDateMonth = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateMonth();
        if (realmGet$filmingDateMonth != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateMonthColKey, rowIndex, realmGet$filmingDateMonth.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.filmingDateMonthColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdDateDaysColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateDays(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.filmingDateDaysColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateDays(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdDateMillisColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateMillis(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.filmingDateMillisColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateMillis(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: each object not yet in the cache is written with the same
     * overwrite rules, with managed objects of this realm recorded and skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class);
        long tableNativePtr = table.getNativePtr();
        UserFileColumnInfo columnInfo = (UserFileColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class);
        long pkColumnKey = columnInfo.idColKey;
        ru.zalrora.mmbbase.common.realm.model.file.UserFile object = null;
        while (objects.hasNext()) {
            object = (ru.zalrora.mmbbase.common.realm.model.file.UserFile) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id());
                }
                // No duplicate check in this variant: an existing row with the key is overwritten.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                ru.zalrora.mmbbase.common.realm.model.file.UserFolder folderObj = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$folder();
                if (folderObj != null) {
                    Long cachefolder = cache.get(folderObj);
                    if (cachefolder == null) {
                        cachefolder = ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy.insertOrUpdate(realm, folderObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.folderColKey, rowIndex, cachefolder, false);
                } else {
                    // A null folder clears any existing link on a reused row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.folderColKey, rowIndex);
                }
                String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                Number realmGet$fileSize = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$fileSize();
                if (realmGet$fileSize != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, realmGet$fileSize.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fileSizeColKey, rowIndex, false);
                }
                java.util.Date realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$modifiedDate();
                if (realmGet$modifiedDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, false);
                }
                ru.zalrora.mmbbase.common.realm.model.file.UserFileType typeObj = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$type();
                if (typeObj != null) {
                    Long cachetype = cache.get(typeObj);
                    if (cachetype == null) {
                        cachetype = ru_zalrora_mmbbase_common_realm_model_file_UserFileTypeRealmProxy.insertOrUpdate(realm, typeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.typeColKey, rowIndex, cachetype, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.typeColKey, rowIndex);
                }
                Number realmGet$duration = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$duration();
                if (realmGet$duration != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, realmGet$duration.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.durationColKey, rowIndex, false);
                }
                java.util.Date realmGet$createdDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDate();
                if (realmGet$createdDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateColKey, rowIndex, realmGet$createdDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdDateColKey, rowIndex, false);
                }
                java.util.Date realmGet$filmingDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDate();
                if (realmGet$filmingDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateColKey, rowIndex, realmGet$filmingDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.filmingDateColKey, rowIndex, false);
                }
                String realmGet$title = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
                }
                String realmGet$artist = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$artist();
                if (realmGet$artist != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.artistColKey, rowIndex, realmGet$artist, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.artistColKey, rowIndex, false);
                }
                String realmGet$convertStatus = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$convertStatus();
                if (realmGet$convertStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.convertStatusColKey, rowIndex, realmGet$convertStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.convertStatusColKey, rowIndex, false);
                }
                java.lang.Boolean realmGet$hasThumbnail = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$hasThumbnail();
                if (realmGet$hasThumbnail != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasThumbnailColKey, rowIndex, realmGet$hasThumbnail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hasThumbnailColKey, rowIndex, false);
                }
                Number realmGet$convertedFileSize = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$convertedFileSize();
                if (realmGet$convertedFileSize != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.convertedFileSizeColKey, rowIndex, realmGet$convertedFileSize.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.convertedFileSizeColKey, rowIndex, false);
                }
                Boolean realmGet$deleted = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$deleted();
                if (realmGet$deleted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, realmGet$deleted, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deletedColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sharedColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$shared(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.virtualColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$virtual(), false);
                String realmGet$publink = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$publink();
                if (realmGet$publink != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.publinkColKey, rowIndex, realmGet$publink, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.publinkColKey, rowIndex, false);
                }
                String realmGet$geoCoordinates = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$geoCoordinates();
                if (realmGet$geoCoordinates != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.geoCoordinatesColKey, rowIndex, realmGet$geoCoordinates, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.geoCoordinatesColKey, rowIndex, false);
                }
                String realmGet$geoPlace = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$geoPlace();
                if (realmGet$geoPlace != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.geoPlaceColKey, rowIndex, realmGet$geoPlace, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.geoPlaceColKey, rowIndex, false);
                }
                String realmGet$geoLocation = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$geoLocation();
                if (realmGet$geoLocation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.geoLocationColKey, rowIndex, realmGet$geoLocation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.geoLocationColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.existsTagColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$existsTag(), false);
                java.util.Date realmGet$deleteDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$deleteDate();
                if (realmGet$deleteDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.deleteDateColKey, rowIndex, realmGet$deleteDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deleteDateColKey, rowIndex, false);
                }
                String realmGet$md5Hash = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$md5Hash();
                if (realmGet$md5Hash != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.md5HashColKey, rowIndex, realmGet$md5Hash, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.md5HashColKey, rowIndex, false);
                }
                String realmGet$md5HashOriginal = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$md5HashOriginal();
                if (realmGet$md5HashOriginal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.md5HashOriginalColKey, rowIndex, realmGet$md5HashOriginal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.md5HashOriginalColKey, rowIndex, false);
                }
                String realmGet$md5HashConverted = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$md5HashConverted();
                if (realmGet$md5HashConverted != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.md5HashConvertedColKey, rowIndex, realmGet$md5HashConverted, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.md5HashConvertedColKey, rowIndex, false);
                }
                String realmGet$src = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$src();
                if (realmGet$src != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.srcColKey, rowIndex, realmGet$src, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.srcColKey, rowIndex, false);
                }
                String realmGet$offlinePath = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$offlinePath();
                if (realmGet$offlinePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.offlinePathColKey, rowIndex, realmGet$offlinePath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.offlinePathColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.localColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$local(), false);
                java.util.Date realmGet$createdDateDay = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateDay();
                if (realmGet$createdDateDay != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateDayColKey, rowIndex, realmGet$createdDateDay.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdDateDayColKey, rowIndex, false);
                }
                java.util.Date realmGet$createdDateMonth = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateMonth();
                if (realmGet$createdDateMonth != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateMonthColKey, rowIndex, realmGet$createdDateMonth.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdDateMonthColKey, rowIndex, false);
                }
                java.util.Date realmGet$filmingDateDay = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateDay();
                if (realmGet$filmingDateDay != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateDayColKey, rowIndex, realmGet$filmingDateDay.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.filmingDateDayColKey, rowIndex, false);
                }
                java.util.Date realmGet$filmingDateMonth = ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateMonth();
                if (realmGet$filmingDateMonth != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateMonthColKey, rowIndex, realmGet$filmingDateMonth.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.filmingDateMonthColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdDateDaysColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateDays(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.filmingDateDaysColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateDays(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdDateMillisColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$createdDateMillis(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.filmingDateMillisColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) object).realmGet$filmingDateMillis(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed UserFile, following links up to maxDepth. Objects past
     * the depth limit become null; the cache makes each source object map to one copy and records
     * the shallowest depth at which it was filled. For example with maxDepth 0 the root is copied
     * at depth 0 and its folder call, at depth 1, returns null.
     */
    public static ru.zalrora.mmbbase.common.realm.model.file.UserFile createDetachedCopy(ru.zalrora.mmbbase.common.realm.model.file.UserFile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source, or one reached beyond the depth limit, yields null, which the caller
        // stores as an empty link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ru.zalrora.mmbbase.common.realm.model.file.UserFile unmanagedObject;
        // First visit: a new unmanaged object is cached with the current depth before its fields
        // are copied, so cycles back to it return this same object.
        if (cachedObject == null) {
            unmanagedObject = new ru.zalrora.mmbbase.common.realm.model.file.UserFile();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already filled at this depth or shallower: its links were followed at least as far
            // as now possible, so it is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (ru.zalrora.mmbbase.common.realm.model.file.UserFile)cachedObject.object;
            }
            unmanagedObject = (ru.zalrora.mmbbase.common.realm.model.file.UserFile)cachedObject.object;
            // Reached again at a shallower depth, say 1 after first being filled at 2: the same
            // object is refilled and minDepth lowered so its links can now be followed one level
            // further.
            cachedObject.minDepth = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface unmanagedCopy = (ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) unmanagedObject;
        ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface realmSource = (ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) realmObject;
        // The unmanaged copy can take an id, since the construction-only rule for id applies to
        // proxies, not to this plain object.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of folder
        unmanagedCopy.realmSet$folder(ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy.createDetachedCopy(realmSource.realmGet$folder(), currentDepth + 1, maxDepth, cache));
        // Scalar values are copied directly, with nulls kept as nulls.
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$fileSize(realmSource.realmGet$fileSize());
        unmanagedCopy.realmSet$modifiedDate(realmSource.realmGet$modifiedDate());

        // Deep copy of type
        unmanagedCopy.realmSet$type(ru_zalrora_mmbbase_common_realm_model_file_UserFileTypeRealmProxy.createDetachedCopy(realmSource.realmGet$type(), currentDepth + 1, maxDepth, cache));
        // Nullable integer copied as a Long, so null stays null.
        unmanagedCopy.realmSet$duration(realmSource.realmGet$duration());
        unmanagedCopy.realmSet$createdDate(realmSource.realmGet$createdDate());
        unmanagedCopy.realmSet$filmingDate(realmSource.realmGet$filmingDate());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$artist(realmSource.realmGet$artist());
        unmanagedCopy.realmSet$convertStatus(realmSource.realmGet$convertStatus());
        unmanagedCopy.realmSet$hasThumbnail(realmSource.realmGet$hasThumbnail());
        unmanagedCopy.realmSet$convertedFileSize(realmSource.realmGet$convertedFileSize());
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
        // Required fields copy as primitives and always carry a value.
        unmanagedCopy.realmSet$shared(realmSource.realmGet$shared());
        unmanagedCopy.realmSet$virtual(realmSource.realmGet$virtual());
        unmanagedCopy.realmSet$publink(realmSource.realmGet$publink());
        unmanagedCopy.realmSet$geoCoordinates(realmSource.realmGet$geoCoordinates());
        unmanagedCopy.realmSet$geoPlace(realmSource.realmGet$geoPlace());
        unmanagedCopy.realmSet$geoLocation(realmSource.realmGet$geoLocation());
        unmanagedCopy.realmSet$existsTag(realmSource.realmGet$existsTag());
        unmanagedCopy.realmSet$deleteDate(realmSource.realmGet$deleteDate());
        unmanagedCopy.realmSet$md5Hash(realmSource.realmGet$md5Hash());
        unmanagedCopy.realmSet$md5HashOriginal(realmSource.realmGet$md5HashOriginal());
        unmanagedCopy.realmSet$md5HashConverted(realmSource.realmGet$md5HashConverted());
        unmanagedCopy.realmSet$src(realmSource.realmGet$src());
        unmanagedCopy.realmSet$offlinePath(realmSource.realmGet$offlinePath());
        unmanagedCopy.realmSet$local(realmSource.realmGet$local());
        unmanagedCopy.realmSet$createdDateDay(realmSource.realmGet$createdDateDay());
        unmanagedCopy.realmSet$createdDateMonth(realmSource.realmGet$createdDateMonth());
        unmanagedCopy.realmSet$filmingDateDay(realmSource.realmGet$filmingDateDay());
        unmanagedCopy.realmSet$filmingDateMonth(realmSource.realmGet$filmingDateMonth());
        unmanagedCopy.realmSet$createdDateDays(realmSource.realmGet$createdDateDays());
        unmanagedCopy.realmSet$filmingDateDays(realmSource.realmGet$filmingDateDays());
        unmanagedCopy.realmSet$createdDateMillis(realmSource.realmGet$createdDateMillis());
        unmanagedCopy.realmSet$filmingDateMillis(realmSource.realmGet$filmingDateMillis());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of an existing row with the values of newObject, building them in an
     * OsObjectBuilder and applying them in one step. Links are resolved through the cache or a
     * recursive copyOrUpdate with update forced on, whatever flag the top-level caller used.
     * Returns the proxy for the existing row, not newObject.
     */
    static ru.zalrora.mmbbase.common.realm.model.file.UserFile update(Realm realm, UserFileColumnInfo columnInfo, ru.zalrora.mmbbase.common.realm.model.file.UserFile realmObject, ru.zalrora.mmbbase.common.realm.model.file.UserFile newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFile.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface realmObjectSource = (ru_zalrora_mmbbase_common_realm_model_file_UserFileRealmProxyInterface) newObject;

        // The id is staged too; it equals the key used to find this row, since that row was found
        // by this same id.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());

        ru.zalrora.mmbbase.common.realm.model.file.UserFolder folderObj = realmObjectSource.realmGet$folder();
        if (folderObj == null) {
            // A null link is staged as an explicit null, so an old link on the row is cleared.
            builder.addNull(columnInfo.folderColKey);
        } else {
            ru.zalrora.mmbbase.common.realm.model.file.UserFolder cachefolder = (ru.zalrora.mmbbase.common.realm.model.file.UserFolder) cache.get(folderObj);
            if (cachefolder != null) {
                builder.addObject(columnInfo.folderColKey, cachefolder);
            } else {
                // An uncached folder is copied or updated with update always true, so a folder
                // with an existing key is overwritten rather than added again.
                builder.addObject(columnInfo.folderColKey, ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy.copyOrUpdate(realm, (ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy.UserFolderColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class), folderObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.fileSizeColKey, realmObjectSource.realmGet$fileSize());
        builder.addDate(columnInfo.modifiedDateColKey, realmObjectSource.realmGet$modifiedDate());

        ru.zalrora.mmbbase.common.realm.model.file.UserFileType typeObj = realmObjectSource.realmGet$type();
        if (typeObj == null) {
            builder.addNull(columnInfo.typeColKey);
        } else {
            ru.zalrora.mmbbase.common.realm.model.file.UserFileType cachetype = (ru.zalrora.mmbbase.common.realm.model.file.UserFileType) cache.get(typeObj);
            if (cachetype != null) {
                builder.addObject(columnInfo.typeColKey, cachetype);
            } else {
                // Same rule as folder: the linked type is copied or updated with update forced on.
                builder.addObject(columnInfo.typeColKey, ru_zalrora_mmbbase_common_realm_model_file_UserFileTypeRealmProxy.copyOrUpdate(realm, (ru_zalrora_mmbbase_common_realm_model_file_UserFileTypeRealmProxy.UserFileTypeColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFileType.class), typeObj, true, cache, flags));
            }
        }

        builder.addInteger(columnInfo.durationColKey, realmObjectSource.realmGet$duration());
        builder.addDate(columnInfo.createdDateColKey, realmObjectSource.realmGet$createdDate());
        builder.addDate(columnInfo.filmingDateColKey, realmObjectSource.realmGet$filmingDate());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.artistColKey, realmObjectSource.realmGet$artist());
        builder.addString(columnInfo.convertStatusColKey, realmObjectSource.realmGet$convertStatus());
        builder.addBoolean(columnInfo.hasThumbnailColKey, realmObjectSource.realmGet$hasThumbnail());
        builder.addInteger(columnInfo.convertedFileSizeColKey, realmObjectSource.realmGet$convertedFileSize());
        builder.addBoolean(columnInfo.deletedColKey, realmObjectSource.realmGet$deleted());
        builder.addBoolean(columnInfo.sharedColKey, realmObjectSource.realmGet$shared());
        builder.addBoolean(columnInfo.virtualColKey, realmObjectSource.realmGet$virtual());
        builder.addString(columnInfo.publinkColKey, realmObjectSource.realmGet$publink());
        builder.addString(columnInfo.geoCoordinatesColKey, realmObjectSource.realmGet$geoCoordinates());
        builder.addString(columnInfo.geoPlaceColKey, realmObjectSource.realmGet$geoPlace());
        builder.addString(columnInfo.geoLocationColKey, realmObjectSource.realmGet$geoLocation());
        builder.addBoolean(columnInfo.existsTagColKey, realmObjectSource.realmGet$existsTag());
        builder.addDate(columnInfo.deleteDateColKey, realmObjectSource.realmGet$deleteDate());
        builder.addString(columnInfo.md5HashColKey, realmObjectSource.realmGet$md5Hash());
        builder.addString(columnInfo.md5HashOriginalColKey, realmObjectSource.realmGet$md5HashOriginal());
        builder.addString(columnInfo.md5HashConvertedColKey, realmObjectSource.realmGet$md5HashConverted());
        builder.addString(columnInfo.srcColKey, realmObjectSource.realmGet$src());
        builder.addString(columnInfo.offlinePathColKey, realmObjectSource.realmGet$offlinePath());
        builder.addBoolean(columnInfo.localColKey, realmObjectSource.realmGet$local());
        builder.addDate(columnInfo.createdDateDayColKey, realmObjectSource.realmGet$createdDateDay());
        builder.addDate(columnInfo.createdDateMonthColKey, realmObjectSource.realmGet$createdDateMonth());
        builder.addDate(columnInfo.filmingDateDayColKey, realmObjectSource.realmGet$filmingDateDay());
        builder.addDate(columnInfo.filmingDateMonthColKey, realmObjectSource.realmGet$filmingDateMonth());
        builder.addInteger(columnInfo.createdDateDaysColKey, realmObjectSource.realmGet$createdDateDays());
        builder.addInteger(columnInfo.filmingDateDaysColKey, realmObjectSource.realmGet$filmingDateDays());
        builder.addInteger(columnInfo.createdDateMillisColKey, realmObjectSource.realmGet$createdDateMillis());
        builder.addInteger(columnInfo.filmingDateMillisColKey, realmObjectSource.realmGet$filmingDateMillis());

        // Applies all staged values to the row found by the primary key; nothing is written before
        // this call.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Lists every property as a {name:value} pair inside "UserFile = proxy[...]". Links show only
     * the target class name, UserFolder or UserFileType, or null, so printing never walks into
     * linked objects or loops on cycles.
     */
    @Override
    public String toString() {
        // Checked first so a deleted or closed object yields "Invalid object" instead of the
        // getters throwing.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserFile = proxy[");
        stringBuilder.append("{id:");
        // Null values print as the text null; a stored id of 42 prints as {id:42}.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{folder:");
        // Only the class name is printed for a present folder, never its contents.
        stringBuilder.append(realmGet$folder() != null ? "UserFolder" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileSize:");
        stringBuilder.append(realmGet$fileSize() != null ? realmGet$fileSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modifiedDate:");
        stringBuilder.append(realmGet$modifiedDate() != null ? realmGet$modifiedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? "UserFileType" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration() != null ? realmGet$duration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdDate:");
        stringBuilder.append(realmGet$createdDate() != null ? realmGet$createdDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filmingDate:");
        stringBuilder.append(realmGet$filmingDate() != null ? realmGet$filmingDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artist:");
        stringBuilder.append(realmGet$artist() != null ? realmGet$artist() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{convertStatus:");
        stringBuilder.append(realmGet$convertStatus() != null ? realmGet$convertStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasThumbnail:");
        stringBuilder.append(realmGet$hasThumbnail() != null ? realmGet$hasThumbnail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{convertedFileSize:");
        stringBuilder.append(realmGet$convertedFileSize() != null ? realmGet$convertedFileSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted() != null ? realmGet$deleted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shared:");
        // Required booleans print their primitive value directly, as true or false.
        stringBuilder.append(realmGet$shared());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{virtual:");
        stringBuilder.append(realmGet$virtual());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{publink:");
        stringBuilder.append(realmGet$publink() != null ? realmGet$publink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geoCoordinates:");
        stringBuilder.append(realmGet$geoCoordinates() != null ? realmGet$geoCoordinates() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geoPlace:");
        stringBuilder.append(realmGet$geoPlace() != null ? realmGet$geoPlace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geoLocation:");
        stringBuilder.append(realmGet$geoLocation() != null ? realmGet$geoLocation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{existsTag:");
        stringBuilder.append(realmGet$existsTag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleteDate:");
        stringBuilder.append(realmGet$deleteDate() != null ? realmGet$deleteDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{md5Hash:");
        stringBuilder.append(realmGet$md5Hash() != null ? realmGet$md5Hash() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{md5HashOriginal:");
        stringBuilder.append(realmGet$md5HashOriginal() != null ? realmGet$md5HashOriginal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{md5HashConverted:");
        stringBuilder.append(realmGet$md5HashConverted() != null ? realmGet$md5HashConverted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{src:");
        stringBuilder.append(realmGet$src() != null ? realmGet$src() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{offlinePath:");
        stringBuilder.append(realmGet$offlinePath() != null ? realmGet$offlinePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{local:");
        stringBuilder.append(realmGet$local());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdDateDay:");
        stringBuilder.append(realmGet$createdDateDay() != null ? realmGet$createdDateDay() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdDateMonth:");
        stringBuilder.append(realmGet$createdDateMonth() != null ? realmGet$createdDateMonth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filmingDateDay:");
        stringBuilder.append(realmGet$filmingDateDay() != null ? realmGet$filmingDateDay() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filmingDateMonth:");
        stringBuilder.append(realmGet$filmingDateMonth() != null ? realmGet$filmingDateMonth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdDateDays:");
        // Required longs print as plain numbers; a stored 0 prints as {createdDateDays:0}.
        stringBuilder.append(realmGet$createdDateDays());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filmingDateDays:");
        stringBuilder.append(realmGet$filmingDateDays());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdDateMillis:");
        stringBuilder.append(realmGet$createdDateMillis());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filmingDateMillis:");
        stringBuilder.append(realmGet$filmingDateMillis());
        stringBuilder.append("}");
        // Closes the list; the result starts with "UserFile = proxy[" and ends with this bracket.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
