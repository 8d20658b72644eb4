/*
 * Maps the UploadFile model onto a Realm table. A subclass sends every field read and write to a
 * native row, and static helpers copy objects into the database, detach them, import JSON and
 * bulk-insert them. UploadFileColumnInfo resolves the keys of the 21 columns once per schema, and
 * proxies of that schema share it; each proxy also keeps a ProxyState with its Realm and row. A
 * proxy may only be built while the thread-local BaseRealm.objectContext holds a realm, row and
 * column info; the helpers here set that context just before `new` and clear it just after. The
 * string id column is the primary key: every create or update path looks it up first, it cannot
 * change once set, and a null id is a valid key found with findFirstNull.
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
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;

/**
 * Extends the model class, so code typed as UploadFile gets managed behaviour through the
 * overridden realmGet$/realmSet$ accessors with no change at call sites.
 */
@SuppressWarnings("all")
public class ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxy extends UploadFile
    implements RealmObjectProxy, ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface {

    /**
     * Holds one native column key per persisted field, read from the schema. Every accessor and
     * every static helper indexes the row through these keys instead of by name.
     */
    static final class UploadFileColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column. Besides the accessors, copyOrUpdate,
         * createOrUpdateUsingJsonObject, insert and insertOrUpdate use it to find an existing row
         * before creating one.
         */
        long idColKey;
        long remoteIdColKey;
        long remoteThumbIdColKey;
        long pathColKey;
        long nameColKey;
        long cookieColKey;
        long remoteFolderIdColKey;
        long mimeTypeColKey;
        long fileTypeColKey;
        long durationColKey;
        long audioArtistColKey;
        long audioTitleColKey;
        long getCoordinatesColKey;
        long srcColKey;
        long attemptCountColKey;
        long createDateColKey;
        long filmingDateColKey;
        long stageColKey;
        long statusColKey;
        long localFileIdColKey;
        long mainQueueColKey;

        /**
         * Resolves every key from the live schema entry named "UploadFile", the same internal name
         * that ClassNameHelper and the expected schema use. super(21) sizes the base map for 21
         * columns. A new field needs a line here, a line in copy and a property in
         * createExpectedObjectSchemaInfo, and both counts of 21 must change with it.
         */
        UploadFileColumnInfo(OsSchemaInfo schemaInfo) {
            super(21);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UploadFile");
            // The Java field name and the internal column name are the same for every field, so
            // both arguments of addColumnDetails are identical. The call records the pair and
            // returns the column's key.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.remoteIdColKey = addColumnDetails("remoteId", "remoteId", objectSchemaInfo);
            this.remoteThumbIdColKey = addColumnDetails("remoteThumbId", "remoteThumbId", objectSchemaInfo);
            this.pathColKey = addColumnDetails("path", "path", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.cookieColKey = addColumnDetails("cookie", "cookie", objectSchemaInfo);
            this.remoteFolderIdColKey = addColumnDetails("remoteFolderId", "remoteFolderId", objectSchemaInfo);
            this.mimeTypeColKey = addColumnDetails("mimeType", "mimeType", objectSchemaInfo);
            this.fileTypeColKey = addColumnDetails("fileType", "fileType", objectSchemaInfo);
            this.durationColKey = addColumnDetails("duration", "duration", objectSchemaInfo);
            this.audioArtistColKey = addColumnDetails("audioArtist", "audioArtist", objectSchemaInfo);
            this.audioTitleColKey = addColumnDetails("audioTitle", "audioTitle", objectSchemaInfo);
            this.getCoordinatesColKey = addColumnDetails("getCoordinates", "getCoordinates", objectSchemaInfo);
            this.srcColKey = addColumnDetails("src", "src", objectSchemaInfo);
            this.attemptCountColKey = addColumnDetails("attemptCount", "attemptCount", objectSchemaInfo);
            this.createDateColKey = addColumnDetails("createDate", "createDate", objectSchemaInfo);
            this.filmingDateColKey = addColumnDetails("filmingDate", "filmingDate", objectSchemaInfo);
            this.stageColKey = addColumnDetails("stage", "stage", objectSchemaInfo);
            this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
            this.localFileIdColKey = addColumnDetails("localFileId", "localFileId", objectSchemaInfo);
            this.mainQueueColKey = addColumnDetails("mainQueue", "mainQueue", objectSchemaInfo);
        }

        /**
         * Copy constructor. It passes mutable to the base class and then fills every key from src
         * through copy(src, this), so the new instance starts with exactly the same column keys.
         */
        UploadFileColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UploadFileColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UploadFileColumnInfo src = (UploadFileColumnInfo) rawSrc;
            final UploadFileColumnInfo dst = (UploadFileColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.remoteIdColKey = src.remoteIdColKey;
            dst.remoteThumbIdColKey = src.remoteThumbIdColKey;
            dst.pathColKey = src.pathColKey;
            dst.nameColKey = src.nameColKey;
            dst.cookieColKey = src.cookieColKey;
            dst.remoteFolderIdColKey = src.remoteFolderIdColKey;
            dst.mimeTypeColKey = src.mimeTypeColKey;
            dst.fileTypeColKey = src.fileTypeColKey;
            dst.durationColKey = src.durationColKey;
            dst.audioArtistColKey = src.audioArtistColKey;
            dst.audioTitleColKey = src.audioTitleColKey;
            dst.getCoordinatesColKey = src.getCoordinatesColKey;
            dst.srcColKey = src.srcColKey;
            dst.attemptCountColKey = src.attemptCountColKey;
            dst.createDateColKey = src.createDateColKey;
            dst.filmingDateColKey = src.filmingDateColKey;
            dst.stageColKey = src.stageColKey;
            dst.statusColKey = src.statusColKey;
            dst.localFileIdColKey = src.localFileIdColKey;
            dst.mainQueueColKey = src.mainQueueColKey;
        }
    }

    /**
     * INTERNAL_CLASS_NAME is the table name this proxy reads and writes. It must match the string
     * used in the UploadFileColumnInfo constructor and in createExpectedObjectSchemaInfo.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UploadFile";
    }

    private static final String NO_ALIAS = "";

    @SuppressWarnings("unused")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Arguments: empty public name, internal name "UploadFile", false for the third flag, 21
        // persisted properties, 0 computed properties.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "UploadFile", false, 21, 0);
        // After the type come three flags: primary key, indexed, required. Only id has the
        // primary-key flag set. Required is false, so a null id is a legal key, which is why every
        // lookup branches to findFirstNull when the id is null.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "remoteId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "remoteThumbId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "path", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "cookie", RealmFieldType.STRING, false, false, false);
        // Required is true for remoteFolderId. It is a primitive long in the accessors, so null
        // can never reach the column; the JSON importers throw IllegalArgumentException on an
        // explicit null instead.
        builder.addPersistedProperty("", "remoteFolderId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "mimeType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "fileType", RealmFieldType.STRING, false, false, false);
        // duration is a required integer like remoteFolderId. The accessors read and write it as a
        // primitive long with no null branch.
        builder.addPersistedProperty("", "duration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "audioArtist", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "audioTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "getCoordinates", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "src", RealmFieldType.STRING, false, false, false);
        // attemptCount is stored as a 64-bit INTEGER but reached through an int accessor, so
        // values written through this class always fit in an int.
        builder.addPersistedProperty("", "attemptCount", RealmFieldType.INTEGER, false, false, true);
        // Both date columns are optional, so the accessors map a null cell to a null Date and the
        // insert paths send a null Date to nativeSetNull or skip it.
        builder.addPersistedProperty("", "createDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "filmingDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "stage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "status", RealmFieldType.STRING, false, false, false);
        // localFileId is the only optional integer column. It is exposed as a boxed Long so null
        // can be told apart from 0.
        builder.addPersistedProperty("", "localFileId", RealmFieldType.INTEGER, false, false, false);
        // mainQueue is a required boolean. The importers reject an explicit null for it with
        // IllegalArgumentException.
        builder.addPersistedProperty("", "mainQueue", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so the builder
     * runs only once however many proxies exist.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys this proxy reads its row through. The instance is shared, taken from the
     * thread-local context in realm$injectObjectContext.
     */
    private UploadFileColumnInfo columnInfo;
    /**
     * Realm, row and construction flags of this proxy. Every accessor dereferences it, so it has
     * to be set before any accessor runs.
     */
    private ProxyState<UploadFile> proxyState;

    /**
     * The body dereferences proxyState, but nothing in this constructor assigns it. It therefore
     * depends on realm$injectObjectContext having already filled the field from the thread-local
     * context, which each creation site in this class sets up before calling `new`. Ending
     * construction here switches the setters from their construction branch to the direct
     * row-write branch.
     */
    ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent: once proxyState exists, later calls leave the bound row and
        // realm alone.
        if (this.proxyState != null) {
            return;
        }
        // Thread-local, so only the context set on the current thread is seen. If no context has
        // been set for this proxy, the getters below would return whatever realm and row the
        // context holds, or nothing useful.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UploadFileColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<UploadFile>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the object is still being constructed are
        // written to the row as default values or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Stored with the rest of the context. No accessor in this class reads it back.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        // Every getter validates the realm first, so a closed realm or an access from the wrong
        // thread fails before the native row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // String columns are optional, so no isNull test is needed: getString gives back the
        // stored value, which may be null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$remoteId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remoteIdColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$remoteThumbId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remoteThumbIdColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$path() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pathColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$cookie() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cookieColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$remoteFolderId() {
        proxyState.getRealm$realm().checkIfValid();
        // remoteFolderId is a required column, so the value is read straight as a long with no
        // null check, and 0 means zero, not missing.
        return (long) proxyState.getRow$realm().getLong(columnInfo.remoteFolderIdColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$mimeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mimeTypeColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$fileType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileTypeColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        // Read as a raw long; the column is required, so a null cell cannot occur here.
        return (long) proxyState.getRow$realm().getLong(columnInfo.durationColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$audioArtist() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.audioArtistColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$audioTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.audioTitleColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$getCoordinates() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.getCoordinatesColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$src() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.srcColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$attemptCount() {
        proxyState.getRealm$realm().checkIfValid();
        // The stored long is narrowed to int. Values written through realmSet$attemptCount come
        // from an int, so they round-trip unchanged; for example 3 is stored as 3L and read back
        // as 3.
        return (int) proxyState.getRow$realm().getLong(columnInfo.attemptCountColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$createDate() {
        proxyState.getRealm$realm().checkIfValid();
        // Dates are optional, so the null test comes first and a null cell returns null instead of
        // a timestamp being read from it.
        if (proxyState.getRow$realm().isNull(columnInfo.createDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createDateColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public Date realmGet$filmingDate() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-first read as createDate, for the second optional date column.
        if (proxyState.getRow$realm().isNull(columnInfo.filmingDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.filmingDateColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$stage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.stageColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public Long realmGet$localFileId() {
        proxyState.getRealm$realm().checkIfValid();
        // The null check keeps an empty localFileId as null; without it the boxed result would
        // come back as 0L and could not be told apart from a stored zero.
        if (proxyState.getRow$realm().isNull(columnInfo.localFileIdColKey)) {
            return null;
        }
        // The long from getLong is autoboxed into the Long return type.
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.localFileIdColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$mainQueue() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean, read directly with no null test.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mainQueueColKey);
    }

    @Override
    public void realmSet$id(String value) {
        // The primary key can only be set while the row is created, and the create paths pass it
        // in directly. Any call made during construction is therefore dropped.
        if (proxyState.isUnderConstruction()) {
            // Ignored while the object is under construction.
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // After construction a call always throws, whatever value is passed, even the current
            // one. The validity check runs first, so a closed realm reports that error instead.
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$remoteId(String value) {
        // Every setter follows this shape. During construction it writes through the table with
        // the default flag, and only when acceptDefaultValue is true; afterwards it validates the
        // realm and writes through the row.
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance and the lookup paths pass false when wrapping a row that already
            // exists. This drop stops setter calls made during construction from overwriting the
            // stored values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this as a default-value write. A null argument clears
                // the optional column instead of storing an empty string.
                row.getTable().setNull(columnInfo.remoteIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.remoteIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            // Managed path, taken after construction has finished: the realm is validated first
            // and then the value or null goes directly into the row.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.remoteIdColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.remoteIdColKey, value);
            }
        }
    }

    @Override
    public void realmSet$remoteThumbId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remoteThumbIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.remoteThumbIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.remoteThumbIdColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.remoteThumbIdColKey, value);
            }
        }
    }

    @Override
    public void realmSet$path(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pathColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.pathColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.pathColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.pathColKey, value);
            }
        }
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
            }
        }
    }

    @Override
    public void realmSet$cookie(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cookieColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.cookieColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.cookieColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.cookieColKey, value);
            }
        }
    }

    @Override
    public void realmSet$remoteFolderId(long value) {
        // Primitive parameter, so no null branch exists. During construction the long is still
        // written with the default flag when acceptDefaultValue allows it.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.remoteFolderIdColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Writes straight into the required long column. Assigning 0 stores 0, which is not
            // the same as clearing the cell.
            proxyState.getRow$realm().setLong(columnInfo.remoteFolderIdColKey, value);
        }
    }

    @Override
    public void realmSet$mimeType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mimeTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.mimeTypeColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.mimeTypeColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.mimeTypeColKey, value);
            }
        }
    }

    @Override
    public void realmSet$fileType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.fileTypeColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.fileTypeColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.fileTypeColKey, value);
            }
        }
    }

    @Override
    public void realmSet$duration(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Same primitive pattern as remoteFolderId: written as a default during construction,
            // written directly afterwards.
            row.getTable().setLong(columnInfo.durationColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.durationColKey, value);
        }
    }

    @Override
    public void realmSet$audioArtist(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.audioArtistColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.audioArtistColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.audioArtistColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.audioArtistColKey, value);
            }
        }
    }

    @Override
    public void realmSet$audioTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.audioTitleColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.audioTitleColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.audioTitleColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.audioTitleColKey, value);
            }
        }
    }

    @Override
    public void realmSet$getCoordinates(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.getCoordinatesColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.getCoordinatesColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.getCoordinatesColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.getCoordinatesColKey, value);
            }
        }
    }

    @Override
    public void realmSet$src(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.srcColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.srcColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.srcColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.srcColKey, value);
            }
        }
    }

    @Override
    public void realmSet$attemptCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The int is widened to long for storage; for example 7 is written as 7L, and
            // realmGet$attemptCount narrows it back.
            row.getTable().setLong(columnInfo.attemptCountColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.attemptCountColKey, value);
        }
    }

    @Override
    public void realmSet$createDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createDateColKey, row.getObjectKey(), true);
            } else {
                // A non-null Date is stored as a timestamp with the default flag during
                // construction; null clears the optional column.
                row.getTable().setDate(columnInfo.createDateColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.createDateColKey);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.createDateColKey, value);
            }
        }
    }

    @Override
    public void realmSet$filmingDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.filmingDateColKey, row.getObjectKey(), true);
            } else {
                // filmingDate follows the same construction and managed write paths as createDate.
                row.getTable().setDate(columnInfo.filmingDateColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.filmingDateColKey);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.filmingDateColKey, value);
            }
        }
    }

    @Override
    public void realmSet$stage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.stageColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.stageColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.stageColKey, value);
            }
        }
    }

    @Override
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.statusColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.statusColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.statusColKey, value);
            }
        }
    }

    @Override
    public void realmSet$localFileId(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.localFileIdColKey, row.getObjectKey(), true);
            } else {
                // The non-null Long is unboxed into the long that setLong takes. Null takes the
                // setNull branch, so unboxing never happens on null.
                row.getTable().setLong(columnInfo.localFileIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.localFileIdColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.localFileIdColKey, value);
            }
        }
    }

    @Override
    public void realmSet$mainQueue(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Boolean column: written with the default flag during construction and through the
            // row afterwards, with no null case.
            row.getTable().setBoolean(columnInfo.mainQueueColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.mainQueueColKey, value);
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted row or a closed realm gives the fixed text "Invalid object" instead of reading
        // fields, because every getter below would otherwise fail its validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like "UploadFile = proxy[{id:a},{remoteId:null},...,{mainQueue:false}]".
        // Each field goes in a brace pair, fields are separated by commas, and missing optional
        // values are printed as null.
        StringBuilder stringBuilder = new StringBuilder("UploadFile = proxy[");
        stringBuilder.append("{id:");
        // Optional fields are fetched twice, once for the null test and once to append; each fetch
        // reads the row again.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteId:");
        stringBuilder.append(realmGet$remoteId() != null ? realmGet$remoteId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteThumbId:");
        stringBuilder.append(realmGet$remoteThumbId() != null ? realmGet$remoteThumbId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{path:");
        stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cookie:");
        stringBuilder.append(realmGet$cookie() != null ? realmGet$cookie() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteFolderId:");
        // Primitive fields are appended directly, since they can never be null.
        stringBuilder.append(realmGet$remoteFolderId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mimeType:");
        stringBuilder.append(realmGet$mimeType() != null ? realmGet$mimeType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileType:");
        stringBuilder.append(realmGet$fileType() != null ? realmGet$fileType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audioArtist:");
        stringBuilder.append(realmGet$audioArtist() != null ? realmGet$audioArtist() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audioTitle:");
        stringBuilder.append(realmGet$audioTitle() != null ? realmGet$audioTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{getCoordinates:");
        stringBuilder.append(realmGet$getCoordinates() != null ? realmGet$getCoordinates() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{src:");
        stringBuilder.append(realmGet$src() != null ? realmGet$src() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attemptCount:");
        stringBuilder.append(realmGet$attemptCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createDate:");
        stringBuilder.append(realmGet$createDate() != null ? realmGet$createDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filmingDate:");
        stringBuilder.append(realmGet$filmingDate() != null ? realmGet$filmingDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stage:");
        stringBuilder.append(realmGet$stage() != null ? realmGet$stage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localFileId:");
        // A null Long prints as null; a stored value prints its decimal digits.
        stringBuilder.append(realmGet$localFileId() != null ? realmGet$localFileId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainQueue:");
        stringBuilder.append(realmGet$mainQueue());
        stringBuilder.append("}");
        // Closes the bracket opened by the "proxy[" prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets the static helpers and other library code read this proxy's realm and row without
        // reaching into the field.
        return proxyState;
    }

    /**
     * Returns the cached schema built once at class load, not a fresh description each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("UnusedVariable")
    static UploadFile update(Realm realm, UploadFileColumnInfo columnInfo, UploadFile realmObject, UploadFile newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Collects column values together with the import flags; nothing reaches the row until the
        // builder is applied below.
        final OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(UploadFile.class), flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, newObject.realmGet$id());
        // Each optional string is handed over as it is, so a null value in newObject is passed on
        // to the builder as null.
        builder.addString(columnInfo.remoteIdColKey, newObject.realmGet$remoteId());
        builder.addString(columnInfo.remoteThumbIdColKey, newObject.realmGet$remoteThumbId());
        builder.addString(columnInfo.pathColKey, newObject.realmGet$path());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addString(columnInfo.cookieColKey, newObject.realmGet$cookie());
        // Primitive values go in through addInteger and addBoolean; attemptCount is widened from
        // int on the way.
        builder.addInteger(columnInfo.remoteFolderIdColKey, newObject.realmGet$remoteFolderId());
        builder.addString(columnInfo.mimeTypeColKey, newObject.realmGet$mimeType());
        builder.addString(columnInfo.fileTypeColKey, newObject.realmGet$fileType());
        builder.addInteger(columnInfo.durationColKey, newObject.realmGet$duration());
        builder.addString(columnInfo.audioArtistColKey, newObject.realmGet$audioArtist());
        builder.addString(columnInfo.audioTitleColKey, newObject.realmGet$audioTitle());
        builder.addString(columnInfo.getCoordinatesColKey, newObject.realmGet$getCoordinates());
        builder.addString(columnInfo.srcColKey, newObject.realmGet$src());
        builder.addInteger(columnInfo.attemptCountColKey, newObject.realmGet$attemptCount());
        // Both dates are passed through addDate, a null Date included.
        builder.addDate(columnInfo.createDateColKey, newObject.realmGet$createDate());
        builder.addDate(columnInfo.filmingDateColKey, newObject.realmGet$filmingDate());
        builder.addString(columnInfo.stageColKey, newObject.realmGet$stage());
        builder.addString(columnInfo.statusColKey, newObject.realmGet$status());
        // localFileId is passed as a boxed Long, so a null value is handed over as null.
        builder.addInteger(columnInfo.localFileIdColKey, newObject.realmGet$localFileId());
        builder.addBoolean(columnInfo.mainQueueColKey, newObject.realmGet$mainQueue());

        // Writes the collected values onto the existing object that carries the same primary key.
        // id is among the values, so the key of the matched row is written with its current value.
        builder.updateExistingTopLevelObject();
        // The caller gets the managed proxy, not newObject, so later reads see the stored row.
        return realmObject;
    }

    @SuppressWarnings("cast")
    public static UploadFile createDetachedCopy(UploadFile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the result is null. For example,
        // currentDepth 1 with maxDepth 0 gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed source object, so asking again for the same source
        // returns the same unmanaged copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UploadFile unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UploadFile();
            // A first visit records currentDepth as the shallowest depth seen for this source.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, an object cached at minDepth 1 and reached again at depth 1 or 2 is
                // returned as it is, with no fields copied again.
                return (UploadFile)cachedObject.object;
            }
            unmanagedObject = (UploadFile)cachedObject.object;
            // Reached at a shallower depth than before, such as 0 after 2: the same unmanaged
            // object is kept, its minDepth is lowered, and its fields are copied again below.
            cachedObject.minDepth = currentDepth;
        }
        // Both the copy and the source are used through the accessor interface, so each read goes
        // to the managed row and each write goes to the plain model object.
        ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface unmanagedCopy = (ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) unmanagedObject;
        ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface realmSource = (ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) realmObject;
        Realm objectRealm = ((Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm());


        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        
        // Deep copy of remoteId
        unmanagedCopy.realmSet$remoteId(realmSource.realmGet$remoteId());
        
        // Deep copy of remoteThumbId
        unmanagedCopy.realmSet$remoteThumbId(realmSource.realmGet$remoteThumbId());
        
        // Deep copy of path
        unmanagedCopy.realmSet$path(realmSource.realmGet$path());
        
        // Deep copy of name
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        
        // Deep copy of cookie
        unmanagedCopy.realmSet$cookie(realmSource.realmGet$cookie());
        
        // Deep copy of remoteFolderId
        unmanagedCopy.realmSet$remoteFolderId(realmSource.realmGet$remoteFolderId());
        
        // Deep copy of mimeType
        unmanagedCopy.realmSet$mimeType(realmSource.realmGet$mimeType());
        
        // Deep copy of fileType
        unmanagedCopy.realmSet$fileType(realmSource.realmGet$fileType());
        
        // Deep copy of duration
        unmanagedCopy.realmSet$duration(realmSource.realmGet$duration());
        
        // Deep copy of audioArtist
        unmanagedCopy.realmSet$audioArtist(realmSource.realmGet$audioArtist());
        
        // Deep copy of audioTitle
        unmanagedCopy.realmSet$audioTitle(realmSource.realmGet$audioTitle());
        
        // Deep copy of getCoordinates
        unmanagedCopy.realmSet$getCoordinates(realmSource.realmGet$getCoordinates());
        
        // Deep copy of src
        unmanagedCopy.realmSet$src(realmSource.realmGet$src());
        
        // Deep copy of attemptCount
        unmanagedCopy.realmSet$attemptCount(realmSource.realmGet$attemptCount());
        
        // Deep copy of createDate
        unmanagedCopy.realmSet$createDate(realmSource.realmGet$createDate());
        
        // Deep copy of filmingDate
        unmanagedCopy.realmSet$filmingDate(realmSource.realmGet$filmingDate());
        
        // Deep copy of stage
        unmanagedCopy.realmSet$stage(realmSource.realmGet$stage());
        
        // Deep copy of status
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        
        // Deep copy of localFileId
        unmanagedCopy.realmSet$localFileId(realmSource.realmGet$localFileId());
        
        // Deep copy of mainQueue
        unmanagedCopy.realmSet$mainQueue(realmSource.realmGet$mainQueue());
        

        // Returns the unmanaged object, which has no realm and does not follow later changes to
        // the row.
        return unmanagedObject;
    }

    /**
     * Creates or updates one managed UploadFile from a JSONObject and must run where writes to the
     * realm are allowed. Keys missing from the JSON leave their columns untouched, so an update
     * changes only the fields it mentions. An explicit null for a required field throws only after
     * the fields handled before it have already been written.
     */
    public static UploadFile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded: the list is empty and is passed to createObjectInternal as it is.
        final List<String> excludeFields = Collections.<String> emptyList();
        ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(UploadFile.class);
            UploadFileColumnInfo columnInfo = (UploadFileColumnInfo) realm.getSchema().getColumnInfo(UploadFile.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when "id" is missing, so an update request without an
            // id looks for the row whose key is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                // Looks up the id as a string; no match gives the no-match sentinel and falls
                // through to creation below.
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row with acceptDefaultValue set to false, so setter calls
                    // made during construction cannot overwrite the stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UploadFile.class), false, Collections.<String> emptyList());
                    obj = new ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxy();
                } finally {
                    // Cleared in finally, so a failure in the constructor does not leave this row
                    // bound to the thread's context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached with no proxy when update is false, or when update is true but no row has this
        // id.
        if (obj == null) {
            // has() is checked before creation because isNull() cannot tell a missing id from an
            // explicit null; only the first is rejected. An explicit null creates the row whose
            // key is null.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // The id goes to createObjectInternal as the primary key, since realmSet$id would
            // throw. acceptDefaultValue true lets the model's construction-time setter calls store
            // their values as defaults.
            obj = json.isNull("id") ? (ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxy) realm.createObjectInternal(UploadFile.class, null, true, excludeFields) : (ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxy) realm.createObjectInternal(UploadFile.class, json.getString("id"), true, excludeFields);
        }
        // The same pattern repeats for every optional field: a missing key leaves the column
        // unchanged, an explicit null clears it, and any other value is written through the
        // managed setter.
        if (json.has("remoteId")) {
            if (json.isNull("remoteId")) {
                obj.realmSet$remoteId(null);
            } else {
                obj.realmSet$remoteId((String) json.getString("remoteId"));
            }
        }
        if (json.has("remoteThumbId")) {
            if (json.isNull("remoteThumbId")) {
                obj.realmSet$remoteThumbId(null);
            } else {
                obj.realmSet$remoteThumbId((String) json.getString("remoteThumbId"));
            }
        }
        if (json.has("path")) {
            if (json.isNull("path")) {
                obj.realmSet$path(null);
            } else {
                obj.realmSet$path((String) json.getString("path"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("cookie")) {
            if (json.isNull("cookie")) {
                obj.realmSet$cookie(null);
            } else {
                obj.realmSet$cookie((String) json.getString("cookie"));
            }
        }
        // Required fields have no null branch: an explicit null throws IllegalArgumentException,
        // while a missing key leaves the current value in place.
        if (json.has("remoteFolderId")) {
            if (json.isNull("remoteFolderId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'remoteFolderId' to null.");
            } else {
                // getLong reads the value as a long; the cast is only there for the setter's
                // signature.
                obj.realmSet$remoteFolderId((long) json.getLong("remoteFolderId"));
            }
        }
        if (json.has("mimeType")) {
            if (json.isNull("mimeType")) {
                obj.realmSet$mimeType(null);
            } else {
                obj.realmSet$mimeType((String) json.getString("mimeType"));
            }
        }
        if (json.has("fileType")) {
            if (json.isNull("fileType")) {
                obj.realmSet$fileType(null);
            } else {
                obj.realmSet$fileType((String) json.getString("fileType"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            } else {
                // duration is read and written in the same way as remoteFolderId.
                obj.realmSet$duration((long) json.getLong("duration"));
            }
        }
        if (json.has("audioArtist")) {
            if (json.isNull("audioArtist")) {
                obj.realmSet$audioArtist(null);
            } else {
                obj.realmSet$audioArtist((String) json.getString("audioArtist"));
            }
        }
        if (json.has("audioTitle")) {
            if (json.isNull("audioTitle")) {
                obj.realmSet$audioTitle(null);
            } else {
                obj.realmSet$audioTitle((String) json.getString("audioTitle"));
            }
        }
        if (json.has("getCoordinates")) {
            if (json.isNull("getCoordinates")) {
                obj.realmSet$getCoordinates(null);
            } else {
                obj.realmSet$getCoordinates((String) json.getString("getCoordinates"));
            }
        }
        if (json.has("src")) {
            if (json.isNull("src")) {
                obj.realmSet$src(null);
            } else {
                obj.realmSet$src((String) json.getString("src"));
            }
        }
        if (json.has("attemptCount")) {
            if (json.isNull("attemptCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'attemptCount' to null.");
            } else {
                // getInt reads the JSON value as an int to match the int setter of attemptCount.
                obj.realmSet$attemptCount((int) json.getInt("attemptCount"));
            }
        }
        if (json.has("createDate")) {
            if (json.isNull("createDate")) {
                obj.realmSet$createDate(null);
            } else {
                // Accepts two forms: a string goes through JsonUtils.stringToDate, and anything
                // else is read as epoch milliseconds. For example 1000 gives new Date(1000), one
                // second after 1970-01-01T00:00:00Z.
                Object timestamp = json.get("createDate");
                if (timestamp instanceof String) {
                    obj.realmSet$createDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$createDate(new Date(json.getLong("createDate")));
                }
            }
        }
        if (json.has("filmingDate")) {
            if (json.isNull("filmingDate")) {
                obj.realmSet$filmingDate(null);
            } else {
                // filmingDate accepts the same string or millisecond forms as createDate.
                Object timestamp = json.get("filmingDate");
                if (timestamp instanceof String) {
                    obj.realmSet$filmingDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$filmingDate(new Date(json.getLong("filmingDate")));
                }
            }
        }
        if (json.has("stage")) {
            if (json.isNull("stage")) {
                obj.realmSet$stage(null);
            } else {
                obj.realmSet$stage((String) json.getString("stage"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                obj.realmSet$status(null);
            } else {
                obj.realmSet$status((String) json.getString("status"));
            }
        }
        if (json.has("localFileId")) {
            if (json.isNull("localFileId")) {
                obj.realmSet$localFileId(null);
            } else {
                // localFileId accepts null, unlike the other integer fields, because its column is
                // optional and its setter takes a Long.
                obj.realmSet$localFileId((long) json.getLong("localFileId"));
            }
        }
        if (json.has("mainQueue")) {
            if (json.isNull("mainQueue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mainQueue' to null.");
            } else {
                // getBoolean supplies the primitive the required mainQueue column needs.
                obj.realmSet$mainQueue((boolean) json.getBoolean("mainQueue"));
            }
        }
        // The returned proxy is managed and already holds every value written above.
        return obj;
    }

    @TargetApi(11)
    public static UploadFile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // An unmanaged object collects the values first, so nothing touches the realm until the
        // whole object has been parsed.
        UploadFile obj = new UploadFile();
        // Tracks whether an "id" name was seen at all, because a missing key and an explicit null
        // are treated differently.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are matched exactly and case-sensitively; the first matching branch consumes
            // the value.
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    // A null token still has to be consumed with skipValue, otherwise the reader
                    // would not advance to the next name.
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                // Set even when the id was null, so {"id":null} passes the check at the end and
                // targets the row whose key is null.
                jsonHasPrimaryKey = true;
            } else if (name.equals("remoteId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$remoteId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$remoteId(null);
                }
            } else if (name.equals("remoteThumbId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$remoteThumbId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$remoteThumbId(null);
                }
            } else if (name.equals("path")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$path((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$path(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("cookie")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$cookie((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$cookie(null);
                }
            } else if (name.equals("remoteFolderId")) {
                // Required fields reject a null token with IllegalArgumentException. The value is
                // skipped first, but parsing stops and nothing is stored.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'remoteFolderId' to null.");
                } else {
                    // nextLong reads the number into the primitive the required column takes.
                    obj.realmSet$remoteFolderId((long) reader.nextLong());
                }
            } else if (name.equals("mimeType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$mimeType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$mimeType(null);
                }
            } else if (name.equals("fileType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$fileType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$fileType(null);
                }
            } else if (name.equals("duration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
                } else {
                    obj.realmSet$duration((long) reader.nextLong());
                }
            } else if (name.equals("audioArtist")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$audioArtist((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$audioArtist(null);
                }
            } else if (name.equals("audioTitle")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$audioTitle((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$audioTitle(null);
                }
            } else if (name.equals("getCoordinates")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$getCoordinates((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$getCoordinates(null);
                }
            } else if (name.equals("src")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$src((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$src(null);
                }
            } else if (name.equals("attemptCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'attemptCount' to null.");
                } else {
                    // nextInt reads the count as an int, matching realmSet$attemptCount.
                    obj.realmSet$attemptCount((int) reader.nextInt());
                }
            } else if (name.equals("createDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$createDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numeric dates are epoch milliseconds, and only values above -1 are kept. For
                    // example 0 gives the epoch, while -1 or -500 is read and dropped, which
                    // leaves createDate unchanged on the unmanaged object.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$createDate(new Date(timestamp));
                    }
                } else {
                    // Any token that is neither NULL nor NUMBER is read as a string and parsed by
                    // JsonUtils.stringToDate.
                    obj.realmSet$createDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("filmingDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$filmingDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // filmingDate applies the same millisecond rule, so a negative number leaves
                    // the field unchanged.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.realmSet$filmingDate(new Date(timestamp));
                    }
                } else {
                    obj.realmSet$filmingDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("stage")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$stage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$stage(null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$status(null);
                }
            } else if (name.equals("localFileId")) {
                if (reader.peek() != JsonToken.NULL) {
                    // localFileId is the one integer field that takes a JSON null, because its
                    // setter accepts Long.
                    obj.realmSet$localFileId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$localFileId(null);
                }
            } else if (name.equals("mainQueue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mainQueue' to null.");
                } else {
                    obj.realmSet$mainQueue((boolean) reader.nextBoolean());
                }
            } else {
                // Names that match no field are skipped with their whole value, nested objects and
                // arrays included, so extra keys do not break the import.
                reader.skipValue();
            }
        }
        // Closes the object that beginObject opened; trailing content in the stream is left for
        // the caller.
        reader.endObject();
        // Checked only after the whole object has been read, so a missing "id" is reported even if
        // every other field parsed cleanly.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Always an upsert by id, so an existing row with the same id is overwritten rather than
        // reported as a duplicate.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed UploadFile for object. One already managed in this realm file is returned
     * as it is; with update set, a row with the same id is overwritten through update(); otherwise
     * copy() creates a new row. The cache keeps one managed result per source object during a
     * single copy operation.
     */
    public static UploadFile copyOrUpdate(Realm realm, UploadFileColumnInfo columnInfo, UploadFile object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones, even when they
        // come from the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // Managed objects of another thread are rejected outright, since their rows may
                // not be read from this thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this realm, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied during this operation returns the same managed object, so it is
        // never written twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UploadFile) cachedRealmObject;
        }

        UploadFile realmObject = null;
        // Starts as the caller's update flag and drops to false when no row with this id exists,
        // which sends the call to copy().
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UploadFile.class);
            long pkColumnKey = columnInfo.idColKey;
            String value = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$id();
            long objKey = Table.NO_MATCH;
            // A null id is matched against the row whose key is null, because the id column is
            // optional.
            if (value == null) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstString(pkColumnKey, value);
            }
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Wraps the existing row with acceptDefaultValue false, so the proxy's
                    // construction cannot overwrite stored fields before update() writes the new
                    // values.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxy();
                    // Cached before update() runs, so any later reference to the same source
                    // object in this operation resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The context is cleared in finally, so a failed construction does not leak
                    // this row into the next proxy made on this thread.
                    objectContext.clear();
                }
            }
        }

        // Exactly one of the two writers runs: update() reuses the found row, while copy() creates
        // a new one.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the field values of newObject and returns its proxy. The caller is
     * expected to have ruled out an existing row with the same id, as copyOrUpdate does; the cache
     * check returns an earlier copy of the same source instead of creating a second row.
     */
    public static UploadFile copy(Realm realm, UploadFileColumnInfo columnInfo, UploadFile newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UploadFile) cachedRealmObject;
        }

        // flags go to the builder, which carries the import options to the native create call.
        final OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(UploadFile.class), flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.remoteIdColKey, newObject.realmGet$remoteId());
        builder.addString(columnInfo.remoteThumbIdColKey, newObject.realmGet$remoteThumbId());
        builder.addString(columnInfo.pathColKey, newObject.realmGet$path());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addString(columnInfo.cookieColKey, newObject.realmGet$cookie());
        builder.addInteger(columnInfo.remoteFolderIdColKey, newObject.realmGet$remoteFolderId());
        builder.addString(columnInfo.mimeTypeColKey, newObject.realmGet$mimeType());
        builder.addString(columnInfo.fileTypeColKey, newObject.realmGet$fileType());
        builder.addInteger(columnInfo.durationColKey, newObject.realmGet$duration());
        builder.addString(columnInfo.audioArtistColKey, newObject.realmGet$audioArtist());
        builder.addString(columnInfo.audioTitleColKey, newObject.realmGet$audioTitle());
        builder.addString(columnInfo.getCoordinatesColKey, newObject.realmGet$getCoordinates());
        builder.addString(columnInfo.srcColKey, newObject.realmGet$src());
        builder.addInteger(columnInfo.attemptCountColKey, newObject.realmGet$attemptCount());
        builder.addDate(columnInfo.createDateColKey, newObject.realmGet$createDate());
        builder.addDate(columnInfo.filmingDateColKey, newObject.realmGet$filmingDate());
        builder.addString(columnInfo.stageColKey, newObject.realmGet$stage());
        builder.addString(columnInfo.statusColKey, newObject.realmGet$status());
        builder.addInteger(columnInfo.localFileIdColKey, newObject.realmGet$localFileId());
        builder.addBoolean(columnInfo.mainQueueColKey, newObject.realmGet$mainQueue());

        // createNewObject creates the row with every collected value, primary key included, and
        // newProxyInstance binds a fresh proxy to the returned row.
        ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Recorded so a repeated source within the same operation returns this proxy at the cache
        // check above.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes one object as a new row and returns its object key without building a proxy. An id
     * that already exists throws a duplicate primary key exception rather than overwriting. Null
     * optional fields are skipped, which leaves the new row's default for them in place.
     */
    public static long insert(Realm realm, UploadFile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // An object that is already managed in the same file needs no write; its existing key
            // is returned directly.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(UploadFile.class);
        // The raw native table pointer lets the static native setters below write without going
        // through Row objects.
        long tableNativePtr = table.getNativePtr();
        UploadFileColumnInfo columnInfo = (UploadFileColumnInfo) realm.getSchema().getColumnInfo(UploadFile.class);
        long pkColumnKey = columnInfo.idColKey;
        String primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // Finds any existing row with this key; null is looked up with nativeFindFirstNull because
        // the key column is optional.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The new row is created with its primary key already set, which is why the loop below
            // never writes id.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A match means the id is already taken; this path throws instead of updating.
            // insertOrUpdate is the variant that overwrites.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Maps the source object to its row key for the caller, which may use the key to resolve
        // references to this object.
        cache.put(object, rowIndex);
        String realmGet$remoteId = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$remoteId();
        // Null optional values are skipped, since the row was created just above and nothing is
        // stored in this column yet.
        if (realmGet$remoteId != null) {
            // The trailing false marks an ordinary write, not a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
        }
        String realmGet$remoteThumbId = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$remoteThumbId();
        if (realmGet$remoteThumbId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteThumbIdColKey, rowIndex, realmGet$remoteThumbId, false);
        }
        String realmGet$path = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathColKey, rowIndex, realmGet$path, false);
        }
        String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$cookie = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$cookie();
        if (realmGet$cookie != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cookieColKey, rowIndex, realmGet$cookie, false);
        }
        // Primitive fields are always written, so a value of 0 is stored as 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.remoteFolderIdColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$remoteFolderId(), false);
        String realmGet$mimeType = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$mimeType();
        if (realmGet$mimeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mimeTypeColKey, rowIndex, realmGet$mimeType, false);
        }
        String realmGet$fileType = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$fileType();
        if (realmGet$fileType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, realmGet$fileType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$duration(), false);
        String realmGet$audioArtist = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$audioArtist();
        if (realmGet$audioArtist != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioArtistColKey, rowIndex, realmGet$audioArtist, false);
        }
        String realmGet$audioTitle = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$audioTitle();
        if (realmGet$audioTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioTitleColKey, rowIndex, realmGet$audioTitle, false);
        }
        String realmGet$getCoordinates = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$getCoordinates();
        if (realmGet$getCoordinates != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.getCoordinatesColKey, rowIndex, realmGet$getCoordinates, false);
        }
        String realmGet$src = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$src();
        if (realmGet$src != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.srcColKey, rowIndex, realmGet$src, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.attemptCountColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$attemptCount(), false);
        Date realmGet$createDate = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$createDate();
        if (realmGet$createDate != null) {
            // Dates are stored as epoch milliseconds taken from getTime(); for example new
            // Date(1500) is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateColKey, rowIndex, realmGet$createDate.getTime(), false);
        }
        Date realmGet$filmingDate = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$filmingDate();
        if (realmGet$filmingDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateColKey, rowIndex, realmGet$filmingDate.getTime(), false);
        }
        String realmGet$stage = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$stage();
        if (realmGet$stage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stageColKey, rowIndex, realmGet$stage, false);
        }
        String realmGet$status = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        }
        Number realmGet$localFileId = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$localFileId();
        if (realmGet$localFileId != null) {
            // The boxed value is read through Number.longValue before going to nativeSetLong.
            Table.nativeSetLong(tableNativePtr, columnInfo.localFileIdColKey, rowIndex, realmGet$localFileId.longValue(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mainQueueColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$mainQueue(), false);
        // The returned value is the object key of the created row, not a position in the table.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, pointer and column keys are resolved once, then every
     * object in the iterator is handled. It stops with a duplicate primary key exception at the
     * first id that already exists, including one written earlier in the same batch by a different
     * object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UploadFile.class);
        long tableNativePtr = table.getNativePtr();
        UploadFileColumnInfo columnInfo = (UploadFileColumnInfo) realm.getSchema().getColumnInfo(UploadFile.class);
        long pkColumnKey = columnInfo.idColKey;
        UploadFile object = null;
        while (objects.hasNext()) {
            object = (UploadFile) objects.next();
            // A source already in the cache, from an earlier call or an earlier element of this
            // batch, is not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this file is only recorded under its existing key; no
                    // new row is made.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // The primary key is set when the row is created; the setters below fill in the
                // other columns.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // Raised when the id exists, stopping the batch; rows inserted before this element
                // stay in the ongoing write.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Recorded before the field writes, matching the single-object insert.
            cache.put(object, rowIndex);
            String realmGet$remoteId = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$remoteId();
            // As in insert, null optional values are skipped on the new row instead of being
            // written as null.
            if (realmGet$remoteId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
            }
            String realmGet$remoteThumbId = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$remoteThumbId();
            if (realmGet$remoteThumbId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remoteThumbIdColKey, rowIndex, realmGet$remoteThumbId, false);
            }
            String realmGet$path = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$path();
            if (realmGet$path != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pathColKey, rowIndex, realmGet$path, false);
            }
            String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            }
            String realmGet$cookie = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$cookie();
            if (realmGet$cookie != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cookieColKey, rowIndex, realmGet$cookie, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.remoteFolderIdColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$remoteFolderId(), false);
            String realmGet$mimeType = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$mimeType();
            if (realmGet$mimeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mimeTypeColKey, rowIndex, realmGet$mimeType, false);
            }
            String realmGet$fileType = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$fileType();
            if (realmGet$fileType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, realmGet$fileType, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$duration(), false);
            String realmGet$audioArtist = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$audioArtist();
            if (realmGet$audioArtist != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.audioArtistColKey, rowIndex, realmGet$audioArtist, false);
            }
            String realmGet$audioTitle = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$audioTitle();
            if (realmGet$audioTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.audioTitleColKey, rowIndex, realmGet$audioTitle, false);
            }
            String realmGet$getCoordinates = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$getCoordinates();
            if (realmGet$getCoordinates != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.getCoordinatesColKey, rowIndex, realmGet$getCoordinates, false);
            }
            String realmGet$src = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$src();
            if (realmGet$src != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.srcColKey, rowIndex, realmGet$src, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.attemptCountColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$attemptCount(), false);
            Date realmGet$createDate = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$createDate();
            if (realmGet$createDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateColKey, rowIndex, realmGet$createDate.getTime(), false);
            }
            Date realmGet$filmingDate = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$filmingDate();
            if (realmGet$filmingDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateColKey, rowIndex, realmGet$filmingDate.getTime(), false);
            }
            String realmGet$stage = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$stage();
            if (realmGet$stage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stageColKey, rowIndex, realmGet$stage, false);
            }
            String realmGet$status = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
            }
            Number realmGet$localFileId = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$localFileId();
            if (realmGet$localFileId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.localFileIdColKey, rowIndex, realmGet$localFileId.longValue(), false);
            }
            // The required boolean is written on every row, whatever its value.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mainQueueColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$mainQueue(), false);
        }
    }

    /**
     * Like insert, but a row that already has this id is overwritten instead of raising a
     * duplicate error. Every column is written, null included, so the stored row ends up matching
     * the object exactly; for example a stored path of "a" becomes null when the object's path is
     * null.
     */
    public static long insertOrUpdate(Realm realm, UploadFile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // A managed object of this same file is already stored; its key is returned without
            // any write.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(UploadFile.class);
        long tableNativePtr = table.getNativePtr();
        UploadFileColumnInfo columnInfo = (UploadFileColumnInfo) realm.getSchema().getColumnInfo(UploadFile.class);
        long pkColumnKey = columnInfo.idColKey;
        String primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            // A null id matches the row whose key is null, and that row is then overwritten.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Creates the row only when none exists; otherwise the found row is reused and overwritten
        // field by field below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // The cache records the key of either the new or the reused row.
        cache.put(object, rowIndex);
        String realmGet$remoteId = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$remoteId();
        if (realmGet$remoteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
        } else {
            // Null is written explicitly here, unlike in insert, because a reused row may still
            // hold an old value that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, false);
        }
        String realmGet$remoteThumbId = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$remoteThumbId();
        if (realmGet$remoteThumbId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteThumbIdColKey, rowIndex, realmGet$remoteThumbId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remoteThumbIdColKey, rowIndex, false);
        }
        String realmGet$path = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathColKey, rowIndex, realmGet$path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pathColKey, rowIndex, false);
        }
        String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$cookie = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$cookie();
        if (realmGet$cookie != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cookieColKey, rowIndex, realmGet$cookie, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cookieColKey, rowIndex, false);
        }
        // Primitive fields are always overwritten with the object's value.
        Table.nativeSetLong(tableNativePtr, columnInfo.remoteFolderIdColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$remoteFolderId(), false);
        String realmGet$mimeType = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$mimeType();
        if (realmGet$mimeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mimeTypeColKey, rowIndex, realmGet$mimeType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mimeTypeColKey, rowIndex, false);
        }
        String realmGet$fileType = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$fileType();
        if (realmGet$fileType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, realmGet$fileType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$duration(), false);
        String realmGet$audioArtist = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$audioArtist();
        if (realmGet$audioArtist != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioArtistColKey, rowIndex, realmGet$audioArtist, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.audioArtistColKey, rowIndex, false);
        }
        String realmGet$audioTitle = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$audioTitle();
        if (realmGet$audioTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioTitleColKey, rowIndex, realmGet$audioTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.audioTitleColKey, rowIndex, false);
        }
        String realmGet$getCoordinates = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$getCoordinates();
        if (realmGet$getCoordinates != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.getCoordinatesColKey, rowIndex, realmGet$getCoordinates, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.getCoordinatesColKey, rowIndex, false);
        }
        String realmGet$src = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$src();
        if (realmGet$src != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.srcColKey, rowIndex, realmGet$src, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.srcColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.attemptCountColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$attemptCount(), false);
        Date realmGet$createDate = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$createDate();
        if (realmGet$createDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateColKey, rowIndex, realmGet$createDate.getTime(), false);
        } else {
            // A null date clears any timestamp stored on a reused row.
            Table.nativeSetNull(tableNativePtr, columnInfo.createDateColKey, rowIndex, false);
        }
        Date realmGet$filmingDate = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$filmingDate();
        if (realmGet$filmingDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateColKey, rowIndex, realmGet$filmingDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.filmingDateColKey, rowIndex, false);
        }
        String realmGet$stage = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$stage();
        if (realmGet$stage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stageColKey, rowIndex, realmGet$stage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stageColKey, rowIndex, false);
        }
        String realmGet$status = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
        }
        Number realmGet$localFileId = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$localFileId();
        if (realmGet$localFileId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.localFileIdColKey, rowIndex, realmGet$localFileId.longValue(), false);
        } else {
            // A null localFileId clears the column, so reading it back gives null rather than the
            // old number.
            Table.nativeSetNull(tableNativePtr, columnInfo.localFileIdColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mainQueueColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$mainQueue(), false);
        // Returns the object key of the row that was created or reused.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: column keys are resolved once, and each object is upserted by
     * id with every column overwritten, nulls included. Reusing one id across objects is allowed
     * here; the later object's values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UploadFile.class);
        long tableNativePtr = table.getNativePtr();
        UploadFileColumnInfo columnInfo = (UploadFileColumnInfo) realm.getSchema().getColumnInfo(UploadFile.class);
        long pkColumnKey = columnInfo.idColKey;
        UploadFile object = null;
        while (objects.hasNext()) {
            object = (UploadFile) objects.next();
            // Objects already in the cache are skipped, so the same instance listed twice is
            // written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this file is recorded under its existing key and left
                    // unchanged.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // Creates a row only for an unseen id; otherwise the existing row is overwritten
                // by the writes below.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            // Recorded before the writes, so a duplicate of this same instance later in the
            // iterator is skipped.
            cache.put(object, rowIndex);
            String realmGet$remoteId = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$remoteId();
            if (realmGet$remoteId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, realmGet$remoteId, false);
            } else {
                // Clears a value a reused row may still hold.
                Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdColKey, rowIndex, false);
            }
            String realmGet$remoteThumbId = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$remoteThumbId();
            if (realmGet$remoteThumbId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remoteThumbIdColKey, rowIndex, realmGet$remoteThumbId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.remoteThumbIdColKey, rowIndex, false);
            }
            String realmGet$path = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$path();
            if (realmGet$path != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pathColKey, rowIndex, realmGet$path, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pathColKey, rowIndex, false);
            }
            String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
            }
            String realmGet$cookie = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$cookie();
            if (realmGet$cookie != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cookieColKey, rowIndex, realmGet$cookie, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cookieColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.remoteFolderIdColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$remoteFolderId(), false);
            String realmGet$mimeType = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$mimeType();
            if (realmGet$mimeType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mimeTypeColKey, rowIndex, realmGet$mimeType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mimeTypeColKey, rowIndex, false);
            }
            String realmGet$fileType = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$fileType();
            if (realmGet$fileType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, realmGet$fileType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$duration(), false);
            String realmGet$audioArtist = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$audioArtist();
            if (realmGet$audioArtist != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.audioArtistColKey, rowIndex, realmGet$audioArtist, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.audioArtistColKey, rowIndex, false);
            }
            String realmGet$audioTitle = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$audioTitle();
            if (realmGet$audioTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.audioTitleColKey, rowIndex, realmGet$audioTitle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.audioTitleColKey, rowIndex, false);
            }
            String realmGet$getCoordinates = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$getCoordinates();
            if (realmGet$getCoordinates != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.getCoordinatesColKey, rowIndex, realmGet$getCoordinates, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.getCoordinatesColKey, rowIndex, false);
            }
            String realmGet$src = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$src();
            if (realmGet$src != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.srcColKey, rowIndex, realmGet$src, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.srcColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.attemptCountColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$attemptCount(), false);
            Date realmGet$createDate = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$createDate();
            if (realmGet$createDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createDateColKey, rowIndex, realmGet$createDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.createDateColKey, rowIndex, false);
            }
            Date realmGet$filmingDate = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$filmingDate();
            if (realmGet$filmingDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.filmingDateColKey, rowIndex, realmGet$filmingDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.filmingDateColKey, rowIndex, false);
            }
            String realmGet$stage = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$stage();
            if (realmGet$stage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stageColKey, rowIndex, realmGet$stage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.stageColKey, rowIndex, false);
            }
            String realmGet$status = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
            }
            Number realmGet$localFileId = ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$localFileId();
            if (realmGet$localFileId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.localFileIdColKey, rowIndex, realmGet$localFileId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.localFileIdColKey, rowIndex, false);
            }
            // Written last; with no link fields, this completes the row for this object.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mainQueueColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxyInterface) object).realmGet$mainQueue(), false);
        }
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is filled just before
     * construction so realm$injectObjectContext can read it, and cleared right after so it cannot
     * leak into the next proxy built on this thread.
     */
    static ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false: setter calls made while the proxy is constructed are dropped,
        // so the row's stored values survive.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UploadFile.class), false, Collections.<String> emptyList());
        ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxy obj = new ru_zalrora_mmbbase_common_realm_model_upload_UploadFileRealmProxy();
        // Cleared once construction has finished, so a later proxy on this thread does not pick up
        // this realm and row.
        objectContext.clear();
        return obj;
    }
}
