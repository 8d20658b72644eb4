/*
 * Maps GalleryFilter objects onto rows of a Realm table with four columns: an int primary key id,
 * two required booleans and a nullable string fileType. Column keys are resolved per schema into
 * GalleryFilterColumnInfo, and a proxy is bound to a row by filling the thread-local object
 * context, constructing the proxy, and letting realm$injectObjectContext pull the Realm, row and
 * column keys out of that context. The instance getters and setters then read and write the bound
 * row directly, checking the owning Realm first. The static helpers import from a JSON object or
 * stream, copy unmanaged objects in (copyOrUpdate hands off to update or copy), bulk-insert
 * through native table calls, and build detached unmanaged copies. All of them pass identity
 * caches, so the same source object is handled only once per operation.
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
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrora.mmbbase.common.realm.model.file.gallery.GalleryFilter;

@SuppressWarnings("all")
public class ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxy extends GalleryFilter
    implements RealmObjectProxy, ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface {

    /**
     * Holds the column keys of the four persisted fields, each looked up by name in the
     * "GalleryFilter" object schema. Every accessor and static helper reaches row data through
     * these keys, so they must match the table's actual layout.
     */
    static final class GalleryFilterColumnInfo extends ColumnInfo {
        long idColKey;
        long isFormatDayColKey;
        long isCreateFormatColKey;
        long fileTypeColKey;

        GalleryFilterColumnInfo(OsSchemaInfo schemaInfo) {
            // The base class is sized for the four columns added below, so a new field needs both
            // a larger count and its own addColumnDetails call.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GalleryFilter");
            // Each call maps the Java field name to the column name, which is the same string
            // here, and returns the key that is kept in the matching field.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.isFormatDayColKey = addColumnDetails("isFormatDay", "isFormatDay", objectSchemaInfo);
            this.isCreateFormatColKey = addColumnDetails("isCreateFormat", "isCreateFormat", objectSchemaInfo);
            this.fileTypeColKey = addColumnDetails("fileType", "fileType", objectSchemaInfo);
        }

        /**
         * Copy constructor: the mutable flag goes to the base class, then copy(src, this) carries
         * over the four keys.
         */
        GalleryFilterColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GalleryFilterColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GalleryFilterColumnInfo src = (GalleryFilterColumnInfo) rawSrc;
            final GalleryFilterColumnInfo dst = (GalleryFilterColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.isFormatDayColKey = src.isFormatDayColKey;
            dst.isCreateFormatColKey = src.isCreateFormatColKey;
            dst.fileTypeColKey = src.fileTypeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initializes and handed out by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every instance accessor
     * dereferences them.
     */
    private GalleryFilterColumnInfo columnInfo;
    private ProxyState<GalleryFilter> proxyState;

    /**
     * proxyState must already be set when this body runs; realm$injectObjectContext is the only
     * shown method that assigns it, from a context the caller filled beforehand. Marking
     * construction finished moves the setters from their under-construction branch to the checked
     * write path.
     */
    ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (GalleryFilterColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<GalleryFilter>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public int realmGet$id() {
        // The owning Realm is validated before every row read or write in these accessors, so no
        // access goes to the row without that check.
        proxyState.getRealm$realm().checkIfValid();
        // Stored in a 64-bit integer column; every shown write comes from an int, so the narrowing
        // cast gives back the value that was stored.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(int value) {
        // While under construction the write is dropped, because the key was already fixed when
        // the row was created. After construction every call throws, even when the value is
        // unchanged.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$isFormatDay() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFormatDayColKey);
    }

    @Override
    public void realmSet$isFormatDay(boolean value) {
        // During construction a value is written only if the context allowed default values;
        // otherwise field initialisation of the proxy leaves the row untouched.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the table by object key, with the trailing true marking the value as
            // a default rather than a normal update.
            row.getTable().setBoolean(columnInfo.isFormatDayColKey, row.getObjectKey(), value, true);
            return;
        }

        // After construction, writes go straight to the bound row once the Realm passes its
        // validity check.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFormatDayColKey, value);
    }

    @Override
    public boolean realmGet$isCreateFormat() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCreateFormatColKey);
    }

    @Override
    public void realmSet$isCreateFormat(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCreateFormatColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isCreateFormatColKey, value);
    }

    @Override
    public String realmGet$fileType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileTypeColKey);
    }

    @Override
    public void realmSet$fileType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The column is nullable, so null is stored as an explicit null rather than as a
            // string.
            if (value == null) {
                row.getTable().setNull(columnInfo.fileTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.fileTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.fileTypeColKey, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the table "GalleryFilter" as not embedded, with room for four persisted and
        // zero computed properties; the four matches the addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "GalleryFilter", false, 4, 0);
        // flags: primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        // Not a primary key, not indexed and required, so the column rejects null; the JSON
        // importers mirror this by throwing on null for this field.
        builder.addPersistedProperty(NO_ALIAS, "isFormatDay", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isCreateFormat", RealmFieldType.BOOLEAN, false, false, true);
        // fileType is the only property not marked required, which is why its setters and the
        // insert helpers handle null.
        builder.addPersistedProperty(NO_ALIAS, "fileType", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class initialization; callers compare it with the
     * schema on disk.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column keys for a given schema; the key values depend on that schema, not on
     * this class.
     */
    public static GalleryFilterColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GalleryFilterColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GalleryFilter";
    }

    /**
     * The table name as a constant, identical to the name used in the schema builder and the
     * column lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GalleryFilter";
    }

    @SuppressWarnings("cast")
    public static GalleryFilter createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
                                                              boolean update)
        throws JSONException {
        // The exclude list is empty, so no field is skipped when the object is created.
        final java.util.List<String> excludeFields = Collections.<String> emptyList();
        GalleryFilter obj;
        if (update) {
            Table table = realm.getTable(GalleryFilter.class);
            final GalleryFilterColumnInfo columnInfo = (GalleryFilterColumnInfo) realm.getSchema().getColumnInfo(GalleryFilter.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true for a missing key as well as for an explicit null, so in
            // both cases no lookup is made and obj stays null.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is filled just for the proxy constructor and cleared in finally,
                    // so a throwing constructor does not leave the row bound on this thread.
                    // Default values are refused, so the stored row is not overwritten during
                    // construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GalleryFilter.class), false, Collections.<String> emptyList());
                    obj = new ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxy();
                } finally {
                    objectContext.clear();
                }
            } else {
                obj = null;
            }
        } else {
            obj = null;
        }
        if (obj == null) {
            // Reached when no row was found or update was false; an id key must be present even if
            // its value is null.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // A null id passes a null primary key to createObjectInternal. Default values are
            // accepted here, so setter calls made while the new proxy is under construction are
            // written to the new row.
            obj = json.isNull("id") ? (ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxy) realm.createObjectInternal(GalleryFilter.class, null, true, excludeFields) : (ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxy) realm.createObjectInternal(GalleryFilter.class, json.getInt("id"), true, excludeFields);
        }
        // Both boolean columns are required, so an explicit JSON null throws instead of being
        // stored.
        if (json.has("isFormatDay")) {
            if (json.isNull("isFormatDay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFormatDay' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) obj).realmSet$isFormatDay((boolean) json.getBoolean("isFormatDay"));
            }
        }
        if (json.has("isCreateFormat")) {
            if (json.isNull("isCreateFormat")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCreateFormat' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) obj).realmSet$isCreateFormat((boolean) json.getBoolean("isCreateFormat"));
            }
        }
        // fileType accepts an explicit null and stores it as null.
        if (json.has("fileType")) {
            if (json.isNull("fileType")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) obj).realmSet$fileType(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) obj).realmSet$fileType((String) json.getString("fileType"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static GalleryFilter createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final GalleryFilter obj = new GalleryFilter();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
                // Set only after a non-null id was read, because a null id has already thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("isFormatDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFormatDay' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) obj).realmSet$isFormatDay((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isCreateFormat")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCreateFormat' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) obj).realmSet$isCreateFormat((boolean) reader.nextBoolean());
                }
            } else if (name.equals("fileType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) obj).realmSet$fileType(null);
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) obj).realmSet$fileType((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // id is always present at this point, so copyToRealmOrUpdate can match an existing row by
        // it.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed GalleryFilter for object. A live proxy of a Realm at the same path is
     * returned as is, and one owned by another thread throws. Otherwise the cache is consulted,
     * then, when update is true, the table is searched by id: a hit binds a proxy to that row and
     * rewrites it through update, and a miss or update false creates a new row through copy.
     */
    public static GalleryFilter copyOrUpdate(Realm realm, GalleryFilterColumnInfo columnInfo, GalleryFilter object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Objects may only be copied between Realm instances on the same thread; this
                // check runs before the path comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so it is returned
                // without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts, so an object met twice in
        // one operation yields the same result.
        Object cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (GalleryFilter) cachedObject;
        } else {
            GalleryFilter realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(GalleryFilter.class);
                long pkColumnKey = columnInfo.idColKey;
                // The id is read through the source object's accessor, which works for both
                // managed and unmanaged sources.
                long rowIndex = table.findFirstLong(pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxy();
                        // The source object is cached against the bound proxy before update writes
                        // the row.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                // Only reached when a row with the same id was found.
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row from all four fields of newObject and returns a proxy bound to it, unless
     * the cache already holds a result for this object. The import flags are passed through to the
     * builder unchanged.
     */
    public static GalleryFilter copy(Realm realm, GalleryFilterColumnInfo columnInfo, GalleryFilter newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (GalleryFilter) realmObject;
        }

        // The builder collects the values by column key and writes them only when the row is
        // created below.
        final OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(GalleryFilter.class), flags);
        builder.addInteger(columnInfo.idColKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) newObject).realmGet$id());
        builder.addBoolean(columnInfo.isFormatDayColKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) newObject).realmGet$isFormatDay());
        builder.addBoolean(columnInfo.isCreateFormatColKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) newObject).realmGet$isCreateFormat());
        builder.addString(columnInfo.fileTypeColKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) newObject).realmGet$fileType());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The new proxy is bound to the freshly created row through the thread-local context.
        ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached so later references to the same source object in this operation reuse this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Inserts one object and returns its row key; a live proxy of a Realm at the same path just
     * returns its existing key. A row with the same id makes throwDuplicatePrimaryKeyException run
     * instead of reusing the row. The bound native table pointer is used for every write.
     */
    public static long insert(Realm realm, GalleryFilter object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(GalleryFilter.class);
        long tableNativePtr = table.getNativePtr();
        GalleryFilterColumnInfo columnInfo = (GalleryFilterColumnInfo) realm.getSchema().getColumnInfo(GalleryFilter.class);
        long pkColumnKey = columnInfo.idColKey;
        int primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$id();
        Object primaryKey = (Object) primaryKeyValue;
        long rowIndex = Table.NO_MATCH;
        if (primaryKey != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its primary key already set, so the key is never written as
            // an ordinary column.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKey);
        }
        // The object is mapped to its row key before the remaining columns are written.
        cache.put(object, rowIndex);
        // The trailing false marks these as normal writes, not default values.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFormatDayColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$isFormatDay(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCreateFormatColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$isCreateFormat(), false);
        String realmGet$fileType = ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$fileType();
        // A null fileType leads to no write on the new row, unlike insertOrUpdate, which writes
        // null explicitly.
        if (realmGet$fileType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, realmGet$fileType, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column keys are fetched once for the
     * whole iterator. Objects already in the cache are skipped, so an iterator yielding a, a, b
     * writes a once and b once. A live proxy of a Realm at the same path only gets its existing
     * key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GalleryFilter.class);
        long tableNativePtr = table.getNativePtr();
        GalleryFilterColumnInfo columnInfo = (GalleryFilterColumnInfo) realm.getSchema().getColumnInfo(GalleryFilter.class);
        long pkColumnKey = columnInfo.idColKey;
        GalleryFilter object = null;
        while (objects.hasNext()) {
            object = (GalleryFilter) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            int primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$id();
            Object primaryKey = (Object) primaryKeyValue;
            long rowIndex = Table.NO_MATCH;
            if (primaryKey != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$id());
            } else {
                // A second object with an id already in the table, including one inserted earlier
                // in this loop, ends in the duplicate-key exception.
                Table.throwDuplicatePrimaryKeyException(primaryKey);
            }
            cache.put(object, rowIndex);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFormatDayColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$isFormatDay(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCreateFormatColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$isCreateFormat(), false);
            String realmGet$fileType = ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$fileType();
            if (realmGet$fileType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, realmGet$fileType, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of rejected, and every
     * column is overwritten. fileType is written as null when the source holds null. Example: row
     * 7 holds fileType "x" and the source has id 7 with fileType null, so the row ends with
     * fileType null.
     */
    public static long insertOrUpdate(Realm realm, GalleryFilter object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(GalleryFilter.class);
        long tableNativePtr = table.getNativePtr();
        GalleryFilterColumnInfo columnInfo = (GalleryFilterColumnInfo) realm.getSchema().getColumnInfo(GalleryFilter.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        // No null check is needed because the id comes from an int accessor.
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$id());
        }
        // The object is mapped to its row key, whether the row is new or reused, before the
        // columns are written.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFormatDayColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$isFormatDay(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCreateFormatColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$isCreateFormat(), false);
        String realmGet$fileType = ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$fileType();
        if (realmGet$fileType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, realmGet$fileType, false);
        } else {
            // Explicit null so a reused row does not keep its old string.
            Table.nativeSetNull(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: the table and keys are fetched once, cached objects are
     * skipped, and live proxies of a Realm at the same path only record their key. Every other
     * object creates or overwrites the row matching its id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GalleryFilter.class);
        long tableNativePtr = table.getNativePtr();
        GalleryFilterColumnInfo columnInfo = (GalleryFilterColumnInfo) realm.getSchema().getColumnInfo(GalleryFilter.class);
        long pkColumnKey = columnInfo.idColKey;
        GalleryFilter object = null;
        while (objects.hasNext()) {
            object = (GalleryFilter) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFormatDayColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$isFormatDay(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCreateFormatColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$isCreateFormat(), false);
            String realmGet$fileType = ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) object).realmGet$fileType();
            if (realmGet$fileType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, realmGet$fileType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, false);
            }
        }
    }

    /**
     * Returns an unmanaged copy of a managed object, or null when it is null or currentDepth
     * exceeds maxDepth. The cache stores each copy with the shallowest depth it was reached at.
     * Example: cached at depth 3 and reached again at depth 1, the same copy has minDepth set to 1
     * and its fields are copied again; reached at depth 3 or deeper, the cached copy is returned
     * unchanged.
     */
    public static GalleryFilter createDetachedCopy(GalleryFilter realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GalleryFilter unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GalleryFilter();
            // Cached before the fields are filled, so a repeat visit during this call finds the
            // same copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GalleryFilter) cachedObject.object;
            }
            unmanagedObject = (GalleryFilter) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final Realm realm = ((Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm());
        ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) unmanagedObject).realmSet$id(((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) realmObject).realmGet$id());
        ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) unmanagedObject).realmSet$isFormatDay(((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) realmObject).realmGet$isFormatDay());
        ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) unmanagedObject).realmSet$isCreateFormat(((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) realmObject).realmGet$isCreateFormat());
        ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) unmanagedObject).realmSet$fileType(((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) realmObject).realmGet$fileType());
        return unmanagedObject;
    }

    /**
     * Fills the thread-local context with the Realm, row and column keys, constructs the proxy so
     * realm$injectObjectContext can bind to them, then clears the context. Default values are
     * refused, so the existing row values are not overwritten during construction.
     */
    static ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GalleryFilter.class), false, Collections.<String> emptyList());
        ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxy obj = new ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes all four fields of newObject into the existing row with the same id, then returns
     * realmObject, the proxy already bound to that row. The id written is the value the row was
     * found by.
     */
    static GalleryFilter update(Realm realm, GalleryFilterColumnInfo columnInfo, GalleryFilter realmObject, GalleryFilter newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(GalleryFilter.class), flags);
        builder.addInteger(columnInfo.idColKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) newObject).realmGet$id());
        builder.addBoolean(columnInfo.isFormatDayColKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) newObject).realmGet$isFormatDay());
        builder.addBoolean(columnInfo.isCreateFormatColKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) newObject).realmGet$isCreateFormat());
        builder.addString(columnInfo.fileTypeColKey, ((ru_zalrora_mmbbase_common_realm_model_file_gallery_GalleryFilterRealmProxyInterface) newObject).realmGet$fileType());

        // Writes the collected values into the row that matches the id, rather than creating a new
        // row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GalleryFilter = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFormatDay:");
        stringBuilder.append(realmGet$isFormatDay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCreateFormat:");
        stringBuilder.append(realmGet$isCreateFormat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileType:");
        stringBuilder.append(realmGet$fileType() != null ? realmGet$fileType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
