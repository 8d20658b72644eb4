/*
 * Maps the DownloadFile model onto a ten-column Realm table keyed by the string property "id", and
 * moves values between Java objects, JSON and that table. A managed instance reads and writes its
 * row through proxyState. That state's realm, row and flags are taken from the thread-local object
 * context, which each creation path here sets just before calling the constructor and clears right
 * after. The static entry points copy or upsert unmanaged objects (copyOrUpdate, which goes to
 * copy or update through OsObjectBuilder), write rows directly by native table pointer (insert,
 * insertOrUpdate), build objects from a JSONObject or a JsonReader stream, and make detached
 * copies. Column keys come from DownloadFileColumnInfo, resolved against the live schema, while
 * expectedObjectSchemaInfo declares what that schema must contain.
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

import ru.zalrora.mmbbase.common.realm.model.download.DownloadFile;

public class ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxy extends DownloadFile
    implements RealmObjectProxy, ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface {

  /**
   * Holds the native column key of each of the ten persisted properties, looked up by name in the
   * schema. The keys are opaque longs, valid only for the schema they were read from, and are
   * passed to every Row and Table call in this class.
   */
  static final class DownloadFileColumnInfo extends ColumnInfo {
    long idColKey;
    long fileIdColKey;
    long nameColKey;
    long folderPathColKey;
    long fileTypeColKey;
    long addToOfflineColKey;
    long attemptCountColKey;
    long stageColKey;
    long statusColKey;
    long mainQueueColKey;

    DownloadFileColumnInfo(OsSchemaInfo schemaInfo) {
      // The capacity of ten matches the ten addColumnDetails calls below. Adding a property means
      // changing both this number and the calls.
      super(10);
      // The lookup name must equal the class name declared in createExpectedObjectSchemaInfo,
      // ClassNameHelper and getSimpleClassName, or the schema lookup will not find this table.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DownloadFile");
      // Each call passes the Java field name and the stored column name, which are identical for
      // every property here, and returns the key that the accessors use.
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.fileIdColKey = addColumnDetails("fileId", "fileId", objectSchemaInfo);
      this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
      this.folderPathColKey = addColumnDetails("folderPath", "folderPath", objectSchemaInfo);
      this.fileTypeColKey = addColumnDetails("fileType", "fileType", objectSchemaInfo);
      this.addToOfflineColKey = addColumnDetails("addToOffline", "addToOffline", objectSchemaInfo);
      this.attemptCountColKey = addColumnDetails("attemptCount", "attemptCount", objectSchemaInfo);
      this.stageColKey = addColumnDetails("stage", "stage", objectSchemaInfo);
      this.statusColKey = addColumnDetails("status", "status", objectSchemaInfo);
      this.mainQueueColKey = addColumnDetails("mainQueue", "mainQueue", objectSchemaInfo);
    }

    /**
     * Copy constructor reached through copy(boolean). The base class records mutability, and
     * copy(src, this) then transfers every key so that the new instance resolves the same columns.
     */
    DownloadFileColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new DownloadFileColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts assume the two arguments are DownloadFileColumnInfo. Passing column info of
      // another model fails with ClassCastException before any key is copied.
      final DownloadFileColumnInfo src = (DownloadFileColumnInfo) rawSrc;
      final DownloadFileColumnInfo dst = (DownloadFileColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.fileIdColKey = src.fileIdColKey;
      dst.nameColKey = src.nameColKey;
      dst.folderPathColKey = src.folderPathColKey;
      dst.fileTypeColKey = src.fileTypeColKey;
      dst.addToOfflineColKey = src.addToOfflineColKey;
      dst.attemptCountColKey = src.attemptCountColKey;
      dst.stageColKey = src.stageColKey;
      dst.statusColKey = src.statusColKey;
      dst.mainQueueColKey = src.mainQueueColKey;
    }
  }

  /**
   * Exposes the stored class name as a constant, equal to the name used in the schema lookups of
   * this class.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "DownloadFile";
  }

  /**
   * Passed as the alias argument of every schema-builder call in createExpectedObjectSchemaInfo.
   * Being a compile-time constant, it is available before the static schema field is initialised.
   */
  private static final String NO_ALIAS = "";
  /**
   * Filled once by realm$injectObjectContext from the context's column info. Every accessor
   * resolves its column through it, so it must be non-null before any getter or setter runs.
   */
  private DownloadFileColumnInfo columnInfo;
  /**
   * Null until realm$injectObjectContext runs. After that it carries the Realm instance, the bound
   * row, whether default values are accepted, and the exclude list.
   */
  private ProxyState<DownloadFile> proxyState;

  /**
   * Marks construction as finished, after which setters stop taking their construction-time branch
   * and write through the row. Any write made before this point is governed by the
   * acceptDefaultValue flag.
   */
  ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // The early return makes injection idempotent, so a second call cannot rebind an already bound
    // proxy to a different row.
    if (this.proxyState != null) {
      return;
    }
    // The context is thread-local, so injection only sees values that were set on this same thread
    // between a set call and the matching clear call.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast assumes the context was set with DownloadFile column info, which every set call in
    // this class passes.
    this.columnInfo = (DownloadFileColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<DownloadFile>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Every object-context set call in this class passes false here, so setters invoked during
    // construction are dropped and leave the row's contents as they are.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$id() {
    // The validity check guards each read and throws when the Realm instance can no longer be
    // used, before the row is touched.
    proxyState.getRealm$realm().checkIfValid();
    // Returns the stored string as is, so a null in this nullable column comes back as null.
    return (String) proxyState.getRow$realm().getString(columnInfo.idColKey);
  }

  @SuppressWarnings("cast")
  @Override
  public Long realmGet$fileId() {
    proxyState.getRealm$realm().checkIfValid();
    // getLong yields a primitive long, which cannot carry null. A stored null therefore has to be
    // detected first so that fileId can be returned as a null Long.
    if (proxyState.getRow$realm().isNull(columnInfo.fileIdColKey)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.fileIdColKey);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$name() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$folderPath() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.folderPathColKey);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$fileType() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.fileTypeColKey);
  }

  @SuppressWarnings("cast")
  @Override
  public boolean realmGet$addToOffline() {
    proxyState.getRealm$realm().checkIfValid();
    // addToOffline is declared required in the schema, so the column always holds a value and
    // needs no null check.
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.addToOfflineColKey);
  }

  @SuppressWarnings("cast")
  @Override
  public int realmGet$attemptCount() {
    proxyState.getRealm$realm().checkIfValid();
    // The column holds a 64-bit integer, and the int cast keeps only the low 32 bits. For example,
    // a stored 4294967297 reads back as 1, while values written through realmSet$attemptCount
    // always fit.
    return (int) proxyState.getRow$realm().getLong(columnInfo.attemptCountColKey);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$stage() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.stageColKey);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$status() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.statusColKey);
  }

  @SuppressWarnings("cast")
  @Override
  public boolean realmGet$mainQueue() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mainQueueColKey);
  }

  @Override
  public void realmSet$id(String value) {
    // During construction the primary key was already supplied when the row was created, so the
    // argument is ignored. Afterwards this setter never writes: once the validity check passes, it
    // always throws RealmException.
    if (proxyState.isUnderConstruction()) {
      // The primary key is assigned when the object is created.
      return;
    } else {
      proxyState.getRealm$realm().checkIfValid();
      throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public void realmSet$fileId(Long value) {
    // Same pattern in every value setter: while under construction, writes are dropped unless the
    // context accepted default values. When they are accepted, the write goes through the table by
    // object key.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        // fileId is nullable, so null is stored as a real null rather than being converted to 0.
        row.getTable().setNull(columnInfo.fileIdColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.fileIdColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    // Outside construction the value is written through the bound row, which needs an open write
    // transaction on this Realm.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.fileIdColKey);
    } else {
      proxyState.getRow$realm().setLong(columnInfo.fileIdColKey, value);
    }
  }

  /**
   * Same construction and null handling as realmSet$fileId, storing a string in the name column.
   */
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
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }
  }

  /**
   * Same pattern as realmSet$name, applied to the folderPath column. Null clears the stored path.
   */
  @Override
  public void realmSet$folderPath(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.folderPathColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.folderPathColKey, row.getObjectKey(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.folderPathColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.folderPathColKey, value);
    }
  }

  /**
   * Same pattern as realmSet$name, applied to the fileType column. Null is accepted because the
   * column is not required.
   */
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
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.fileTypeColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.fileTypeColKey, value);
    }
  }

  /**
   * The argument is a primitive boolean, so there is no null branch. The JSON paths reject null
   * for this field before reaching here.
   */
  @Override
  public void realmSet$addToOffline(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.addToOfflineColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.addToOfflineColKey, value);
  }

  /**
   * The int value is widened to the 64-bit column without loss. Only reads narrow it back to int.
   */
  @Override
  public void realmSet$attemptCount(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.attemptCountColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.attemptCountColKey, value);
  }

  /**
   * Same pattern as realmSet$name, applied to the stage column.
   */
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
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.stageColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.stageColKey, value);
    }
  }

  /**
   * Same pattern as realmSet$name, applied to the status column.
   */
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
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.statusColKey);
    } else {
      proxyState.getRow$realm().setString(columnInfo.statusColKey, value);
    }
  }

  /**
   * Required boolean, handled like realmSet$addToOffline, with no null branch.
   */
  @Override
  public void realmSet$mainQueue(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.mainQueueColKey, row.getObjectKey(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.mainQueueColKey, value);
  }

  /**
   * Returns the schema built once at class load, describing the table this proxy expects to find.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves column keys against the actual schema passed in, which can differ from the expected
   * one in key values but must contain the same property names.
   */
  public static DownloadFileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new DownloadFileColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return "DownloadFile";
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The capacity of ten persisted properties and zero computed ones matches the ten
    // addPersistedProperty calls that follow.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DownloadFile", false, 10, 0);
    // id is the primary key and is not required, so a null id is a legal key value. That is why
    // every lookup below also searches for a null key.
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, true, false, false);
    builder.addPersistedProperty(NO_ALIAS, "fileId", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty(NO_ALIAS, "folderPath", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty(NO_ALIAS, "fileType", RealmFieldType.STRING, false, false, false);
    // The trailing true marks addToOffline as required. attemptCount and mainQueue are declared
    // the same way, matching their primitive accessors and the JSON paths that reject null for
    // them.
    builder.addPersistedProperty(NO_ALIAS, "addToOffline", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "attemptCount", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty(NO_ALIAS, "stage", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty(NO_ALIAS, "status", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty(NO_ALIAS, "mainQueue", RealmFieldType.BOOLEAN, false, false, true);
    return builder.build();
  }

  /**
   * Built when the class loads. NO_ALIAS is a constant, so it is already set when this initializer
   * runs.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * With update set, finds the row whose id matches the JSON id and binds a proxy to it.
   * Otherwise, or when no such row exists, it creates a new object with that id. It then applies
   * only the keys present in the JSON, leaving absent fields unchanged. JSON null clears nullable
   * fields and throws for required ones.
   */
  @SuppressWarnings("cast")
  public static DownloadFile createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // An empty list means no field is excluded when a new object is created.
    final List<String> excludeFields = Collections.<String> emptyList();
    ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(DownloadFile.class);
      DownloadFileColumnInfo columnInfo = (DownloadFileColumnInfo) realm.getSchema().getColumnInfo(DownloadFile.class);
      long pkColumnKey = columnInfo.idColKey;
      long rowIndex = Table.NO_MATCH;
      // org.json's isNull is also true when the key is absent. With update set and no id key, the
      // lookup therefore searches for a null-key row, and only if none exists does the missing-key
      // check below throw.
      if (json.isNull("id")) {
        rowIndex = table.findFirstNull(pkColumnKey);
      } else {
        rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The context tells the constructor to bind to the found row, with default values off
          // and nothing excluded.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DownloadFile.class), false, Collections.<String> emptyList());
          obj = new ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxy();
        } finally {
          // Clearing inside finally keeps this row's context from leaking into the next
          // construction on this thread, even if the constructor throws.
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // has() distinguishes a missing id, which is rejected, from an explicit JSON null, which
      // creates an object with a null key.
      if (!json.has("id")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
      // The row is created with the JSON id as its key. When update is false and that id already
      // exists in the table, creation fails instead of reusing the row.
      obj = json.isNull("id") ? (ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxy) realm.createObjectInternal(DownloadFile.class, null, true, excludeFields) : (ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxy) realm.createObjectInternal(DownloadFile.class, json.getString("id"), true, excludeFields);
    }
    // Each optional key is applied only when present. For example, a JSON object holding just id
    // and name leaves fileId untouched on an existing row.
    if (json.has("fileId")) {
      if (json.isNull("fileId")) {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$fileId(null);
      } else {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$fileId((long) json.getLong("fileId"));
      }
    }
    if (json.has("name")) {
      if (json.isNull("name")) {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$name(null);
      } else {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
      }
    }
    if (json.has("folderPath")) {
      if (json.isNull("folderPath")) {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$folderPath(null);
      } else {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$folderPath((String) json.getString("folderPath"));
      }
    }
    if (json.has("fileType")) {
      if (json.isNull("fileType")) {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$fileType(null);
      } else {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$fileType((String) json.getString("fileType"));
      }
    }
    // Required field: a JSON null throws IllegalArgumentException. Any fields applied earlier in
    // this method have already been written by then.
    if (json.has("addToOffline")) {
      if (json.isNull("addToOffline")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'addToOffline' to null.");
      } else {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$addToOffline((boolean) json.getBoolean("addToOffline"));
      }
    }
    // attemptCount is read with getInt, which throws JSONException when the value cannot be read
    // as a number. JSON null is rejected like other required fields.
    if (json.has("attemptCount")) {
      if (json.isNull("attemptCount")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'attemptCount' to null.");
      } else {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$attemptCount((int) json.getInt("attemptCount"));
      }
    }
    if (json.has("stage")) {
      if (json.isNull("stage")) {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$stage(null);
      } else {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$stage((String) json.getString("stage"));
      }
    }
    if (json.has("status")) {
      if (json.isNull("status")) {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$status(null);
      } else {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
      }
    }
    // Last required field, with the same null rejection as addToOffline.
    if (json.has("mainQueue")) {
      if (json.isNull("mainQueue")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'mainQueue' to null.");
      } else {
        ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$mainQueue((boolean) json.getBoolean("mainQueue"));
      }
    }
    // The returned object is the managed proxy, either bound to the existing row or newly created.
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged DownloadFile, then upserts it by id.
   * Unlike the JSONObject path, there is no update flag: an existing id is always overwritten.
   * Keys that are not recognised are skipped.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static DownloadFile createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // A plain DownloadFile, not a proxy, so values are gathered in memory and the Realm is only
    // touched by the final copyToRealmOrUpdate.
    DownloadFile obj = new DownloadFile();
    reader.beginObject();
    boolean hasPrimaryKey = false;
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        // A null token has to be consumed with skipValue before moving on, because reading it with
        // nextString would throw.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$id(null);
        } else {
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
        }
        // Set for an explicit null id as well, so only a missing id key causes the failure after
        // the loop.
        hasPrimaryKey = true;
      } else if (name.equals("fileId")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$fileId(null);
        } else {
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$fileId((long) reader.nextLong());
        }
      } else if (name.equals("name")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$name(null);
        } else {
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
        }
      } else if (name.equals("folderPath")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$folderPath(null);
        } else {
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$folderPath((String) reader.nextString());
        }
      } else if (name.equals("fileType")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$fileType(null);
        } else {
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$fileType((String) reader.nextString());
        }
      } else if (name.equals("addToOffline")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          // The null token is consumed before throwing, but the exception still abandons the rest
          // of the object, and nothing has reached the Realm yet.
          throw new IllegalArgumentException("Trying to set non-nullable field 'addToOffline' to null.");
        } else {
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$addToOffline((boolean) reader.nextBoolean());
        }
      } else if (name.equals("attemptCount")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'attemptCount' to null.");
        } else {
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$attemptCount((int) reader.nextInt());
        }
      } else if (name.equals("stage")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$stage(null);
        } else {
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$stage((String) reader.nextString());
        }
      } else if (name.equals("status")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$status(null);
        } else {
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$status((String) reader.nextString());
        }
      } else if (name.equals("mainQueue")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'mainQueue' to null.");
        } else {
          ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) obj).realmSet$mainQueue((boolean) reader.nextBoolean());
        }
      } else {
        // Skips the whole value of an unknown key, including nested objects or arrays, so parsing
        // continues at the next name.
        reader.skipValue();
      }
    }
    // endObject requires the reader to be at the closing brace, which holds once hasNext has
    // returned false.
    reader.endObject();
    // The primary key check runs only after the whole object is consumed, leaving the reader past
    // the object even on failure.
    if (!hasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // Upserts by id: a matching row receives every field of obj, and otherwise a new row is
    // created.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Returns a managed DownloadFile for the given object. Objects already managed by this Realm on
   * this thread come back unchanged. Otherwise, with update set and an existing id, the row is
   * overwritten through update; in every other case a new row is built by copy.
   */
  public static DownloadFile copyOrUpdate(Realm realm, DownloadFileColumnInfo columnInfo,
      DownloadFile object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Frozen objects are left out of the shortcut, so they are copied as data even when they come
    // from the same file.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
        // A managed object from another thread's instance is rejected outright rather than copied.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file on the same thread means the object is already managed here and can be
        // returned without copying.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps each source object to its managed result within one copy operation, so an
    // object reached twice is copied once.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (DownloadFile) cachedRealmObject;
    }

    DownloadFile realmObject = null;
    // canUpdate starts as update and drops to false when no row has the id. update=true with an
    // unknown id therefore falls back to copy.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(DownloadFile.class);
      long pkColumnKey = columnInfo.idColKey;
      long rowIndex = Table.NO_MATCH;
      String value = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$id();
      // A null id is looked up as a null key, consistent with the nullable primary key column.
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnKey);
      } else {
        rowIndex = table.findFirstString(pkColumnKey, value);
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // Binds a new proxy to the found row. The proxy is cached before update runs so that
          // further references to the same source resolve to it.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // update overwrites the bound row, while copy inserts a new one. The update flag is still
    // passed to copy.
    return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Collects all ten field values of newObject in an OsObjectBuilder and creates a new row from
   * them, honouring the caller's import flags.
   */
  public static DownloadFile copy(Realm realm, DownloadFileColumnInfo columnInfo,
      DownloadFile newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (DownloadFile) cachedRealmObject;
    }

    Table table = realm.getTable(DownloadFile.class);
    // The builder only gathers values. Nothing is written until createNewObject is called.
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.idColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$id());
    // fileId is passed as a nullable Long, so a null source value is stored as null.
    builder.addInteger(columnInfo.fileIdColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$fileId());
    builder.addString(columnInfo.nameColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$name());
    builder.addString(columnInfo.folderPathColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$folderPath());
    builder.addString(columnInfo.fileTypeColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$fileType());
    builder.addBoolean(columnInfo.addToOfflineColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$addToOffline());
    builder.addInteger(columnInfo.attemptCountColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$attemptCount());
    builder.addString(columnInfo.stageColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$stage());
    builder.addString(columnInfo.statusColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$status());
    builder.addBoolean(columnInfo.mainQueueColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$mainQueue());

    // Create the underlying object and cache it
    ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Caching the created proxy lets later references to the same source object in this operation
    // reuse it instead of inserting again.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes one object straight into the table through native calls and returns its object key
   * without creating a proxy. An id that already exists makes it throw instead of overwriting.
   */
  public static long insert(Realm realm, DownloadFile object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      // An object already managed by this file is not written again; its existing key is returned.
      if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(DownloadFile.class);
    // The native pointer lets the set calls below write by column key and row directly.
    long tableNativePtr = table.getNativePtr();
    DownloadFileColumnInfo columnInfo = (DownloadFileColumnInfo) realm.getSchema().getColumnInfo(DownloadFile.class);
    long pkColumnKey = columnInfo.idColKey;
    Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      // An existing row with the same id, including a null id, aborts the insert with an
      // exception.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The cache records source-to-row keys, as the batch variant does, so a repeated object in the
    // same call is not inserted twice.
    cache.put(object, rowIndex);
    Number fileIdValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$fileId();
    // Null values are skipped because the row is freshly created, so their nullable columns keep
    // the new row's empty value.
    if (fileIdValue != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.fileIdColKey, rowIndex, fileIdValue.longValue(), false);
    }
    String nameValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    }
    String folderPathValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$folderPath();
    if (folderPathValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.folderPathColKey, rowIndex, folderPathValue, false);
    }
    String fileTypeValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$fileType();
    if (fileTypeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, fileTypeValue, false);
    }
    // Required columns are always written, since their getters return primitives that cannot be
    // null.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.addToOfflineColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$addToOffline(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.attemptCountColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$attemptCount(), false);
    String stageValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$stage();
    if (stageValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stageColKey, rowIndex, stageValue, false);
    }
    String statusValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$status();
    if (statusValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, statusValue, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.mainQueueColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$mainQueue(), false);
    return rowIndex;
  }

  /**
   * Batch form of insert: the table, pointer and column info are looked up once for all objects.
   * Each object is then handled as in the single insert, and a duplicate id throws even between
   * two objects of the same batch.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(DownloadFile.class);
    long tableNativePtr = table.getNativePtr();
    DownloadFileColumnInfo columnInfo = (DownloadFileColumnInfo) realm.getSchema().getColumnInfo(DownloadFile.class);
    long pkColumnKey = columnInfo.idColKey;
    DownloadFile object = null;
    while (objects.hasNext()) {
      object = (DownloadFile) objects.next();
      // Objects already in the cache are skipped, so the same instance appearing twice in the
      // iterator is written once.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy proxy = (RealmObjectProxy) object;
          // Objects already managed by this file only record their existing key and are not
          // rewritten.
          if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Number fileIdValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$fileId();
        if (fileIdValue != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.fileIdColKey, rowIndex, fileIdValue.longValue(), false);
        }
        String nameValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$name();
        if (nameValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
        }
        String folderPathValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$folderPath();
        if (folderPathValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.folderPathColKey, rowIndex, folderPathValue, false);
        }
        String fileTypeValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$fileType();
        if (fileTypeValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, fileTypeValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.addToOfflineColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$addToOffline(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.attemptCountColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$attemptCount(), false);
        String stageValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$stage();
        if (stageValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.stageColKey, rowIndex, stageValue, false);
        }
        String statusValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$status();
        if (statusValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, statusValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mainQueueColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$mainQueue(), false);
      }
    }
  }

  /**
   * Like insert, but an existing row with the same id is reused instead of rejected, and every
   * column is rewritten. Nulls therefore clear old values rather than leaving them in place.
   */
  public static long insertOrUpdate(Realm realm, DownloadFile object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(DownloadFile.class);
    long tableNativePtr = table.getNativePtr();
    DownloadFileColumnInfo columnInfo = (DownloadFileColumnInfo) realm.getSchema().getColumnInfo(DownloadFile.class);
    long pkColumnKey = columnInfo.idColKey;
    Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
    }
    // No duplicate check here: a found row is overwritten in place, and otherwise a new row is
    // created with the key.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Number fileIdValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$fileId();
    if (fileIdValue != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.fileIdColKey, rowIndex, fileIdValue.longValue(), false);
    } else {
      // Explicitly clearing the column is needed because the row may already hold an earlier
      // value. For example, a stored fileId 42 becomes null when the source has none.
      Table.nativeSetNull(tableNativePtr, columnInfo.fileIdColKey, rowIndex, false);
    }
    String nameValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
    }
    String folderPathValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$folderPath();
    if (folderPathValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.folderPathColKey, rowIndex, folderPathValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.folderPathColKey, rowIndex, false);
    }
    String fileTypeValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$fileType();
    if (fileTypeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, fileTypeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.addToOfflineColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$addToOffline(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.attemptCountColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$attemptCount(), false);
    String stageValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$stage();
    if (stageValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stageColKey, rowIndex, stageValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.stageColKey, rowIndex, false);
    }
    String statusValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$status();
    if (statusValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, statusValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.mainQueueColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$mainQueue(), false);
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, with the lookups done once and the same skip and overwrite rules
   * applied to each object in the iterator.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(DownloadFile.class);
    long tableNativePtr = table.getNativePtr();
    DownloadFileColumnInfo columnInfo = (DownloadFileColumnInfo) realm.getSchema().getColumnInfo(DownloadFile.class);
    long pkColumnKey = columnInfo.idColKey;
    DownloadFile object = null;
    while (objects.hasNext()) {
      object = (DownloadFile) objects.next();
      // The cache check prevents an object seen earlier in this call from being written twice.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
          RealmObjectProxy proxy = (RealmObjectProxy) object;
          if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
            continue;
          }
        }
        Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Number fileIdValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$fileId();
        if (fileIdValue != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.fileIdColKey, rowIndex, fileIdValue.longValue(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.fileIdColKey, rowIndex, false);
        }
        String nameValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$name();
        if (nameValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String folderPathValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$folderPath();
        if (folderPathValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.folderPathColKey, rowIndex, folderPathValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.folderPathColKey, rowIndex, false);
        }
        String fileTypeValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$fileType();
        if (fileTypeValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, fileTypeValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.fileTypeColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.addToOfflineColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$addToOffline(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.attemptCountColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$attemptCount(), false);
        String stageValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$stage();
        if (stageValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.stageColKey, rowIndex, stageValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.stageColKey, rowIndex, false);
        }
        String statusValue = ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$status();
        if (statusValue != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, statusValue, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mainQueueColKey, rowIndex, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) object).realmGet$mainQueue(), false);
      }
    }
  }

  /**
   * Wraps an existing row in a new proxy by setting the thread-local context, constructing, and
   * then clearing the context.
   */
  static ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxy newProxyInstance(
      BaseRealm realm, Row row) {
    // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(DownloadFile.class), false, Collections.<String>emptyList());
    ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxy obj = new ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Overwrites the row already bound to realmObject with every field of newObject, including
   * nulls, and returns that same proxy.
   */
  static DownloadFile update(Realm realm, DownloadFileColumnInfo columnInfo, DownloadFile realmObject,
      DownloadFile newObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    Table table = realm.getTable(DownloadFile.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
    // The id is sent too, so it must equal the id of the row found in copyOrUpdate, which it does
    // because that row was looked up by this value.
    builder.addString(columnInfo.idColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.fileIdColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$fileId());
    builder.addString(columnInfo.nameColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$name());
    builder.addString(columnInfo.folderPathColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$folderPath());
    builder.addString(columnInfo.fileTypeColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$fileType());
    builder.addBoolean(columnInfo.addToOfflineColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$addToOffline());
    builder.addInteger(columnInfo.attemptCountColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$attemptCount());
    builder.addString(columnInfo.stageColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$stage());
    builder.addString(columnInfo.statusColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$status());
    builder.addBoolean(columnInfo.mainQueueColKey, ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) newObject).realmGet$mainQueue());
    // Writes the collected values over the existing row instead of creating a new one.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Returns an unmanaged copy of realmObject, or null when the depth limit is exceeded or the
   * source is null. For example, with maxDepth 0 a call at depth 0 copies, while a call at depth 1
   * returns null.
   */
  public static DownloadFile createDetachedCopy(DownloadFile realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache is keyed by source object and remembers the shallowest depth at which it was
    // copied.
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    DownloadFile unmanagedObject;
    if (cachedObject == null) {
      // The empty copy is cached before its fields are filled, so any repeat visit finds it.
      unmanagedObject = new DownloadFile();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A copy made at the same or a shallower depth is reused as is. For example, a copy cached
      // at depth 1 and reached again at depth 2 is returned unchanged.
      if (currentDepth >= cachedObject.minDepth) {
        return (DownloadFile) cachedObject.object;
      }
      // Reached at a shallower depth than before, for example at 1 after 3, so the same object is
      // refilled and its recorded depth lowered.
      unmanagedObject = (DownloadFile) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    DownloadFile realmSource = realmObject;
    DownloadFile unmanagedCopy = unmanagedObject;
    Realm realm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().getRealm$realm();
    ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) unmanagedCopy).realmSet$id(((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) realmSource).realmGet$id());
    ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) unmanagedCopy).realmSet$fileId(((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) realmSource).realmGet$fileId());
    ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) unmanagedCopy).realmSet$name(((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) realmSource).realmGet$name());
    ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) unmanagedCopy).realmSet$folderPath(((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) realmSource).realmGet$folderPath());
    ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) unmanagedCopy).realmSet$fileType(((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) realmSource).realmGet$fileType());
    ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) unmanagedCopy).realmSet$addToOffline(((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) realmSource).realmGet$addToOffline());
    ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) unmanagedCopy).realmSet$attemptCount(((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) realmSource).realmGet$attemptCount());
    ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) unmanagedCopy).realmSet$stage(((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) realmSource).realmGet$stage());
    ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) unmanagedCopy).realmSet$status(((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) realmSource).realmGet$status());
    ((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) unmanagedCopy).realmSet$mainQueue(((ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxyInterface) realmSource).realmGet$mainQueue());

    // Returns the unmanaged object, which now holds the source's values as they were at the time
    // of the call.
    return unmanagedObject;
  }

  @Override
  public String toString() {
    // An invalid proxy, for example one whose row was deleted, prints a fixed text instead of
    // reading columns, which would throw.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Each field is printed as {name:value} separated by commas, with nullable fields shown as the
    // text null.
    StringBuilder stringBuilder = new StringBuilder("DownloadFile = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fileId:");
    stringBuilder.append(realmGet$fileId() != null ? realmGet$fileId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{folderPath:");
    stringBuilder.append(realmGet$folderPath() != null ? realmGet$folderPath() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fileType:");
    stringBuilder.append(realmGet$fileType() != null ? realmGet$fileType() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addToOffline:");
    stringBuilder.append(realmGet$addToOffline());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{attemptCount:");
    stringBuilder.append(realmGet$attemptCount());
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
    stringBuilder.append("{mainQueue:");
    stringBuilder.append(realmGet$mainQueue());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines the file path, table name and object key with the usual 17 and 31 multipliers. Two
   * proxies of the same row in the same file therefore share a hash.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int. For example, key 4294967298 (high word 1, low word 2)
    // yields 2 XOR 1 = 3.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass comparison means a plain DownloadFile never equals a proxy, even with identical
    // field values.
    if (o == null || getClass() != o.getClass()) return false;
    ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxy aDownloadFile = (ru_zalrora_mmbbase_common_realm_model_download_DownloadFileRealmProxy)o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = aDownloadFile.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    // Paths are compared null-safely: two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Two proxies for the same row taken at different versions, such as frozen snapshots, compare
    // unequal. hashCode still agrees for any pair that is equal.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aDownloadFile.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The object key identifies the row within the table, and it is the last condition checked.
    if (proxyState.getRow$realm().getObjectKey()
        != aDownloadFile.proxyState.getRow$realm().getObjectKey()) {
      return false;
    }


    return true;
  }
}
