/*
 * Backs a Realm-managed Promo whose two nullable strings, active and until, are read from and
 * written to a database row. Each instance reaches its Row through column keys cached in
 * PromoColumnInfo. It gets them after realm$injectObjectContext pulls the realm, row and options
 * from the thread-local object context, which newProxyInstance fills just before construction and
 * clears just after. The static helpers declare the expected schema, build objects from JSON, copy
 * unmanaged Promos into a Realm, bulk-insert them by raw object key and make detached copies.
 * Promo has no primary key, so any path that does not reuse an already-managed object adds a new
 * row.
 */
package io.realm;

import android.annotation.TargetApi;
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

import ru.zalrora.mmbbase.common.rest.model.info.Promo;

public class ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxy extends Promo implements RealmObjectProxy, ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxyInterface {
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and then returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both this and proxyState stay null until realm$injectObjectContext runs, and every accessor
     * dereferences them, so no accessor may run before it.
     */
    private PromoColumnInfo columnInfo;
    private ProxyState<Promo> proxyState;

    /**
     * Caches the native column key of each Promo property so that accessors avoid a name lookup on
     * every read and write.
     */
    static final class PromoColumnInfo extends ColumnInfo {
        long activeColKey;
        long untilColKey;

        /**
         * Copy constructor: the base class receives the mutability flag, then copy moves both
         * column keys across.
         */
        PromoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        PromoColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 2 matches the two properties, and addColumnDetails resolves each key
            // from the Promo schema, here given the same name twice.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Promo");
            this.activeColKey = addColumnDetails("active", "active", objectSchemaInfo);
            this.untilColKey = addColumnDetails("until", "until", objectSchemaInfo);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final ColumnInfo copy(boolean mutable) {
            return new PromoColumnInfo(this, mutable);
        }

