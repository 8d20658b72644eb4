/*
 * Binds the LocalFile model to a Realm table: each proxy wraps one table row, and every getter and
 * setter goes through that row using column keys that LocalFileColumnInfo resolves once per
 * schema. Objects enter the database in several ways: JSON import from a parsed JSONObject or a
 * streaming JsonReader; copyOrUpdate, which sends new objects to copy and objects whose path
 * primary key already exists to update; and the insert and insertOrUpdate methods, which write
 * straight to the native table without building proxies. createDetachedCopy goes the other way and
 * fills a plain LocalFile from a managed one. A proxy can be constructed only while the
 * thread-local BaseRealm.objectContext holds a realm, a row and column info, which
 * realm$injectObjectContext reads, so callers fill that context before construction and clear it
 * afterwards. The read-only parent property is a live backlink query over LocalFolder.localFiles,
 * not a stored column.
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

import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;

/**
 * Subclasses LocalFile so managed objects can be passed wherever LocalFile is expected. The
 * accessors here never touch superclass state; they read and write the bound row, and they
 * implement the proxy interface through which the static copy and import methods reach any
 * LocalFile, managed or not.
 */
@SuppressWarnings("all")
public class ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy extends LocalFile
    implements RealmObjectProxy, ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface {

    /**
     * Maps each persisted property to its column key in the live schema, so accessors address
     * columns by key instead of looking up names on every call. One instance is shared by all
     * proxies of a schema and reached through the object context or
     * realm.getSchema().getColumnInfo.
     */
    static final class LocalFileColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey holds the key of the column with the same name. They are set once by the
         * schema constructor or copied wholesale by copy, so a new property needs a field here, an
         * addColumnDetails line and a line in copy, or its key stays zero in copies.
         */
        long pathColKey;
        long parentFolderPathColKey;
        long nameColKey;
        long durationColKey;
        long artistColKey;
        long titleColKey;
        long modifiedDateColKey;
        long sizeColKey;
        long syncKeyColKey;
        long localFileTypeFieldColKey;

        /**
         * Resolves every column of the LocalFile table from the given schema; a schema that lacks
         * LocalFile or one of these names fails here, before any proxy is made.
         */
        LocalFileColumnInfo(OsSchemaInfo schemaInfo) {
            // Ten column details are registered below, one for each persisted property.
            super(10);
            // The lookup name must equal the table name in getSimpleClassName, ClassNameHelper and
            // createExpectedObjectSchemaInfo, or no columns would be found.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LocalFile");
            this.pathColKey = this.addColumnDetails("path", "path", objectSchemaInfo);
            this.parentFolderPathColKey = this.addColumnDetails("parentFolderPath", "parentFolderPath", objectSchemaInfo);
            this.nameColKey = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.durationColKey = this.addColumnDetails("duration", "duration", objectSchemaInfo);
            this.artistColKey = this.addColumnDetails("artist", "artist", objectSchemaInfo);
            this.titleColKey = this.addColumnDetails("title", "title", objectSchemaInfo);
            this.modifiedDateColKey = this.addColumnDetails("modifiedDate", "modifiedDate", objectSchemaInfo);
            this.sizeColKey = this.addColumnDetails("size", "size", objectSchemaInfo);
            this.syncKeyColKey = this.addColumnDetails("syncKey", "syncKey", objectSchemaInfo);
            this.localFileTypeFieldColKey = this.addColumnDetails("localFileTypeField", "localFileTypeField", objectSchemaInfo);

            // Registers the computed parent property as the inverse of LocalFolder.localFiles. It
            // gets no column key of its own, and realmGet$parent queries it using the same class
            // and field names.
            addBacklinkDetails(schemaInfo, "parent","LocalFolder","localFiles");
        }

        /**
         * Builds a snapshot of another column info, with mutability chosen by the caller;
         * copy(src, this) carries over the ten keys declared in this subclass.
         */
        LocalFileColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new LocalFileColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LocalFileColumnInfo src = (LocalFileColumnInfo) rawSrc;
            final LocalFileColumnInfo dst = (LocalFileColumnInfo) rawDst;
            dst.pathColKey = src.pathColKey;
            dst.parentFolderPathColKey = src.parentFolderPathColKey;
            dst.nameColKey = src.nameColKey;
            dst.durationColKey = src.durationColKey;
            dst.artistColKey = src.artistColKey;
            dst.titleColKey = src.titleColKey;
            dst.modifiedDateColKey = src.modifiedDateColKey;
            dst.sizeColKey = src.sizeColKey;
            dst.syncKeyColKey = src.syncKeyColKey;
            dst.localFileTypeFieldColKey = src.localFileTypeFieldColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned from the object context during injection and null until then; every accessor
     * dereferences it, together with proxyState.
     */
    private LocalFileColumnInfo columnInfo;
    /**
     * Also serves as the injection guard: realm$injectObjectContext does nothing once it is
     * non-null. Its under-construction flag decides which branch every setter takes.
     */
    private ProxyState<LocalFile> proxyState;
    /**
     * Backlink results built lazily on the first realmGet$parent call and kept, so later calls
     * return the same live collection instead of building a new query.
     */
    private RealmResults<ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder> parentBacklinks;

    /**
     * proxyState must already have been injected from the thread-local context when this body
     * runs, or the call below throws NullPointerException. Marking construction as finished
     * switches every setter from default-value handling to validated writes on the row.
     */
    ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first binding, so a proxy is never moved to another row after
        // injection.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on the context holding this class's column info; every creation path
        // here passes getColumnInfo(LocalFile.class) or the columnInfo handed to copyOrUpdate.
        this.columnInfo = (LocalFileColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<LocalFile>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made while the object is still under construction
        // reach the row at all; see realmSet$parentFolderPath.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$path() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.pathColKey);
    }

    @Override
    public void realmSet$path(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'path' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$parentFolderPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.parentFolderPathColKey);
    }

    @Override
    public void realmSet$parentFolderPath(String value) {
        if (proxyState.isUnderConstruction()) {
            // Contexts built with acceptDefaultValue false, as newProxyInstance and the update
            // lookups in copyOrUpdate and createOrUpdateUsingJsonObject use, drop these
            // construction-time writes, so the values already stored on the wrapped row survive.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // In this branch the write goes through the table with the row's object key instead of
            // the Row setter, so the default flag can be passed.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentFolderPathColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.parentFolderPathColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentFolderPathColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.parentFolderPathColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.durationColKey);
    }

    @Override
    public void realmSet$duration(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.durationColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$artist() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.artistColKey);
    }

    @Override
    public void realmSet$artist(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.artistColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.artistColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.artistColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.artistColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.titleColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$modifiedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modifiedDateColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.modifiedDateColKey);
    }

    @Override
    public void realmSet$modifiedDate(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modifiedDateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.modifiedDateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modifiedDateColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.modifiedDateColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$size() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sizeColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.sizeColKey);
    }

    @Override
    public void realmSet$size(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sizeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.sizeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sizeColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.sizeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$syncKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.syncKeyColKey);
    }

    @Override
    public void realmSet$syncKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.syncKeyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.syncKeyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.syncKeyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.syncKeyColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$localFileTypeField() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.localFileTypeFieldColKey);
    }

    @Override
    public void realmSet$localFileTypeField(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.localFileTypeFieldColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.localFileTypeFieldColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.localFileTypeFieldColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.localFileTypeFieldColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmResults<ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder> realmGet$parent() {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (parentBacklinks == null) {
            parentBacklinks = RealmResults.createBacklinkResults(
                proxyState.getRealm$realm(),
                proxyState.getRow$realm(),
                ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder.class,
                "localFiles"
            );
        }
        return parentBacklinks;
    }

    /**
     * Describes the table shape this code expects: ten persisted properties and one computed link.
     * path is flagged as the primary key and duration as the only required property. The names
     * must agree with LocalFileColumnInfo, and the nullability with what the setters and JSON
     * importers assume.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "LocalFile", false, 10, 1);
        builder.addPersistedProperty("", "path", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "parentFolderPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "duration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "artist", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "modifiedDate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "size", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "syncKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "localFileTypeField", RealmFieldType.STRING, false, false, false);

        // parent is computed from LocalFolder.localFiles, so it has no storage here and no setter.
        builder.addComputedLinkProperty("parent", "LocalFolder", "localFiles");
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation; callers must not rely on getting
     * a new object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column keys for the given schema; each schema gets its own LocalFileColumnInfo.
     */
    public static LocalFileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LocalFileColumnInfo(schemaInfo);
    }

    /**
     * Table name of this model; must stay equal to INTERNAL_CLASS_NAME and to the name used in the
     * schema lookups.
     */
    public static String getSimpleClassName() {
        return "LocalFile";
    }

    /**
     * Exposes the internal table name as a compile-time constant for code that needs it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "LocalFile";
    }

    @SuppressWarnings("cast")
    public static ru.zalrora.mmbbase.common.realm.model.picker.LocalFile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ru.zalrora.mmbbase.common.realm.model.picker.LocalFile obj = null;
        if (update) {
            Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class);
            long pkColumnKey = ((LocalFileColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class)).pathColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so with update true and no
            // path key this searches for a null primary key before the missing-key check below
            // rejects the input.
            if (json.isNull("path")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("path"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled only for the proxy constructor and is cleared in finally,
                // so an exception during construction does not leave a row bound to this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false, so defaults assigned during construction do not
                    // overwrite the existing row's stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class), false, Collections.emptyList());
                    obj = new io.realm.ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched. A path key present with a null value
            // passes this check and creates a row whose path is null.
            if (!json.has("path")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'path'.");
            }
            // The primary key is handed to createObjectInternal up front, because realmSet$path
            // rejects any change once the object exists; this new object is built with default
            // values accepted.
            obj = json.isNull("path") ? (ru.zalrora.mmbbase.common.realm.model.picker.LocalFile) realm.createObjectInternal(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class, null, true, Collections.emptyList()) : (ru.zalrora.mmbbase.common.realm.model.picker.LocalFile) realm.createObjectInternal(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class, json.getString("path"), true, Collections.emptyList());
        }
        // Each block below applies only when its key exists; a present-but-null value clears the
        // nullable column through the setter's null branch.
        if (json.has("parentFolderPath")) {
            if (json.isNull("parentFolderPath")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$parentFolderPath(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$parentFolderPath((String) json.getString("parentFolderPath"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        // duration is required, so an explicit null throws IllegalArgumentException, after any new
        // row has already been created; a missing key leaves the stored value untouched.
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$duration((long) json.getLong("duration"));
            }
        }
        if (json.has("artist")) {
            if (json.isNull("artist")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$artist(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$artist((String) json.getString("artist"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        // getLong takes numbers and numeric strings and throws JSONException for anything else,
        // which escapes this method as declared.
        if (json.has("modifiedDate")) {
            if (json.isNull("modifiedDate")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$modifiedDate(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$modifiedDate((long) json.getLong("modifiedDate"));
            }
        }
        // size uses the same null-or-number handling as modifiedDate; for example "size":null
        // stores null, not 0.
        if (json.has("size")) {
            if (json.isNull("size")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$size(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$size((long) json.getLong("size"));
            }
        }
        if (json.has("syncKey")) {
            if (json.isNull("syncKey")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$syncKey(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$syncKey((String) json.getString("syncKey"));
            }
        }
        if (json.has("localFileTypeField")) {
            if (json.isNull("localFileTypeField")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$localFileTypeField(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$localFileTypeField((String) json.getString("localFileTypeField"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged LocalFile and then persists it with
     * copyToRealmOrUpdate, so an existing row with the same path is updated instead of rejected.
     * The whole plain object is handed over, so properties missing from the stream are written
     * with the unmanaged object's own values, not left as they were in the row.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ru.zalrora.mmbbase.common.realm.model.picker.LocalFile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain object, not a proxy, so nothing touches the realm until the final copy; an
        // exception while reading leaves the database unchanged.
        ru.zalrora.mmbbase.common.realm.model.picker.LocalFile obj = new ru.zalrora.mmbbase.common.realm.model.picker.LocalFile();
        // Tracks whether the path name appeared, not its value: an explicit null still counts as
        // present.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("path")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$path((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader moves on to the next name
                    // before the field is set to null.
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$path(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("parentFolderPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$parentFolderPath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$parentFolderPath(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$name(null);
                }
            } else if (name.equals("duration")) {
                // An explicit null for the required duration aborts the whole import with
                // IllegalArgumentException; nothing has been written to the realm at this point.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$duration((long) reader.nextLong());
                }
            } else if (name.equals("artist")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$artist((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$artist(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$title(null);
                }
            } else if (name.equals("modifiedDate")) {
                // nextLong fails when the value cannot be read as a long, for example a fractional
                // number or a non-numeric string, and that exception leaves this method.
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$modifiedDate((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$modifiedDate(null);
                }
            } else if (name.equals("size")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$size((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$size(null);
                }
            } else if (name.equals("syncKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$syncKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$syncKey(null);
                }
            } else if (name.equals("localFileTypeField")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$localFileTypeField((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) obj).realmSet$localFileTypeField(null);
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays, so extra fields in the JSON are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, because path may appear anywhere
        // among the names.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'path'.");
        }
        // The realm decides between creating a row and updating the one with the same path; the
        // managed result is returned, not the plain object.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Turns any LocalFile into a managed object of this realm. A live proxy already in a realm
     * file with the same path is returned unchanged, and one from another thread is rejected.
     * Otherwise the cache maps each source object to a single result. With update true, a row with
     * the same path is wrapped and overwritten by update; if there is none, the call falls back to
     * copy, which creates a row.
     */
    public static ru.zalrora.mmbbase.common.realm.model.picker.LocalFile copyOrUpdate(Realm realm, LocalFileColumnInfo columnInfo, ru.zalrora.mmbbase.common.realm.model.picker.LocalFile object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this shortcut and are copied like unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A proxy is tied to the thread of its realm, so reading it here from another
                // thread is refused before any data is copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this realm, so no copy is
                // needed; a proxy from a different realm file falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An earlier call in the same operation may already have produced a result for this
        // source; it is reused so repeated references lead to one managed object.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (ru.zalrora.mmbbase.common.realm.model.picker.LocalFile) realmObject;
        }
        // Stays null when update is false or no row matches; in those cases copy creates the proxy
        // itself.
        ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy realmObjectCopy = null;
        if (update) {
            Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class);
            long pkColumnKey = columnInfo.pathColKey;
            // The primary key is read through the interface, so managed and unmanaged sources work
            // alike.
            String value = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$path();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No row has this path, so the call switches to a plain copy, which creates a new row
            // instead of updating nothing.
            if (rowIndex == Table.NO_MATCH) {
                update = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy();
                    // Cached before update runs, so the same source met again during this
                    // operation yields this proxy.
                    cache.put(object, realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (update) ? update(realm, columnInfo, realmObjectCopy, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates one new row holding all ten values of newObject with OsObjectBuilder, wraps it with
     * newProxyInstance and caches it against the source. A cache hit returns the earlier copy
     * without touching the table.
     */
    public static ru.zalrora.mmbbase.common.realm.model.picker.LocalFile copy(Realm realm, LocalFileColumnInfo columnInfo, ru.zalrora.mmbbase.common.realm.model.picker.LocalFile newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmModel realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (ru.zalrora.mmbbase.common.realm.model.picker.LocalFile) realmObject;
        }
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class);
        // The caller's import flags are passed to the builder, which applies them while writing
        // the values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Values are read through the proxy interface, so newObject may be managed or unmanaged;
        // null strings and Longs are passed on as null.
        builder.addString(columnInfo.pathColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$path());
        builder.addString(columnInfo.parentFolderPathColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$parentFolderPath());
        builder.addString(columnInfo.nameColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$name());
        builder.addInteger(columnInfo.durationColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$duration());
        builder.addString(columnInfo.artistColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$artist());
        builder.addString(columnInfo.titleColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$title());
        builder.addInteger(columnInfo.modifiedDateColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$modifiedDate());
        builder.addInteger(columnInfo.sizeColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$size());
        builder.addString(columnInfo.syncKeyColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$syncKey());
        builder.addString(columnInfo.localFileTypeFieldColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$localFileTypeField());
        // The row is written first and wrapped afterwards, so the proxy's construction-time
        // defaults are dropped by newProxyInstance and cannot overwrite the values just stored.
        io.realm.ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes an object straight to the native table without building a proxy and returns its row
     * key. A proxy already in this realm returns its own key at once. Otherwise the object's path
     * must not already be stored, since a match is reported as a duplicate. Only non-null values
     * are written, so a null property leaves the new row's initial value; duration is always
     * written.
     */
    public static long insert(Realm realm, ru.zalrora.mmbbase.common.realm.model.picker.LocalFile object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class);
        // The native pointer and column keys are fetched once and reused for every set call below.
        long tableNativePtr = table.getNativePtr();
        LocalFileColumnInfo columnInfo = (LocalFileColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class);
        long pkColumnKey = columnInfo.pathColKey;
        Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$path();
        // -1 marks "no row found", the value the native find calls are compared against below.
        long rowIndex = -1;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey,(String) primaryKeyValue);
        }
        if (rowIndex == -1) {
            // createRowWithPrimaryKey creates the row already holding path; its key becomes the
            // return value and the cache entry.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A path that is already stored is reported through throwDuplicatePrimaryKeyException
            // instead of being overwritten; insertOrUpdate is the variant that reuses the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the fields are written, so later references to the same object during this
        // insert reuse the key.
        cache.put(object, rowIndex);
        String realmGet$parentFolderPath = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$parentFolderPath();
        if (realmGet$parentFolderPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentFolderPathColKey, rowIndex, realmGet$parentFolderPath, false);
        }
        String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        // duration is written unconditionally because a primitive long cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$duration(), false);
        String realmGet$artist = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$artist();
        if (realmGet$artist != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artistColKey, rowIndex, realmGet$artist, false);
        }
        String realmGet$title = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        }
        Long realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$modifiedDate();
        if (realmGet$modifiedDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate, false);
        }
        Long realmGet$size = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$size();
        if (realmGet$size != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
        }
        String realmGet$syncKey = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$syncKey();
        if (realmGet$syncKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncKeyColKey, rowIndex, realmGet$syncKey, false);
        }
        String realmGet$localFileTypeField = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$localFileTypeField();
        if (realmGet$localFileTypeField != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localFileTypeFieldColKey, rowIndex, realmGet$localFileTypeField, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert to each object in iteration order, but fetches the table
     * and column info once. Cached objects are skipped, and managed objects of this realm are
     * cached with their own key and skipped. A path already in the table, including one inserted
     * earlier in the same batch, is reported as a duplicate. For example, two distinct unmanaged
     * objects with path "/a": the first creates the row and the second hits the duplicate report.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class);
        long tableNativePtr = table.getNativePtr();
        LocalFileColumnInfo columnInfo = (LocalFileColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class);
        long pkColumnKey = columnInfo.pathColKey;
        ru.zalrora.mmbbase.common.realm.model.picker.LocalFile object = null;
        while (objects.hasNext()) {
            object = (ru.zalrora.mmbbase.common.realm.model.picker.LocalFile) objects.next();
            // Skips instances already handled, for example the same object appearing twice in the
            // iterator.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this realm already has a row, so only its key is
                    // recorded and nothing is written.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$path();
            long rowIndex = -1;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey,(String) primaryKeyValue);
            }
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$parentFolderPath = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$parentFolderPath();
            if (realmGet$parentFolderPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentFolderPathColKey, rowIndex, realmGet$parentFolderPath, false);
            }
            String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            }
            // As in the single insert, the primitive duration needs no null check.
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$duration(), false);
            String realmGet$artist = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$artist();
            if (realmGet$artist != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.artistColKey, rowIndex, realmGet$artist, false);
            }
            String realmGet$title = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
            }
            Long realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$modifiedDate();
            if (realmGet$modifiedDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate, false);
            }
            Long realmGet$size = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$size();
            if (realmGet$size != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
            }
            String realmGet$syncKey = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$syncKey();
            if (realmGet$syncKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.syncKeyColKey, rowIndex, realmGet$syncKey, false);
            }
            String realmGet$localFileTypeField = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$localFileTypeField();
            if (realmGet$localFileTypeField != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localFileTypeFieldColKey, rowIndex, realmGet$localFileTypeField, false);
            }
        }
    }

    /**
     * Works like insert, but an existing row with the same path is reused instead of reported as a
     * duplicate, and every property is written. Null values are written explicitly, so stale data
     * on a reused row is cleared. For example, a row for "/a" holding artist "X", written from an
     * object whose artist is null, ends with a null artist.
     */
    public static long insertOrUpdate(Realm realm, ru.zalrora.mmbbase.common.realm.model.picker.LocalFile object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class);
        long tableNativePtr = table.getNativePtr();
        LocalFileColumnInfo columnInfo = (LocalFileColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class);
        long pkColumnKey = columnInfo.pathColKey;
        Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$path();
        long rowIndex = -1;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey,(String) primaryKeyValue);
        }
        // Only a missing path creates a row; a match falls through and its values are overwritten
        // below.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$parentFolderPath = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$parentFolderPath();
        long parentFolderPathColKey = columnInfo.parentFolderPathColKey;
        if (realmGet$parentFolderPath != null) {
            Table.nativeSetString(tableNativePtr, parentFolderPathColKey, rowIndex, realmGet$parentFolderPath, false);
        } else {
            // The explicit null write is what separates this from insert, where the row is always
            // new and a skipped null needs no clearing.
            Table.nativeSetNull(tableNativePtr, parentFolderPathColKey, rowIndex, false);
        }
        String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$name();
        long nameColKey = columnInfo.nameColKey;
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, nameColKey, rowIndex, false);
        }
        // duration has no null state, so it is overwritten on both new and reused rows.
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$duration(), false);
        String realmGet$artist = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$artist();
        long artistColKey = columnInfo.artistColKey;
        if (realmGet$artist != null) {
            Table.nativeSetString(tableNativePtr, artistColKey, rowIndex, realmGet$artist, false);
        } else {
            Table.nativeSetNull(tableNativePtr, artistColKey, rowIndex, false);
        }
        String realmGet$title = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$title();
        long titleColKey = columnInfo.titleColKey;
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, titleColKey, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, titleColKey, rowIndex, false);
        }
        Long realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$modifiedDate();
        long modifiedDateColKey = columnInfo.modifiedDateColKey;
        if (realmGet$modifiedDate != null) {
            Table.nativeSetLong(tableNativePtr, modifiedDateColKey, rowIndex, realmGet$modifiedDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, modifiedDateColKey, rowIndex, false);
        }
        Long realmGet$size = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$size();
        long sizeColKey = columnInfo.sizeColKey;
        if (realmGet$size != null) {
            Table.nativeSetLong(tableNativePtr, sizeColKey, rowIndex, realmGet$size, false);
        } else {
            Table.nativeSetNull(tableNativePtr, sizeColKey, rowIndex, false);
        }
        String realmGet$syncKey = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$syncKey();
        long syncKeyColKey = columnInfo.syncKeyColKey;
        if (realmGet$syncKey != null) {
            Table.nativeSetString(tableNativePtr, syncKeyColKey, rowIndex, realmGet$syncKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, syncKeyColKey, rowIndex, false);
        }
        String realmGet$localFileTypeField = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$localFileTypeField();
        long localFileTypeFieldColKey = columnInfo.localFileTypeFieldColKey;
        if (realmGet$localFileTypeField != null) {
            Table.nativeSetString(tableNativePtr, localFileTypeFieldColKey, rowIndex, realmGet$localFileTypeField, false);
        } else {
            Table.nativeSetNull(tableNativePtr, localFileTypeFieldColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache and same-realm shortcuts as the batch
     * insert. A path seen earlier in the batch reuses that row, so the last object with a given
     * path decides the stored values.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class);
        long tableNativePtr = table.getNativePtr();
        LocalFileColumnInfo columnInfo = (LocalFileColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class);
        long pkColumnKey = columnInfo.pathColKey;
        ru.zalrora.mmbbase.common.realm.model.picker.LocalFile object = null;
        while (objects.hasNext()) {
            object = (ru.zalrora.mmbbase.common.realm.model.picker.LocalFile) objects.next();
            // Skips objects already recorded, so a repeated instance is written once.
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
            Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$path();
            long rowIndex = -1;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey,(String) primaryKeyValue);
            }
            // A matched row is reused silently; no duplicate is reported here, unlike the batch
            // insert.
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$parentFolderPath = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$parentFolderPath();
            if (realmGet$parentFolderPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentFolderPathColKey, rowIndex, realmGet$parentFolderPath, false);
            } else {
                // Nulls are written as null so a reused row does not keep the previous object's
                // value.
                Table.nativeSetNull(tableNativePtr, columnInfo.parentFolderPathColKey, rowIndex, false);
            }
            String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$name();
            long nameColKey = columnInfo.nameColKey;
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, nameColKey, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, nameColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$duration(), false);
            String realmGet$artist = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$artist();
            long artistColKey = columnInfo.artistColKey;
            if (realmGet$artist != null) {
                Table.nativeSetString(tableNativePtr, artistColKey, rowIndex, realmGet$artist, false);
            } else {
                Table.nativeSetNull(tableNativePtr, artistColKey, rowIndex, false);
            }
            String realmGet$title = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$title();
            long titleColKey = columnInfo.titleColKey;
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, titleColKey, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, titleColKey, rowIndex, false);
            }
            Long realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$modifiedDate();
            long modifiedDateColKey = columnInfo.modifiedDateColKey;
            if (realmGet$modifiedDate != null) {
                Table.nativeSetLong(tableNativePtr, modifiedDateColKey, rowIndex, realmGet$modifiedDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, modifiedDateColKey, rowIndex, false);
            }
            Long realmGet$size = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$size();
            long sizeColKey = columnInfo.sizeColKey;
            if (realmGet$size != null) {
                Table.nativeSetLong(tableNativePtr, sizeColKey, rowIndex, realmGet$size, false);
            } else {
                Table.nativeSetNull(tableNativePtr, sizeColKey, rowIndex, false);
            }
            String realmGet$syncKey = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$syncKey();
            long syncKeyColKey = columnInfo.syncKeyColKey;
            if (realmGet$syncKey != null) {
                Table.nativeSetString(tableNativePtr, syncKeyColKey, rowIndex, realmGet$syncKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, syncKeyColKey, rowIndex, false);
            }
            String realmGet$localFileTypeField = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) object).realmGet$localFileTypeField();
            long localFileTypeFieldColKey = columnInfo.localFileTypeFieldColKey;
            if (realmGet$localFileTypeField != null) {
                Table.nativeSetString(tableNativePtr, localFileTypeFieldColKey, rowIndex, realmGet$localFileTypeField, false);
            } else {
                Table.nativeSetNull(tableNativePtr, localFileTypeFieldColKey, rowIndex, false);
            }
        }
    }

    /**
     * Fills a new unmanaged LocalFile from a managed one, sharing one copy per source object
     * through a cache keyed by the managed object. A cached copy made at the same or a shallower
     * depth is returned as it is, while one first reached deeper is filled again and its minDepth
     * lowered. For example, a copy cached at minDepth 2 and reached again at depth 1 has its
     * fields copied again and minDepth set to 1; reached at depth 3, the cached copy is returned.
     */
    public static ru.zalrora.mmbbase.common.realm.model.picker.LocalFile createDetachedCopy(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a depth beyond maxDepth yields null; for example, maxDepth 0 with
        // currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        ru.zalrora.mmbbase.common.realm.model.picker.LocalFile unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ru.zalrora.mmbbase.common.realm.model.picker.LocalFile();
            // Recorded before the fields are copied, so a reference back to this object reached
            // during the copy finds the cached entry instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (ru.zalrora.mmbbase.common.realm.model.picker.LocalFile) cachedObject.object;
            }
            unmanagedObject = (ru.zalrora.mmbbase.common.realm.model.picker.LocalFile) cachedObject.object;
            // Lowering minDepth records that this copy is now also reachable at the shallower
            // depth, so later visits at depth 1 or more return it as it is.
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) unmanagedObject).realmSet$path(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) realmObject).realmGet$path());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) unmanagedObject).realmSet$parentFolderPath(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) realmObject).realmGet$parentFolderPath());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) unmanagedObject).realmSet$name(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) realmObject).realmGet$name());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) unmanagedObject).realmSet$duration(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) realmObject).realmGet$duration());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) unmanagedObject).realmSet$artist(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) realmObject).realmGet$artist());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) unmanagedObject).realmSet$title(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) realmObject).realmGet$title());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) unmanagedObject).realmSet$modifiedDate(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) realmObject).realmGet$modifiedDate());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) unmanagedObject).realmSet$size(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) realmObject).realmGet$size());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) unmanagedObject).realmSet$syncKey(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) realmObject).realmGet$syncKey());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) unmanagedObject).realmSet$localFileTypeField(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) realmObject).realmGet$localFileTypeField());
        // The ten persisted values were copied above through the proxy interface; parent is a
        // backlink query and is not part of the detached copy.
        return unmanagedObject;
    }

    /**
     * Wraps an existing row as a proxy: it fills the thread-local context, constructs the proxy,
     * whose injection reads that context, and clears it. acceptDefaultValue is false, so default
     * values assigned during construction cannot overwrite the row's stored values.
     */
    static ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class), false, Collections.<String>emptyList());
        ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy obj = new ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy();
        // Cleared right after construction, so a later proxy built on this thread cannot pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every column of the row behind realmObject with newObject's values, including
     * path, which copyOrUpdate has already matched. It returns the existing proxy, not newObject,
     * so callers keep working with the managed object.
     */
    static ru.zalrora.mmbbase.common.realm.model.picker.LocalFile update(Realm realm, LocalFileColumnInfo columnInfo, ru.zalrora.mmbbase.common.realm.model.picker.LocalFile realmObject, ru.zalrora.mmbbase.common.realm.model.picker.LocalFile newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.picker.LocalFile.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.pathColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$path());
        builder.addString(columnInfo.parentFolderPathColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$parentFolderPath());
        builder.addString(columnInfo.nameColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$name());
        builder.addInteger(columnInfo.durationColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$duration());
        builder.addString(columnInfo.artistColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$artist());
        builder.addString(columnInfo.titleColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$title());
        builder.addInteger(columnInfo.modifiedDateColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$modifiedDate());
        builder.addInteger(columnInfo.sizeColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$size());
        builder.addString(columnInfo.syncKeyColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$syncKey());
        builder.addString(columnInfo.localFileTypeFieldColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxyInterface) newObject).realmGet$localFileTypeField());
        // Writes the collected values onto the existing row for this path instead of creating a
        // row; the import flags given to the builder apply here too.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first because every getter below calls checkIfValid and would throw on an
        // invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LocalFile = proxy[");
        stringBuilder.append("{path:");
        stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentFolderPath:");
        stringBuilder.append(realmGet$parentFolderPath() != null ? realmGet$parentFolderPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        // duration is primitive and never null, so it is appended without the null test the other
        // properties use.
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artist:");
        stringBuilder.append(realmGet$artist() != null ? realmGet$artist() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modifiedDate:");
        stringBuilder.append(realmGet$modifiedDate() != null ? realmGet$modifiedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{size:");
        stringBuilder.append(realmGet$size() != null ? realmGet$size() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncKey:");
        stringBuilder.append(realmGet$syncKey() != null ? realmGet$syncKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localFileTypeField:");
        stringBuilder.append(realmGet$localFileTypeField() != null ? realmGet$localFileTypeField() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // 17 seeds the hash; each step multiplies by 31 before adding the next part.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison rules out plain LocalFile instances, so an unmanaged copy never
        // equals its managed source even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy aLocalFile = (ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aLocalFile.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Null-tolerant comparison: two null paths count as equal, and a null path never equals a
        // non-null one.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Snapshots taken at different versions of the file differ even if they point at the same
        // row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLocalFile.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Object keys identify the row within the table, so this final test separates different
        // LocalFile rows of the same realm.
        if (proxyState.getRow$realm().getObjectKey() != aLocalFile.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
