/*
 * Maps the LocalFolder model onto a database row: each property is read and written through the
 * bound Row, using column keys that LocalFolderColumnInfo resolves once per schema. A proxy is
 * bound to its row through the thread's BaseRealm object context; callers fill that context just
 * before constructing a proxy and clear it afterwards. The static methods bring folders into the
 * Realm by several routes: copy with optional update by the path primary key, raw insert,
 * insert-or-update, and JSON objects or streams. Each route recurses into the localFiles and
 * localFolders lists and shares an identity cache, so each source object maps to one row and
 * cycles end. createDetachedCopy goes the other way and builds unmanaged copies down to a chosen
 * depth.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;

public class ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy extends LocalFolder
    implements RealmObjectProxy, ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface {

    /**
     * Holds the column key of each of the nine persisted properties for one opened schema, plus
     * the backlink details for parent. Every accessor addresses its cell through these keys, so
     * all nine must stay in step with the schema.
     */
    static final class LocalFolderColumnInfo extends ColumnInfo {
        long nameColKey;
        long pathColKey;
        long parentFolderPathColKey;
        long syncKeyColKey;
        long modifiedDateColKey;
        long thumbPathColKey;
        long sizeColKey;
        long localFilesColKey;
        long localFoldersColKey;

        LocalFolderColumnInfo(OsSchemaInfo schemaInfo) {
            // Nine matches the nine addColumnDetails calls below. The backlink registered after
            // them has no column key and is not counted.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LocalFolder");
            this.nameColKey = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.pathColKey = this.addColumnDetails("path", "path", objectSchemaInfo);
            this.parentFolderPathColKey = this.addColumnDetails("parentFolderPath", "parentFolderPath", objectSchemaInfo);
            this.syncKeyColKey = this.addColumnDetails("syncKey", "syncKey", objectSchemaInfo);
            this.modifiedDateColKey = this.addColumnDetails("modifiedDate", "modifiedDate", objectSchemaInfo);
            this.thumbPathColKey = this.addColumnDetails("thumbPath", "thumbPath", objectSchemaInfo);
            this.sizeColKey = this.addColumnDetails("size", "size", objectSchemaInfo);
            this.localFilesColKey = this.addColumnDetails("localFiles", "localFiles", objectSchemaInfo);
            this.localFoldersColKey = this.addColumnDetails("localFolders", "localFolders", objectSchemaInfo);
            // Registers parent as a computed property: the LocalFolder rows whose localFolders
            // list points at this one. It is read only through realmGet$parent.
            this.addBacklinkDetails(schemaInfo, "parent", "LocalFolder", "localFolders");
        }

        /**
         * Copy constructor. The superclass handles the mutable flag, and copy(src, this) then
         * moves the nine keys across.
         */
        LocalFolderColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new LocalFolderColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LocalFolderColumnInfo src = (LocalFolderColumnInfo) rawSrc;
            final LocalFolderColumnInfo dst = (LocalFolderColumnInfo) rawDst;
            dst.nameColKey = src.nameColKey;
            dst.pathColKey = src.pathColKey;
            dst.parentFolderPathColKey = src.parentFolderPathColKey;
            dst.syncKeyColKey = src.syncKeyColKey;
            dst.modifiedDateColKey = src.modifiedDateColKey;
            dst.thumbPathColKey = src.thumbPathColKey;
            dst.sizeColKey = src.sizeColKey;
            dst.localFilesColKey = src.localFilesColKey;
            dst.localFoldersColKey = src.localFoldersColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class is initialised, and returned unchanged by every call to
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext. Every accessor dereferences it without a null
     * check.
     */
    private LocalFolderColumnInfo columnInfo;
    /**
     * Carries the Realm, the Row, whether construction-time values are accepted and which fields
     * are excluded. Every accessor and setter consults it.
     */
    private ProxyState<LocalFolder> proxyState;
    /**
     * Built on first access by realmGet$localFiles and then returned on every later call, so one
     * proxy hands out one live list.
     */
    private RealmList<LocalFile> localFilesRealmList;
    /**
     * Same lazy caching as localFilesRealmList, for the child folder list.
     */
    private RealmList<LocalFolder> localFoldersRealmList;
    /**
     * Cached backlink query, created on the first call to realmGet$parent.
     */
    private RealmResults<LocalFolder> parentBacklinks;

    ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy() {
        // proxyState must already exist when this body runs, since it is dereferenced here.
        // Marking construction finished switches every setter from the under-construction branch
        // to the normal write-through branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so a proxy that is already bound never switches to
        // another row or Realm.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that the creating code filled in. The column info is cast
        // to LocalFolderColumnInfo, so the context must describe the LocalFolder table when this
        // runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LocalFolderColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<LocalFolder>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        // checkIfValid throws if the Realm is closed or used from the wrong thread, and it runs
        // before any native access. A null cell comes back as null, because no property is
        // declared required.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    @Override
    public void realmSet$name(String value) {
        // While under construction, values go straight to the table with the default flag set, and
        // only if the context accepts defaults. Every context set in this class passes false, so
        // for proxies made here such writes are dropped and the bound row keeps what it stored.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.nameColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.nameColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        // After construction the write goes through the Row. Like all Realm writes it needs an
        // open Realm on the owning thread and an active write transaction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$path() {
        // Same read pattern as realmGet$name; path is the primary key column and may itself hold
        // null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pathColKey);
    }

    @Override
    public void realmSet$path(String value) {
        // path is the primary key. Values assigned during construction are ignored, and any later
        // call throws, even with the current value, once the validity check passes.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'path' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$parentFolderPath() {
        // Plain nullable string read; no link to another row is resolved from this value here.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parentFolderPathColKey);
    }

    @Override
    public void realmSet$parentFolderPath(String value) {
        // Same two-phase pattern as realmSet$name, applied to the parentFolderPath column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.parentFolderPathColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.parentFolderPathColKey, row$realm.getObjectKey(), value, true);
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
    public String realmGet$syncKey() {
        // Nullable string, read through syncKeyColKey in the same way as the other string columns.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.syncKeyColKey);
    }

    @Override
    public void realmSet$syncKey(String value) {
        // Same two-phase pattern as realmSet$name, applied to the syncKey column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.syncKeyColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.syncKeyColKey, row$realm.getObjectKey(), value, true);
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
    public Long realmGet$modifiedDate() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is a nullable integer, so it is tested with isNull first. A null cell
        // therefore yields null instead of going through getLong.
        if (proxyState.getRow$realm().isNull(columnInfo.modifiedDateColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.modifiedDateColKey);
    }

    @Override
    public void realmSet$modifiedDate(Long value) {
        // Same two-phase pattern as the string setters. A non-null Long is unboxed into setLong,
        // and a null one becomes setNull.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.modifiedDateColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.modifiedDateColKey, row$realm.getObjectKey(), value, true);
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
    public String realmGet$thumbPath() {
        // Nullable string, read through thumbPathColKey.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thumbPathColKey);
    }

    @Override
    public void realmSet$thumbPath(String value) {
        // Same two-phase pattern as realmSet$name, applied to the thumbPath column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.thumbPathColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.thumbPathColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thumbPathColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.thumbPathColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$size() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null test as realmGet$modifiedDate, so an unset size is reported as null and not as
        // a number.
        if (proxyState.getRow$realm().isNull(columnInfo.sizeColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.sizeColKey);
    }

    @Override
    public void realmSet$size(Long value) {
        // Same two-phase pattern as realmSet$modifiedDate, on the size column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.sizeColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.sizeColKey, row$realm.getObjectKey(), value, true);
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
    public RealmList<LocalFile> realmGet$localFiles() {
        // The wrapper is built once from the row's OsList and cached. Since it is backed by the
        // row, later changes to the stored list show through the same RealmList object.
        proxyState.getRealm$realm().checkIfValid();
        if (localFilesRealmList != null) {
            return localFilesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.localFilesColKey);
            localFilesRealmList = new RealmList<LocalFile>(LocalFile.class, osList, proxyState.getRealm$realm());
            return localFilesRealmList;
        }
    }

    @Override
    public void realmSet$localFiles(RealmList<LocalFile> value) {
        // Under construction, a list value is applied only if defaults are accepted and the field
        // is not excluded. Otherwise it falls through to the normal write below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON route excludes list fields that it fills itself, so a construction-time
            // value for an excluded field is dropped here.
            if (!proxyState.getExcludeFields$realm().contains("localFiles")) {
                // An unmanaged list is rebuilt so that only managed elements reach the row list.
                // Null and already managed items are kept as they are, and the rest are copied in
                // with copyToRealmOrUpdate.
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<LocalFile> original = value;
                    value = new RealmList<LocalFile>();
                    for (LocalFile item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealmOrUpdate(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.localFilesColKey);
        // A null value counts as size 0.
        int objects = (value != null ? value.size() : 0);
        // Equal sizes overwrite each slot in place: 3 stored and 3 new write slots 0 to 2 with no
        // removal. Unequal sizes clear and then append: 3 stored and 2 new ends with exactly the 2
        // new keys. A null value leaves an empty list alone and clears a non-empty one.
        if (objects == osList.size()) {
            for (int i = 0; i < objects; i++) {
                LocalFile linkedObject = value.get(i);
                // checkValidObject rejects elements that are not valid managed objects of this
                // Realm, before the cast to RealmObjectProxy reads their row key.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clearing first means the new order fully replaces the old one; no stored entries
            // survive a size change.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                LocalFile linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public RealmList<LocalFolder> realmGet$localFolders() {
        // Same lazy, cached wrapper as realmGet$localFiles, over the child LocalFolder rows.
        proxyState.getRealm$realm().checkIfValid();
        if (localFoldersRealmList != null) {
            return localFoldersRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.localFoldersColKey);
            localFoldersRealmList = new RealmList<LocalFolder>(LocalFolder.class, osList, proxyState.getRealm$realm());
            return localFoldersRealmList;
        }
    }

    @Override
    public void realmSet$localFolders(RealmList<LocalFolder> value) {
        // Same rules as realmSet$localFiles: the same exclusion check, the same copying of
        // unmanaged items, and the same in-place overwrite or clear-and-append, applied to child
        // LocalFolder rows.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("localFolders")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<LocalFolder> original = value;
                    value = new RealmList<LocalFolder>();
                    for (LocalFolder item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealmOrUpdate(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The row list holds object keys only, so the same child row can appear more than once in
        // it.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.localFoldersColKey);
        int objects = (value != null ? value.size() : 0);
        if (objects == osList.size()) {
            for (int i = 0; i < objects; i++) {
                LocalFolder linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Differing sizes: every stored key is dropped before the new keys are appended in
            // source order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                LocalFolder linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmResults<LocalFolder> realmGet$parent() {
        // Needs a live, attached row because backlinks are computed from the table. The result
        // holds each LocalFolder whose localFolders list contains this row; a folder listed by no
        // other folder gets an empty result.
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (parentBacklinks == null) {
            // Created once per proxy and reused. The RealmResults stays live, so later list
            // changes are reflected without rebuilding it.
            parentBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), LocalFolder.class, "localFolders");
        }
        return parentBacklinks;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns the shared schema description built by createExpectedObjectSchemaInfo.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares nine persisted properties and one computed property, matching the counts passed to
     * the builder. path alone is flagged as primary key. No property is indexed or required, so
     * every scalar, path included, accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "LocalFolder", false, 9, 1);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "path", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "parentFolderPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "syncKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "modifiedDate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "thumbPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "size", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedLinkProperty("", "localFiles", RealmFieldType.LIST, "LocalFile");
        builder.addPersistedLinkProperty("", "localFolders", RealmFieldType.LIST, "LocalFolder");
        builder.addComputedLinkProperty("parent", "LocalFolder", "localFolders");
        return builder.build();
    }

    /**
     * Resolves column keys against the schema of the opened file, so the keys can differ between
     * files while the property names stay fixed.
     */
    public static LocalFolderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LocalFolderColumnInfo(schemaInfo);
    }

    /**
     * The model name used for schema lookups; the same value as
     * ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "LocalFolder";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "LocalFolder";
    }

    /**
     * With update set and a row matching json's path, that row is changed. Otherwise a new object
     * keyed by json's path is created. Only keys present in json are written, so absent keys keep
     * stored or default values, and a JSON null clears the field. Nested arrays are parsed
     * recursively with the same update flag and replace the list contents.
     */
    @SuppressWarnings("cast")
    public static LocalFolder createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // Capacity two, one slot for each list field that may be excluded.
        List<String> excludeFields = new ArrayList<String>(2);
        LocalFolder obj = null;
        if (update) {
            Table table = realm.getTable(LocalFolder.class);
            LocalFolderColumnInfo columnInfo = (LocalFolderColumnInfo) realm.getSchema().getColumnInfo(LocalFolder.class);
            long pkColumnKey = columnInfo.pathColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key. So with update set, a JSON object
            // without path matches the row whose path is null, if one exists.
            if (json.isNull("path")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("path"));
            }
            // Found: bind a proxy to that row instead of creating one, so the field writes below
            // update it.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The finally clears the thread context even if construction throws, so a
                    // stale row cannot be picked up by the next proxy made on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(LocalFolder.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // List fields present in json are excluded from construction defaults, because they
            // are filled from the JSON further down.
            if (json.has("localFiles")) {
                excludeFields.add("localFiles");
            }
            if (json.has("localFolders")) {
                excludeFields.add("localFolders");
            }
            // has is false for a missing key but true for an explicit null, so a JSON null path
            // creates a folder whose primary key is null.
            if (json.has("path")) {
                if (json.isNull("path")) {
                    obj = (io.realm.ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy) realm.createObjectInternal(LocalFolder.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy) realm.createObjectInternal(LocalFolder.class, json.getString("path"), true, excludeFields);
                }
            } else {
                // Reached only when no existing row was bound, so an update of a row matched by a
                // null path never gets here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'path'.");
            }
        }

        if (json.has("name")) {
            // An explicit JSON null clears the stored name, while a missing key leaves it
            // untouched.
            if (json.isNull("name")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("parentFolderPath")) {
            if (json.isNull("parentFolderPath")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$parentFolderPath(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$parentFolderPath((String) json.getString("parentFolderPath"));
            }
        }
        if (json.has("syncKey")) {
            if (json.isNull("syncKey")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$syncKey(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$syncKey((String) json.getString("syncKey"));
            }
        }
        // getLong coerces numbers and numeric strings and throws JSONException for other values.
        if (json.has("modifiedDate")) {
            if (json.isNull("modifiedDate")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$modifiedDate(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$modifiedDate((long) json.getLong("modifiedDate"));
            }
        }
        if (json.has("thumbPath")) {
            if (json.isNull("thumbPath")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$thumbPath(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$thumbPath((String) json.getString("thumbPath"));
            }
        }
        if (json.has("size")) {
            if (json.isNull("size")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$size(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$size((long) json.getLong("size"));
            }
        }
        if (json.has("localFiles")) {
            // A JSON null clears the list through the setter. An array empties the managed list
            // and then appends each parsed item, so the result holds exactly the array's entries
            // in order. Each element must be a JSON object, or getJSONObject throws.
            if (json.isNull("localFiles")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$localFiles(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmGet$localFiles().clear();
                JSONArray array = json.getJSONArray("localFiles");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is created or updated as a LocalFile with the same update flag
                    // as this folder.
                    LocalFile item = ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmGet$localFiles().add(item);
                }
            }
        }
        if (json.has("localFolders")) {
            if (json.isNull("localFolders")) {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$localFolders(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmGet$localFolders().clear();
                JSONArray array = json.getJSONArray("localFolders");
                for (int i = 0; i < array.length(); i++) {
                    // Child folders recurse into this method with the same flag, so a deeply
                    // nested tree uses Java stack depth in proportion to its nesting.
                    LocalFolder item = ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmGet$localFolders().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Builds an unmanaged LocalFolder from the stream and then stores it with copyToRealmOrUpdate.
     * A folder whose path already exists is therefore overwritten and not rejected.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static LocalFolder createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model object, so setters here only fill fields in memory; nothing touches the
        // database until the copy at the end.
        LocalFolder obj = new LocalFolder();
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys may come in any order; each one is handled as it is read.
            String name = reader.nextName();
            if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed with skipValue before moving on to the next
                    // name.
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("path")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$path(null);
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$path((String) reader.nextString());
                }
                // Set even for a JSON null, since null is a legal value for the path primary key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("parentFolderPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$parentFolderPath(null);
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$parentFolderPath((String) reader.nextString());
                }
            } else if (name.equals("syncKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$syncKey(null);
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$syncKey((String) reader.nextString());
                }
            } else if (name.equals("modifiedDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$modifiedDate(null);
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$modifiedDate((long) reader.nextLong());
                }
            } else if (name.equals("thumbPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$thumbPath(null);
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$thumbPath((String) reader.nextString());
                }
            } else if (name.equals("size")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$size(null);
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$size((long) reader.nextLong());
                }
            } else if (name.equals("localFiles")) {
                // A JSON null stores null. An array replaces the list with a fresh one and parses
                // each element as a LocalFile until the matching endArray.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$localFiles(null);
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$localFiles(new RealmList<LocalFile>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Nested items are stored by their own createUsingJsonStream before being
                        // added to this still unmanaged folder.
                        LocalFile item = ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy.createUsingJsonStream(realm, reader);
                        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmGet$localFiles().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("localFolders")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$localFolders(null);
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmSet$localFolders(new RealmList<LocalFolder>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Child folders are parsed and stored recursively before this folder is,
                        // so children exist in the Realm first.
                        LocalFolder item = ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy.createUsingJsonStream(realm, reader);
                        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) obj).realmGet$localFolders().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // An unknown key is skipped together with its whole value, however deeply nested.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is consumed, so the reader has already moved past
        // the object when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'path'.");
        }
        // Copies the folder and, through copyOrUpdate, its lists into the Realm, updating rows
        // that match by path.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed LocalFolder for object. A live proxy of this same Realm file comes back
     * unchanged, and one from another thread is refused. Otherwise, with update set and a row of
     * the same path present, update() rewrites that row; in every other case copy() creates a new
     * row.
     */
    public static LocalFolder copyOrUpdate(Realm realm, LocalFolderColumnInfo columnInfo, LocalFolder object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are handled like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    // Thrown before any write, so no partial copy is made.
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for one top-level call. A hit
        // means the object was already handled, for example a folder listed twice or reached
        // through a cycle.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LocalFolder) cachedRealmObject;
        }

        LocalFolder realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(LocalFolder.class);
            long pkColumnKey = columnInfo.pathColKey;
            long rowIndex = Table.NO_MATCH;
            // The source's primary key decides which row, if any, is updated.
            String value = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) object).realmGet$path();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No row has this path, so the call falls back to copy() even though update was
                // requested.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy();
                    // Cached before update() runs, so nested lists that lead back to this object
                    // resolve to this same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update() rewrites the bound existing row; copy() creates a fresh row and forwards the
        // update flag to nested items.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's scalars, caches the new proxy, then fills both lists.
     * Each list item is taken from the cache or passed to copyOrUpdate with the caller's update
     * flag.
     */
    public static LocalFolder copy(Realm realm, LocalFolderColumnInfo columnInfo, LocalFolder newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // A second visit to the same source object returns the row made on the first visit instead
        // of building another.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LocalFolder) cachedRealmObject;
        }

        Table table = realm.getTable(LocalFolder.class);
        // The flags control how the builder applies values when it writes the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.nameColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$name());
        builder.addString(columnInfo.pathColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$path());
        builder.addString(columnInfo.parentFolderPathColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$parentFolderPath());
        builder.addString(columnInfo.syncKeyColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$syncKey());
        builder.addInteger(columnInfo.modifiedDateColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$modifiedDate());
        builder.addString(columnInfo.thumbPathColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$thumbPath());
        builder.addInteger(columnInfo.sizeColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$size());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Binds a proxy to the new row through the thread context.
        io.realm.ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<LocalFile> localFilesList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$localFiles();
        // A null source list leaves the new row's list untouched, which for a new row means empty.
        if (localFilesList != null) {
            RealmList<LocalFile> localFilesRealmList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) realmObjectCopy).realmGet$localFiles();
            // Starts from an empty managed list so that the appends below give exactly the source
            // order.
            localFilesRealmList.clear();
            for (int i = 0; i < localFilesList.size(); i++) {
                LocalFile localFilesItem = localFilesList.get(i);
                // Cache hits cover items already copied in this call, such as the same file listed
                // under two folders.
                LocalFile cacheLocalFiles = (LocalFile) cache.get(localFilesItem);
                if (cacheLocalFiles != null) {
                    localFilesRealmList.add(cacheLocalFiles);
                } else {
                    // Any other item is copied or updated according to the flag passed down from
                    // the top-level call.
                    localFilesRealmList.add(ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy.copyOrUpdate(realm, (ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), localFilesItem, update, cache, flags));
                }
            }
        }

        RealmList<LocalFolder> localFoldersList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$localFolders();
        if (localFoldersList != null) {
            RealmList<LocalFolder> localFoldersRealmList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) realmObjectCopy).realmGet$localFolders();
            localFoldersRealmList.clear();
            for (int i = 0; i < localFoldersList.size(); i++) {
                LocalFolder localFoldersItem = localFoldersList.get(i);
                // A child folder that is already cached, including this folder itself, is linked
                // without being copied again.
                LocalFolder cacheLocalFolders = (LocalFolder) cache.get(localFoldersItem);
                if (cacheLocalFolders != null) {
                    localFoldersRealmList.add(cacheLocalFolders);
                } else {
                    // Recursion for child folders uses this class's own copyOrUpdate with fresh
                    // column info from the schema.
                    localFoldersRealmList.add(ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy.copyOrUpdate(realm, (LocalFolderColumnInfo) realm.getSchema().getColumnInfo(LocalFolder.class), localFoldersItem, update, cache, flags));
                }
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes a folder straight through native table calls, with no proxy, and returns its row key.
     * A live object of this Realm file returns its existing key and writes nothing. A row with the
     * same path already present makes throwDuplicatePrimaryKeyException throw.
     */
    public static long insert(Realm realm, LocalFolder object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        // Table, pointer and column info are looked up for each call; the batch overload below
        // looks them up once.
        Table table = realm.getTable(LocalFolder.class);
        long tableNativePtr = table.getNativePtr();
        LocalFolderColumnInfo columnInfo = (LocalFolderColumnInfo) realm.getSchema().getColumnInfo(LocalFolder.class);
        long pkColumnKey = columnInfo.pathColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) object).realmGet$path();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its primary key set, so only the other columns are written
            // afterwards.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the lists are walked, so a child list that leads back to this folder
        // reuses its key instead of inserting it again and hitting the duplicate check.
        cache.put(object, rowIndex);
        String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$name();
        // Only non-null values are written, so a null field leaves the new row's cell at its
        // initial value.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$parentFolderPath = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$parentFolderPath();
        if (realmGet$parentFolderPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentFolderPathColKey, rowIndex, realmGet$parentFolderPath, false);
        }
        String realmGet$syncKey = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$syncKey();
        if (realmGet$syncKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncKeyColKey, rowIndex, realmGet$syncKey, false);
        }
        Long realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$modifiedDate();
        if (realmGet$modifiedDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate, false);
        }
        String realmGet$thumbPath = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$thumbPath();
        if (realmGet$thumbPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbPathColKey, rowIndex, realmGet$thumbPath, false);
        }
        Long realmGet$size = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$size();
        if (realmGet$size != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
        }
        RealmList<LocalFile> localFilesList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$localFiles();
        if (localFilesList != null) {
            // The row is new, so its lists start empty and are only appended to.
            OsList localFilesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.localFilesColKey);
            for (LocalFile localFilesItem : localFilesList) {
                Long cacheItemIndexlocalFiles = cache.get(localFilesItem);
                if (cacheItemIndexlocalFiles == null) {
                    // Items not yet in the cache are inserted now; an item already in the table
                    // with the same key makes this whole insert throw.
                    cacheItemIndexlocalFiles = ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy.insert(realm, localFilesItem, cache);
                }
                localFilesOsList.addRow(cacheItemIndexlocalFiles);
            }
        }
        RealmList<LocalFolder> localFoldersList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$localFolders();
        if (localFoldersList != null) {
            OsList localFoldersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.localFoldersColKey);
            for (LocalFolder localFoldersItem : localFoldersList) {
                Long cacheItemIndexlocalFolders = cache.get(localFoldersItem);
                if (cacheItemIndexlocalFolders == null) {
                    // Child folders recurse into the single-object insert, which shares the same
                    // cache.
                    cacheItemIndexlocalFolders = ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy.insert(realm, localFoldersItem, cache);
                }
                localFoldersOsList.addRow(cacheItemIndexlocalFolders);
            }
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert rules to each element, looking up the table and column keys
     * once for the whole batch. Elements every type must be LocalFolder, or the cast throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(LocalFolder.class);
        long tableNativePtr = table.getNativePtr();
        LocalFolderColumnInfo columnInfo = (LocalFolderColumnInfo) realm.getSchema().getColumnInfo(LocalFolder.class);
        long pkColumnKey = columnInfo.pathColKey;
        LocalFolder object = null;
        while (objects.hasNext()) {
            object = (LocalFolder) objects.next();
            // Skips objects already written, for example one that was inserted earlier as a child
            // of a previous element.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A live object of this file is only recorded, so later list entries can link
                    // to its existing key.
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) object).realmGet$path();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A matching path aborts the batch with an exception; rows written before it stay
                // in the transaction.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            }
            String realmGet$parentFolderPath = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$parentFolderPath();
            if (realmGet$parentFolderPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentFolderPathColKey, rowIndex, realmGet$parentFolderPath, false);
            }
            String realmGet$syncKey = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$syncKey();
            if (realmGet$syncKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.syncKeyColKey, rowIndex, realmGet$syncKey, false);
            }
            Long realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$modifiedDate();
            if (realmGet$modifiedDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate, false);
            }
            String realmGet$thumbPath = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$thumbPath();
            if (realmGet$thumbPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thumbPathColKey, rowIndex, realmGet$thumbPath, false);
            }
            Long realmGet$size = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$size();
            if (realmGet$size != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
            }
            // Lists are only appended to, because every row reaching this point is new.
            RealmList<LocalFile> localFilesList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$localFiles();
            if (localFilesList != null) {
                OsList localFilesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.localFilesColKey);
                for (LocalFile localFilesItem : localFilesList) {
                    Long cacheItemIndexlocalFiles = cache.get(localFilesItem);
                    if (cacheItemIndexlocalFiles == null) {
                        cacheItemIndexlocalFiles = ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy.insert(realm, localFilesItem, cache);
                    }
                    localFilesOsList.addRow(cacheItemIndexlocalFiles);
                }
            }
            RealmList<LocalFolder> localFoldersList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$localFolders();
            if (localFoldersList != null) {
                OsList localFoldersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.localFoldersColKey);
                for (LocalFolder localFoldersItem : localFoldersList) {
                    Long cacheItemIndexlocalFolders = cache.get(localFoldersItem);
                    if (cacheItemIndexlocalFolders == null) {
                        cacheItemIndexlocalFolders = ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy.insert(realm, localFoldersItem, cache);
                    }
                    localFoldersOsList.addRow(cacheItemIndexlocalFolders);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same path is reused and overwritten instead of rejected.
     * Null fields are written as null and both lists are replaced, so the stored row ends up
     * matching the source object exactly.
     */
    public static long insertOrUpdate(Realm realm, LocalFolder object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(LocalFolder.class);
        long tableNativePtr = table.getNativePtr();
        LocalFolderColumnInfo columnInfo = (LocalFolderColumnInfo) realm.getSchema().getColumnInfo(LocalFolder.class);
        long pkColumnKey = columnInfo.pathColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) object).realmGet$path();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Created only when missing; an existing row keeps its key and is overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before the lists are walked so that cycles resolve to this row and do not recurse
        // forever.
        cache.put(object, rowIndex);
        String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            // An explicit null is written so that an existing row loses any old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$parentFolderPath = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$parentFolderPath();
        if (realmGet$parentFolderPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentFolderPathColKey, rowIndex, realmGet$parentFolderPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentFolderPathColKey, rowIndex, false);
        }
        String realmGet$syncKey = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$syncKey();
        if (realmGet$syncKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.syncKeyColKey, rowIndex, realmGet$syncKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.syncKeyColKey, rowIndex, false);
        }
        Long realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$modifiedDate();
        if (realmGet$modifiedDate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, false);
        }
        String realmGet$thumbPath = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$thumbPath();
        if (realmGet$thumbPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbPathColKey, rowIndex, realmGet$thumbPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbPathColKey, rowIndex, false);
        }
        Long realmGet$size = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$size();
        if (realmGet$size != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sizeColKey, rowIndex, false);
        }
        // Equal sizes overwrite slot by slot; otherwise the list is cleared and rebuilt. With 4
        // stored keys, a source of 4 gives setRow for slots 0 to 3, a source of 2 gives removeAll
        // then 2 addRow calls, and a null source gives removeAll alone.
        OsList localFilesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.localFilesColKey);
        RealmList<LocalFile> localFilesList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$localFiles();
        if (localFilesList != null && localFilesList.size() == localFilesOsList.size()) {
            // Same length: overwrite each element in place.
            int objects = localFilesList.size();
            for (int i = 0; i < objects; i++) {
                LocalFile localFilesItem = localFilesList.get(i);
                Long cacheItemIndexlocalFiles = cache.get(localFilesItem);
                if (cacheItemIndexlocalFiles == null) {
                    // Uncached items are inserted or updated in turn, so a changed LocalFile row
                    // is refreshed as well as linked.
                    cacheItemIndexlocalFiles = ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy.insertOrUpdate(realm, localFilesItem, cache);
                }
                localFilesOsList.setRow(i, cacheItemIndexlocalFiles);
            }
        } else {
            localFilesOsList.removeAll();
            if (localFilesList != null) {
                for (LocalFile localFilesItem : localFilesList) {
                    Long cacheItemIndexlocalFiles = cache.get(localFilesItem);
                    if (cacheItemIndexlocalFiles == null) {
                        cacheItemIndexlocalFiles = ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy.insertOrUpdate(realm, localFilesItem, cache);
                    }
                    localFilesOsList.addRow(cacheItemIndexlocalFiles);
                }
            }
        }

        // Same replace rules as localFiles, applied to the child folder list.
        OsList localFoldersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.localFoldersColKey);
        RealmList<LocalFolder> localFoldersList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$localFolders();
        if (localFoldersList != null && localFoldersList.size() == localFoldersOsList.size()) {
            // Same length: overwrite each element in place.
            int objects = localFoldersList.size();
            for (int i = 0; i < objects; i++) {
                LocalFolder localFoldersItem = localFoldersList.get(i);
                Long cacheItemIndexlocalFolders = cache.get(localFoldersItem);
                if (cacheItemIndexlocalFolders == null) {
                    // Recursing with the shared cache stops cycles, because this folder's key was
                    // cached above before its lists were processed.
                    cacheItemIndexlocalFolders = ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy.insertOrUpdate(realm, localFoldersItem, cache);
                }
                localFoldersOsList.setRow(i, cacheItemIndexlocalFolders);
            }
        } else {
            localFoldersOsList.removeAll();
            if (localFoldersList != null) {
                for (LocalFolder localFoldersItem : localFoldersList) {
                    Long cacheItemIndexlocalFolders = cache.get(localFoldersItem);
                    if (cacheItemIndexlocalFolders == null) {
                        cacheItemIndexlocalFolders = ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy.insertOrUpdate(realm, localFoldersItem, cache);
                    }
                    localFoldersOsList.addRow(cacheItemIndexlocalFolders);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: table and column lookups happen once, and each element is
     * handled as in the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(LocalFolder.class);
        long tableNativePtr = table.getNativePtr();
        LocalFolderColumnInfo columnInfo = (LocalFolderColumnInfo) realm.getSchema().getColumnInfo(LocalFolder.class);
        long pkColumnKey = columnInfo.pathColKey;
        LocalFolder object = null;
        while (objects.hasNext()) {
            object = (LocalFolder) objects.next();
            // Objects already handled, including children written while processing an earlier
            // element, are skipped.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) object).realmGet$path();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // Only a missing path creates a row; otherwise the existing row is overwritten
                // field by field.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
            }
            String realmGet$parentFolderPath = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$parentFolderPath();
            if (realmGet$parentFolderPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentFolderPathColKey, rowIndex, realmGet$parentFolderPath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.parentFolderPathColKey, rowIndex, false);
            }
            String realmGet$syncKey = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$syncKey();
            if (realmGet$syncKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.syncKeyColKey, rowIndex, realmGet$syncKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.syncKeyColKey, rowIndex, false);
            }
            Long realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$modifiedDate();
            if (realmGet$modifiedDate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, false);
            }
            String realmGet$thumbPath = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$thumbPath();
            if (realmGet$thumbPath != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.thumbPathColKey, rowIndex, realmGet$thumbPath, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.thumbPathColKey, rowIndex, false);
            }
            Long realmGet$size = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$size();
            if (realmGet$size != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.sizeColKey, rowIndex, realmGet$size, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sizeColKey, rowIndex, false);
            }
            // Same-size overwrite or clear-and-rebuild, as in the single-object insertOrUpdate.
            OsList localFilesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.localFilesColKey);
            RealmList<LocalFile> localFilesList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$localFiles();
            if (localFilesList != null && localFilesList.size() == localFilesOsList.size()) {
                // Same length: overwrite each element in place.
                int objectsSize = localFilesList.size();
                for (int i = 0; i < objectsSize; i++) {
                    LocalFile localFilesItem = localFilesList.get(i);
                    Long cacheItemIndexlocalFiles = cache.get(localFilesItem);
                    if (cacheItemIndexlocalFiles == null) {
                        cacheItemIndexlocalFiles = ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy.insertOrUpdate(realm, localFilesItem, cache);
                    }
                    localFilesOsList.setRow(i, cacheItemIndexlocalFiles);
                }
            } else {
                localFilesOsList.removeAll();
                if (localFilesList != null) {
                    for (LocalFile localFilesItem : localFilesList) {
                        Long cacheItemIndexlocalFiles = cache.get(localFilesItem);
                        if (cacheItemIndexlocalFiles == null) {
                            cacheItemIndexlocalFiles = ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy.insertOrUpdate(realm, localFilesItem, cache);
                        }
                        localFilesOsList.addRow(cacheItemIndexlocalFiles);
                    }
                }
            }

            // Child folders use the same rules and recurse through the single-object
            // insertOrUpdate with the shared cache.
            OsList localFoldersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.localFoldersColKey);
            RealmList<LocalFolder> localFoldersList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface)object).realmGet$localFolders();
            if (localFoldersList != null && localFoldersList.size() == localFoldersOsList.size()) {
                // Same length: overwrite each element in place.
                int objectsSize = localFoldersList.size();
                for (int i = 0; i < objectsSize; i++) {
                    LocalFolder localFoldersItem = localFoldersList.get(i);
                    Long cacheItemIndexlocalFolders = cache.get(localFoldersItem);
                    if (cacheItemIndexlocalFolders == null) {
                        cacheItemIndexlocalFolders = ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy.insertOrUpdate(realm, localFoldersItem, cache);
                    }
                    localFoldersOsList.setRow(i, cacheItemIndexlocalFolders);
                }
            } else {
                localFoldersOsList.removeAll();
                if (localFoldersList != null) {
                    for (LocalFolder localFoldersItem : localFoldersList) {
                        Long cacheItemIndexlocalFolders = cache.get(localFoldersItem);
                        if (cacheItemIndexlocalFolders == null) {
                            cacheItemIndexlocalFolders = ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy.insertOrUpdate(realm, localFoldersItem, cache);
                        }
                        localFoldersOsList.addRow(cacheItemIndexlocalFolders);
                    }
                }
            }

        }
    }

    /**
     * Returns an unmanaged copy of a managed folder, following both lists down to maxDepth. Null
     * input, or currentDepth greater than maxDepth, yields null.
     */
    public static LocalFolder createDetachedCopy(LocalFolder realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps one copy per source object along with the shallowest depth at which it
        // was filled. A folder first reached at depth 2 and later at depth 1 is filled again from
        // depth 1, so it gains one more level of children. A visit at an equal or deeper depth
        // reuses the copy as it is.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LocalFolder unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LocalFolder();
            // Cached before the children are copied, so a cycle back to this folder returns this
            // same object instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (LocalFolder) cachedObject.object;
            }
            unmanagedObject = (LocalFolder) cachedObject.object;
            // Lowering minDepth records that the copy now holds data from the shallower visit.
            cachedObject.minDepth = currentDepth;
        }
        Realm realm$realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) unmanagedObject).realmSet$name(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) realmObject).realmGet$name());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) unmanagedObject).realmSet$path(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) realmObject).realmGet$path());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) unmanagedObject).realmSet$parentFolderPath(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) realmObject).realmGet$parentFolderPath());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) unmanagedObject).realmSet$syncKey(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) realmObject).realmGet$syncKey());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) unmanagedObject).realmSet$modifiedDate(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) realmObject).realmGet$modifiedDate());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) unmanagedObject).realmSet$thumbPath(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) realmObject).realmGet$thumbPath());
        ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) unmanagedObject).realmSet$size(((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) realmObject).realmGet$size());

        // At maxDepth the lists are set to null and not copied. With maxDepth 0 the result has
        // scalars only and both lists null.
        if (currentDepth == maxDepth) {
            ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) unmanagedObject).realmSet$localFiles(null);
        } else {
            RealmList<LocalFile> managedlocalFilesList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) realmObject).realmGet$localFiles();
            RealmList<LocalFile> unmanagedlocalFilesList = new RealmList<LocalFile>();
            ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) unmanagedObject).realmSet$localFiles(unmanagedlocalFilesList);
            // nextDepth is at most maxDepth here, so children come back null only where the source
            // item itself was null.
            int nextDepth = currentDepth + 1;
            int size = managedlocalFilesList.size();
            for (int i = 0; i < size; i++) {
                LocalFile item = ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy.createDetachedCopy(managedlocalFilesList.get(i), nextDepth, maxDepth, cache);
                unmanagedlocalFilesList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) unmanagedObject).realmSet$localFolders(null);
        } else {
            RealmList<LocalFolder> managedlocalFoldersList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) realmObject).realmGet$localFolders();
            RealmList<LocalFolder> unmanagedlocalFoldersList = new RealmList<LocalFolder>();
            ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) unmanagedObject).realmSet$localFolders(unmanagedlocalFoldersList);
            // Child folders are copied by recursion one level deeper, sharing the same cache.
            int nextDepth = currentDepth + 1;
            int size = managedlocalFoldersList.size();
            for (int i = 0; i < size; i++) {
                LocalFolder item = ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy.createDetachedCopy(managedlocalFoldersList.get(i), nextDepth, maxDepth, cache);
                unmanagedlocalFoldersList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Rewrites every property of the existing row from newObject with one builder call and returns
     * the proxy already bound to that row. List items come from the cache or from copyOrUpdate
     * with update forced on.
     */
    static LocalFolder update(Realm realm, LocalFolderColumnInfo columnInfo, LocalFolder realmObject, LocalFolder newObject, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        Table table = realm.getTable(LocalFolder.class);
        // All values are collected first and written together by updateExistingTopLevelObject at
        // the end.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.nameColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$name());
        builder.addString(columnInfo.pathColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$path());
        builder.addString(columnInfo.parentFolderPathColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$parentFolderPath());
        builder.addString(columnInfo.syncKeyColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$syncKey());
        builder.addInteger(columnInfo.modifiedDateColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$modifiedDate());
        builder.addString(columnInfo.thumbPathColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$thumbPath());
        builder.addInteger(columnInfo.sizeColKey, ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$size());

        RealmList<LocalFile> localFilesList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$localFiles();
        if (localFilesList != null) {
            RealmList<LocalFile> localFilesRealmList = new RealmList<LocalFile>();
            for (int i = 0; i < localFilesList.size(); i++) {
                LocalFile localFilesItem = localFilesList.get(i);
                // A cached item is linked as it is; any other item is copied or updated with
                // update forced to true.
                LocalFile cachelocalFiles = (LocalFile) cache.get(localFilesItem);
                if (cachelocalFiles != null) {
                    localFilesRealmList.add(cachelocalFiles);
                } else {
                    localFilesRealmList.add(ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy.copyOrUpdate(realm, (ru_zalrora_mmbbase_common_realm_model_picker_LocalFileRealmProxy.LocalFileColumnInfo) realm.getSchema().getColumnInfo(LocalFile.class), localFilesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.localFilesColKey, localFilesRealmList);
        } else {
            // A null source list is written as an empty list, which clears the stored links.
            builder.addObjectList(columnInfo.localFilesColKey, new RealmList<LocalFile>());
        }

        RealmList<LocalFolder> localFoldersList = ((ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxyInterface) newObject).realmGet$localFolders();
        if (localFoldersList != null) {
            RealmList<LocalFolder> localFoldersRealmList = new RealmList<LocalFolder>();
            for (int i = 0; i < localFoldersList.size(); i++) {
                LocalFolder localFoldersItem = localFoldersList.get(i);
                LocalFolder cachelocalFolders = (LocalFolder) cache.get(localFoldersItem);
                if (cachelocalFolders != null) {
                    localFoldersRealmList.add(cachelocalFolders);
                } else {
                    localFoldersRealmList.add(ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy.copyOrUpdate(realm, (LocalFolderColumnInfo) realm.getSchema().getColumnInfo(LocalFolder.class), localFoldersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.localFoldersColKey, localFoldersRealmList);
        } else {
            // A null source list clears the stored child folder links in the same way.
            builder.addObjectList(columnInfo.localFoldersColKey, new RealmList<LocalFolder>());
        }

        // Applies every collected value, both lists included, to the row that matches the path
        // primary key.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Fills the thread context, constructs a proxy so it binds to row, and then clears the context
     * for the next construction.
     */
    static ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(LocalFolder.class), false, Collections.<String>emptyList());
        io.realm.ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy obj = new io.realm.ru_zalrora_mmbbase_common_realm_model_picker_LocalFolderRealmProxy();
        objectContext.clear();
        return obj;
    }

    @Override
    public String toString() {
        // An invalid object, one that was deleted or whose Realm is closed, prints a fixed marker
        // instead of reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LocalFolder = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("name");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("path");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("parentFolderPath");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$parentFolderPath() != null ? realmGet$parentFolderPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("syncKey");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$syncKey() != null ? realmGet$syncKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("modifiedDate");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$modifiedDate() != null ? realmGet$modifiedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("thumbPath");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$thumbPath() != null ? realmGet$thumbPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("size");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$size() != null ? realmGet$size() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("localFiles");
        stringBuilder.append(":");
        // Lists show only their size, for example RealmList<LocalFile>[3], so nested folders are
        // never expanded.
        stringBuilder.append("RealmList<LocalFile>[").append(realmGet$localFiles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("localFolders");
        stringBuilder.append(":");
        stringBuilder.append("RealmList<LocalFolder>[").append(realmGet$localFolders().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