        @Override // io.realm.internal.ColumnInfo
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            PromoColumnInfo src = (PromoColumnInfo) rawSrc;
            PromoColumnInfo dst = (PromoColumnInfo) rawDst;
            dst.activeColKey = src.activeColKey;
            dst.untilColKey = src.untilColKey;
        }
    }

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must have run
     * before this body, or this line throws NullPointerException. After this line the setters
     * write straight to the row instead of taking their construction branch.
     */
    ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    @Override // io.realm.internal.RealmObjectProxy
    public void realm$injectObjectContext() {
        // The null check keeps the first realm and row if this is called again; the context read
        // here is the one newProxyInstance set for the current construction.
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            this.columnInfo = (PromoColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override // ru.zalrora.mmbbase.common.rest.model.info.Promo, io.realm.ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxyInterface
    public String realmGet$active() {
        // checkIfValid fails before the row is touched if the Realm is no longer usable here; a
        // null column comes back as null.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.activeColKey);
    }

    @Override // ru.zalrora.mmbbase.common.rest.model.info.Promo, io.realm.ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxyInterface
    public void realmSet$active(String value) {
        // Outside construction the value goes to the live row, and a null clears the column with
        // setNull instead of setString.
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.activeColKey);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.activeColKey, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.activeColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(this.columnInfo.activeColKey, row$realm.getObjectKey(), value, true);
            }
        }
    }

    @Override // ru.zalrora.mmbbase.common.rest.model.info.Promo, io.realm.ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxyInterface
    public String realmGet$until() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.untilColKey);
    }

    @Override // ru.zalrora.mmbbase.common.rest.model.info.Promo, io.realm.ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxyInterface
    public void realmSet$until(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.untilColKey);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.untilColKey, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row$realm = this.proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(this.columnInfo.untilColKey, row$realm.getObjectKey(), true);
            } else {
                row$realm.getTable().setString(this.columnInfo.untilColKey, row$realm.getObjectKey(), value, true);
            }
        }
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count of 2 persisted properties matches the two addPersistedProperty calls below,
        // and the count of 0 means no computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Promo", false, 2, 0);
        // Both properties are strings, and the rest of this class writes nulls into them through
        // setNull and nativeSetNull.
        builder.addPersistedProperty("", "active", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "until", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Resolves fresh column keys against the given schema on every call; nothing is cached here.
     */
    public static PromoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PromoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Promo";
    }

    public static final class ClassNameHelper {
        /**
         * Holds the same name that getSimpleClassName returns and that the column lookup in
         * PromoColumnInfo uses.
         */
        public static final String INTERNAL_CLASS_NAME = "Promo";
    }

    /**
     * Always creates a new managed Promo in realm and then copies each key that is present in
     * json. An explicit JSON null clears the field, while an absent key leaves it untouched. For
     * example, {"active":"1"} sets active and leaves until as created.
     */
    public static Promo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        Promo obj = (Promo) realm.createObjectInternal(Promo.class, true, Collections.emptyList());
        if (json.has("active")) {
            if (json.isNull("active")) {
                obj.realmSet$active(null);
            } else {
                obj.realmSet$active(json.getString("active"));
            }
        }
        if (json.has("until")) {
            if (json.isNull("until")) {
                obj.realmSet$until(null);
            } else {
                obj.realmSet$until(json.getString("until"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static Promo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        Promo obj = new Promo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("active")) {
                // peek tells a JSON null apart from a string; the null must still be consumed with
                // skipValue, or the next nextName call would fail.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$active(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$active(null);
                }
            } else if (!name.equals("until")) {
                reader.skipValue();
            } else if (reader.peek() != JsonToken.NULL) {
                obj.realmSet$until(reader.nextString());
            } else {
                reader.skipValue();
                obj.realmSet$until(null);
            }
        }
        // endObject needs every value in the object consumed, which each branch above ensures.
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object itself when it is a live, unfrozen proxy of a Realm at the same path on this
     * thread, and throws IllegalArgumentException when that Realm belongs to another thread.
     * Unmanaged and frozen objects skip that check. A source already copied earlier in the same
     * operation is returned from cache instead of being copied twice.
     */
    public static Promo copyOrUpdate(Realm realm, PromoColumnInfo columnInfo, Promo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object) && proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Promo) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds the new row in one step from both current values, wraps it with newProxyInstance and
     * records it in cache under the source object. Later references to the same source in this
     * operation then reuse this copy.
     */
    public static Promo copy(Realm realm, PromoColumnInfo columnInfo, Promo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Promo) cachedRealmObject;
        }
        Table table = realm.getTable(Promo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.activeColKey, newObject.realmGet$active());
        builder.addString(columnInfo.untilColKey, newObject.realmGet$until());
        ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes one Promo through native table calls and returns its object key. An object already
     * managed by a Realm at the same path is not copied: its existing key is returned and, unlike
     * the new-row path, nothing is put in cache.
     */
    public static long insert(Realm realm, Promo object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Promo.class);
        long tableNativePtr = table.getNativePtr();
        PromoColumnInfo columnInfo = (PromoColumnInfo) realm.getSchema().getColumnInfo(Promo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, Long.valueOf(objKey));
        // Only non-null values are written; a null leaves the new row's column as it was created.
        String realmGet$active = object.realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activeColKey, objKey, realmGet$active, false);
        }
        String realmGet$until = object.realmGet$until();
        if (realmGet$until != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.untilColKey, objKey, realmGet$until, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are fetched once for the
     * whole iterator. Objects already in cache are skipped, so an object that appears twice is
     * inserted once. Managed objects from the same path only have their existing key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Promo.class);
        long tableNativePtr = table.getNativePtr();
        PromoColumnInfo columnInfo = (PromoColumnInfo) realm.getSchema().getColumnInfo(Promo.class);
        while (objects.hasNext()) {
            Promo object = (Promo) objects.next();
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, Long.valueOf(proxy.realmGet$proxyState().getRow$realm().getObjectKey()));
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, Long.valueOf(objKey));
                String realmGet$active = object.realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activeColKey, objKey, realmGet$active, false);
                }
                String realmGet$until = object.realmGet$until();
                if (realmGet$until != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.untilColKey, objKey, realmGet$until, false);
                }
            }
        }
    }

    /**
     * Same as insert, except that null values are written explicitly with nativeSetNull. Since no
     * existing row is looked up, this still creates a new row for every object not already managed
     * at this path.
     */
    public static long insertOrUpdate(Realm realm, Promo object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Promo.class);
        long tableNativePtr = table.getNativePtr();
        PromoColumnInfo columnInfo = (PromoColumnInfo) realm.getSchema().getColumnInfo(Promo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, Long.valueOf(objKey));
        String realmGet$active = object.realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activeColKey, objKey, realmGet$active, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activeColKey, objKey, false);
        }
        String realmGet$until = object.realmGet$until();
        if (realmGet$until != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.untilColKey, objKey, realmGet$until, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.untilColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skip and the same reuse of same-path
     * proxies as the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Promo.class);
        long tableNativePtr = table.getNativePtr();
        PromoColumnInfo columnInfo = (PromoColumnInfo) realm.getSchema().getColumnInfo(Promo.class);
        while (objects.hasNext()) {
            Promo object = (Promo) objects.next();
            if (!cache.containsKey(object)) {
                if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, Long.valueOf(proxy.realmGet$proxyState().getRow$realm().getObjectKey()));
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, Long.valueOf(objKey));
                String realmGet$active = object.realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activeColKey, objKey, realmGet$active, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activeColKey, objKey, false);
                }
                String realmGet$until = object.realmGet$until();
                if (realmGet$until != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.untilColKey, objKey, realmGet$until, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.untilColKey, objKey, false);
                }
            }
        }
    }

    /**
     * Copies a managed Promo into a new unmanaged one, and returns null beyond maxDepth or for
     * null input. cache maps each source to its copy and to the shallowest depth at which it was
     * reached, so one source yields one copy per call tree.
     */
    public static Promo createDetachedCopy(Promo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        Promo unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new Promo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth) {
            return (Promo) cachedObject.object;
        } else {
            unmanagedObject = (Promo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$active(realmObject.realmGet$active());
        unmanagedObject.realmSet$until(realmObject.realmGet$until());
        return unmanagedObject;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long objKey = this.proxyState.getRow$realm().getObjectKey();
        int hashCode = 17;
        hashCode = hashCode * 31 + (realmName != null ? realmName.hashCode() : 0);
        return ((hashCode * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31 + ((int) ((objKey >>> 32) ^ objKey));
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxy aPromo = (ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxy) o;
        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aPromo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPromo.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        if (this.proxyState.getRow$realm().getObjectKey() != aPromo.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }
        return true;
    }

    /**
     * Puts realm, row and the Promo column info into the thread-local context, with
     * acceptDefaultValue false and no excluded fields, so that realm$injectObjectContext can pick
     * them up while the new proxy is built.
     */
    static ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Promo.class), false, Collections.emptyList());
        ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxy obj = new ru_zalrora_mmbbase_common_rest_model_info_PromoRealmProxy();
        // Cleared right after construction so that a later proxy built on this thread cannot pick
        // up this realm and row.
        objectContext.clear();
        return obj;
    }
}
