/*
 * Maps a VirtualFolder model object onto a database row with an integer primary key "id" and a
 * nullable link "folder" to a VirtualParent. Static methods bring data in. copyOrUpdate either
 * updates the existing row found by id or hands off to copy, which builds a new row. insert and
 * insertOrUpdate write rows directly through native table calls, and the JSON methods parse input
 * and then delegate. Instance accessors read and write the row through proxyState and columnInfo,
 * which realm$injectObjectContext fills from the thread's object context, so a proxy may only be
 * constructed while that context is set. Links are handled by the VirtualParent proxy methods with
 * the same cache, so an object reached several times is written once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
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
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualFolder;
import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualParent;

public class ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy extends VirtualFolder
        implements RealmObjectProxy, ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxyInterface {

    /**
     * Holds the native column keys for the two persisted fields, looked up once per schema so
     * accessors never search columns by name.
     */
    static final class VirtualFolderColumnInfo extends ColumnInfo {
        long idColKey;
        long folderColKey;

        VirtualFolderColumnInfo(OsSchemaInfo schemaInfo) {
            // The 2 sizes the base for exactly two columns, matching the two addColumnDetails
            // calls below and the property count given to the schema builder.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VirtualFolder");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.folderColKey = addColumnDetails("folder", "folder", objectSchemaInfo);
        }

        /**
         * Backs copy(boolean): the mutable flag goes to the base class, then the keys are copied
         * field by field.
         */
        VirtualFolderColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VirtualFolderColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be this subclass; any other ColumnInfo type throws
            // ClassCastException here.
            VirtualFolderColumnInfo src = (VirtualFolderColumnInfo) rawSrc;
            VirtualFolderColumnInfo dst = (VirtualFolderColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.folderColKey = src.folderColKey;
        }
    }

    private static final String NO_ALIAS = "";
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext together with proxyState; every accessor takes its column
     * keys from it.
     */
    private VirtualFolderColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; that method returns early once this is set, so
     * injection happens at most once per proxy.
     */
    private ProxyState<VirtualFolder> proxyState;

    ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy() {
        // proxyState is dereferenced here, so the context injection must already have run, which
        // needs the thread object context to be set as in newProxyInstance.
        proxyState.setConstructionFinished();
    }

    /**
     * Creates a new row for newObject. The cache check returns the proxy already made for the same
     * source object in this operation, so an object reached twice yields one row. The id goes into
     * the builder before the row is created because it is the primary key, and the link is set
     * afterwards on the managed copy.
     */
    public static VirtualFolder copy(Realm realm, VirtualFolderColumnInfo columnInfo, VirtualFolder newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VirtualFolder) cachedRealmObject;
        }

        Table table = realm.getTable(VirtualFolder.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());

        ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Registering the copy before following the folder link lets a reference cycle back to
        // newObject resolve to this copy instead of recursing forever.
        cache.put(newObject, realmObjectCopy);

        VirtualParent folderObj = newObject.realmGet$folder();
        if (folderObj == null) {
            realmObjectCopy.realmSet$folder(null);
        } else {
            // A parent already copied in this operation is reused; otherwise it is copied or
            // updated recursively with the same update flag, cache and flags.
            VirtualParent cachefolder = (VirtualParent) cache.get(folderObj);
            if (cachefolder != null) {
                realmObjectCopy.realmSet$folder(cachefolder);
            } else {
                realmObjectCopy.realmSet$folder(ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualParentRealmProxy.copyOrUpdate(realm, (ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualParentRealmProxy.VirtualParentColumnInfo) realm.getSchema().getColumnInfo(VirtualParent.class), folderObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Returns the object itself, a cached result, an updated existing row, or a fresh copy. A live
     * managed object from another thread is rejected, and one already managed at the same path is
     * returned unchanged. With update true the row whose id equals the object's id is looked up.
     * Example: for id 7, if row 7 exists a proxy over it is built and update overwrites its
     * fields; if not, canUpdate turns false and copy inserts a new row.
     */
    public static VirtualFolder copyOrUpdate(Realm realm, VirtualFolderColumnInfo columnInfo, VirtualFolder object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched now because the proxy constructor below reads the row and column info from this
        // thread-local context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VirtualFolder) cachedRealmObject;
        }

        ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(VirtualFolder.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context must be set before construction; the finally clears it even if
                    // construction throws, so a later construction never sees this row.
                    context.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy();
                    // Cached before update runs, so links that lead back to this object reuse this
                    // proxy.
                    cache.put(object, realmObject);
                } finally {
                    context.clear();
                }
            }
        }

        // copy still receives the original update flag, so linked parents may be updated even when
        // this folder is new.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static VirtualFolderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VirtualFolderColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged VirtualFolder from a managed one, following the folder link down to
     * maxDepth; returns null past that depth or for null input. The cache keeps each copy with the
     * smallest depth at which it was filled. Example with maxDepth 1: a folder first met at depth
     * 1 gets a null parent (depth 2 exceeds 1). Meeting it again at depth 0 reuses the same
     * object, lowers minDepth to 0 and refills it, so the parent is now included. A revisit at
     * equal or greater depth returns the copy unchanged.
     */
    public static VirtualFolder createDetachedCopy(VirtualFolder realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VirtualFolder unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new VirtualFolder();
            // Registered before the fields are filled, so a cycle back to this object returns this
            // copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (VirtualFolder) cachedObject.object;
            }
            unmanagedObject = (VirtualFolder) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm currentRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // The parent is copied one level deeper with the same cache and limit, so beyond maxDepth
        // it becomes null.
        unmanagedObject.realmSet$folder(ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualParentRealmProxy.createDetachedCopy(realmObject.realmGet$folder(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }
    /**
     * Declares the table layout this class expects; the 2 passed to the builder matches the two
     * properties added below and the super(2) in the column info. The rest of the code treats id
     * as the primary key that may not be null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "VirtualFolder", false, 2, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // folder is an object link to the VirtualParent table, so it can hold no value.
        builder.addPersistedLinkProperty("", "folder", RealmFieldType.OBJECT, "VirtualParent");
        return builder.build();
    }

    /**
     * Turns a JSONObject into a managed VirtualFolder. With update true and a non-null "id"
     * matching a row, that row is reused. Otherwise a new row is created with the JSON id, and a
     * missing "id" key throws IllegalArgumentException. An explicit null "folder" clears the link,
     * an object is created or updated recursively with the same flag, and an absent key leaves the
     * link alone. Example: {"id":3} with update true and row 3 existing keeps row 3's current
     * folder.
     */
    @SuppressWarnings("cast")
    public static VirtualFolder createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(VirtualFolder.class);
            VirtualFolderColumnInfo columnInfo = (VirtualFolderColumnInfo) realm.getSchema().getColumnInfo(VirtualFolder.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
                try {
                    context.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(VirtualFolder.class), false, Collections.<String> emptyList());
                    obj = new ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy();
                } finally {
                    context.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding "folder" when the JSON supplies it makes realmSet$folder skip the new
            // row's default value, since the JSON value is written right after.
            if (json.has("folder")) {
                excludeFields.add("folder");
            }
            if (json.has("id")) {
                // A JSON null id is passed on as null; whether that is accepted is decided by
                // createObjectInternal.
                if (json.isNull("id")) {
                    obj = (ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy) realm.createObjectInternal(VirtualFolder.class, null, true, excludeFields);
                } else {
                    obj = (ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy) realm.createObjectInternal(VirtualFolder.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Runs for both reused and new rows, so the folder from JSON overrides the stored link in
        // either case.
        if (json.has("folder")) {
            if (json.isNull("folder")) {
                obj.realmSet$folder(null);
            } else {
                VirtualParent folderObj = ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualParentRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("folder"), update);
                obj.realmSet$folder(folderObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged VirtualFolder, then stores it with
     * copyToRealmOrUpdate, so a row with the same id is updated rather than duplicated. Unknown
     * keys are skipped. A null id throws at once, while a missing id throws only after the whole
     * object is consumed. A nested folder is read recursively from the same reader.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static VirtualFolder createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final VirtualFolder obj = new VirtualFolder();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader stands after the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("folder")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$folder(null);
                } else {
                    VirtualParent folderObj = ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualParentRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$folder(folderObj);
                }
            } else {
                reader.skipValue();
            }
        }
        // Closing the object here leaves the reader just past it for a caller that reads further.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static String getSimpleClassName() {
        return "VirtualFolder";
    }

    /**
     * Writes object as a new row through native table calls without creating proxies, returning
     * the row's object key. A live object already managed at the same path returns its existing
     * key and writes nothing. If a row with the same id exists, throwDuplicatePrimaryKeyException
     * is called; for example, inserting id 5 twice fails on the second. The cache maps each
     * written object to its key, so a parent shared by several folders is inserted once.
     */
    public static long insert(Realm realm, VirtualFolder object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VirtualFolder.class);
        long tableNativePtr = table.getNativePtr();
        VirtualFolderColumnInfo columnInfo = (VirtualFolderColumnInfo) realm.getSchema().getColumnInfo(VirtualFolder.class);
        long pkColumnKey = columnInfo.idColKey;
        Long primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the link is followed, so a path that leads back to this object finds its
        // key.
        cache.put(object, rowIndex);

        VirtualParent folderObj = object.realmGet$folder();
        if (folderObj != null) {
            // A parent already written in this operation is linked by its cached key instead of
            // being inserted again.
            Long cachefolder = cache.get(folderObj);
            if (cachefolder == null) {
                cachefolder = ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualParentRealmProxy.insert(realm, folderObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.folderColKey, rowIndex, cachefolder, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single insert rules to each element in order, but looks up the table, column
     * info and key column once. Objects already in the cache are skipped, so a folder repeated in
     * the iterator is written once, and managed objects at the same path are only recorded. Each
     * element must be a VirtualFolder or the cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(VirtualFolder.class);
        long tableNativePtr = table.getNativePtr();
        VirtualFolderColumnInfo columnInfo = (VirtualFolderColumnInfo) realm.getSchema().getColumnInfo(VirtualFolder.class);
        long pkColumnKey = columnInfo.idColKey;
        VirtualFolder object = null;
        while (objects.hasNext()) {
            object = (VirtualFolder) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Long primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                VirtualParent folderObj = object.realmGet$folder();
                if (folderObj != null) {
                    Long cachefolder = cache.get(folderObj);
                    if (cachefolder == null) {
                        cachefolder = ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualParentRealmProxy.insert(realm, folderObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.folderColKey, rowIndex, cachefolder, false);
                }
            }
        }
    }

    /**
     * Works like insert, but an existing row with the same id is reused instead of rejected, and
     * the folder link is always rewritten: set to the parent's key, or cleared when folder is
     * null. Example: row 4 linked to a parent, then an unmanaged id 4 with folder null, leaves row
     * 4 with no parent.
     */
    public static long insertOrUpdate(Realm realm, VirtualFolder object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VirtualFolder.class);
        long tableNativePtr = table.getNativePtr();
        VirtualFolderColumnInfo columnInfo = (VirtualFolderColumnInfo) realm.getSchema().getColumnInfo(VirtualFolder.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        if (Long.valueOf(object.realmGet$id()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);

        VirtualParent folderObj = object.realmGet$folder();
        if (folderObj != null) {
            Long cachefolder = cache.get(folderObj);
            if (cachefolder == null) {
                // The parent also goes through insertOrUpdate, so an existing parent row with the
                // same key is updated rather than rejected.
                cachefolder = ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualParentRealmProxy.insertOrUpdate(realm, folderObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.folderColKey, rowIndex, cachefolder, false);
        } else {
            // Clears a link that an earlier write may have left on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.folderColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object rules; cache hits are skipped, and the
     * table and column lookups are done once for the whole iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(VirtualFolder.class);
        long tableNativePtr = table.getNativePtr();
        VirtualFolderColumnInfo columnInfo = (VirtualFolderColumnInfo) realm.getSchema().getColumnInfo(VirtualFolder.class);
        long pkColumnKey = columnInfo.idColKey;
        VirtualFolder object = null;
        while (objects.hasNext()) {
            object = (VirtualFolder) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                if (Long.valueOf(object.realmGet$id()) != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }
                cache.put(object, rowIndex);

                VirtualParent folderObj = object.realmGet$folder();
                if (folderObj != null) {
                    Long cachefolder = cache.get(folderObj);
                    if (cachefolder == null) {
                        cachefolder = ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualParentRealmProxy.insertOrUpdate(realm, folderObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.folderColKey, rowIndex, cachefolder, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.folderColKey, rowIndex);
                }
            }
        }
    }

    /**
     * Wraps an existing row in a proxy by setting the thread context, constructing the proxy, then
     * clearing the context; copy uses it right after the builder creates the row.
     */
    static ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.set(realm, row, realm.getSchema().getColumnInfo(VirtualFolder.class), false, Collections.<String>emptyList());
        ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy obj = new ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy();
        context.clear();
        return obj;
    }

    /**
     * Overwrites the row behind realmObject with newObject's values in one builder pass and
     * returns realmObject. The id written is the one copyOrUpdate used to find this row, so in
     * effect only the folder changes. A null folder writes null, and a parent comes from the cache
     * or from copyOrUpdate with update always true.
     */
    static VirtualFolder update(Realm realm, VirtualFolderColumnInfo columnInfo, VirtualFolder realmObject, VirtualFolder newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(VirtualFolder.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        VirtualParent folderObj = newObject.realmGet$folder();
        if (folderObj == null) {
            builder.addNull(columnInfo.folderColKey);
        } else {
            VirtualParent cachefolder = (VirtualParent) cache.get(folderObj);
            if (cachefolder != null) {
                builder.addObject(columnInfo.folderColKey, cachefolder);
            } else {
                builder.addObject(columnInfo.folderColKey, ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualParentRealmProxy.copyOrUpdate(realm, (ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualParentRealmProxy.VirtualParentColumnInfo) realm.getSchema().getColumnInfo(VirtualParent.class), folderObj, true, cache, flags));
            }
        }

        // Pushes every value added above to the existing row at once, rather than setting fields
        // one by one on the proxy.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Two proxies are equal when their databases have the same path, frozen state and version, and
     * they point at the same table and object key. An unmanaged VirtualFolder has a different
     * runtime class, so it never equals a proxy.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy aVirtualFolder = (ru_zalrora_mmbbase_common_realm_model_file_virtual_VirtualFolderRealmProxy)o;


        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aVirtualFolder.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version is compared, so two snapshots of the same row taken at different versions
        // are unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVirtualFolder.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aVirtualFolder.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines path, table name and object key with the usual multiplier of 31. The key's high and
     * low 32 bits are XORed, so keys that differ only above bit 31 still usually hash apart.
     * Frozen state and version are left out, which still gives equal objects equal hashes.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Copies the database, row, column info, default-value flag and excluded fields from the
        // thread's context into a new ProxyState; the early return above keeps a second call from
        // replacing them.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (VirtualFolderColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<VirtualFolder>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the link from the row on each call and returns null for an empty link, otherwise an
     * object for the linked VirtualParent row. checkIfValid runs first so no row access happens on
     * an unusable database.
     */
    @SuppressWarnings("cast")
    @Override
    public VirtualParent realmGet$folder() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.folderColKey)) {
            return null;
        }
        return (VirtualParent) proxyState.getRealm$realm().get(VirtualParent.class, proxyState.getRow$realm().getLink(columnInfo.folderColKey), false, Collections.<String>emptyList());
    }

    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * After construction the link is written at once: null clears it, and any other value must
     * pass checkValidObject before its key is stored. During construction only default values pass
     * through, and only when acceptDefaultValue is set and "folder" is not excluded. An unmanaged
     * value is first stored with copyToRealmOrUpdate, so there is a row key to link to.
     */
    @Override
    public void realmSet$folder(VirtualParent value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.folderColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.folderColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            return;
        }

        if (proxyState.getAcceptDefaultValue$realm()) {
            Realm realm = (Realm) proxyState.getRealm$realm();
            if (proxyState.getExcludeFields$realm().contains("folder")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.folderColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.folderColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        }
    }

    /**
     * During construction the call does nothing. Afterwards validity is checked first, so an
     * unusable database reports that, and then RealmException is always thrown, because the
     * primary key can't change after creation.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns "Invalid object" for a proxy whose row or database is no longer valid. Otherwise it
     * shows the id and only whether a folder is set, printing the type name instead of recursing
     * into the parent. Example: id 12 with a parent gives VirtualFolder =
     * proxy[{id:12},{folder:VirtualParent}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VirtualFolder = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{folder:");
        stringBuilder.append(realmGet$folder() != null ? "VirtualParent" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
    /**
     * Exposes the table's internal name as a constant; it is the same string that
     * getSimpleClassName returns and the schema uses.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VirtualFolder";
    }
}
