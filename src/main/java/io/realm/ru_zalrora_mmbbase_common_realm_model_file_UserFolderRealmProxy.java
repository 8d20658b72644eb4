/*
 * Backs the UserFolder model with a database row: each realmGet$/realmSet$ pair reads or writes
 * one column through the proxy's Row, using column keys held in UserFolderColumnInfo. Static
 * helpers move data the other way. They build rows from a JSONObject or a JsonReader, copy or
 * upsert unmanaged objects, bulk-insert, and make detached copies back out of the database. A
 * proxy is created through a per-thread object context: callers set BaseRealm.objectContext,
 * construct the proxy, then clear it, and realm$injectObjectContext reads the realm, row and
 * column info from there. The id column is the primary key, and the copy and insert helpers find
 * rows by it.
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
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass of UserFolder that keeps its state in the database row rather than in the
 * superclass fields. It also exposes the two computed backlink collections, sharedParent and
 * virtualParent, which are queried rather than stored.
 */
@SuppressWarnings("all")
public class ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy extends ru.zalrora.mmbbase.common.realm.model.file.UserFolder
    implements RealmObjectProxy, ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface {

    /**
     * Maps each persisted property to the column key the opened schema assigned it, so getters and
     * setters never look columns up by name on each call. It also registers the two backlink
     * properties, which have no column of their own and get no key field.
     */
    static final class UserFolderColumnInfo extends ColumnInfo {
        /**
         * Column keys come from the schema of the opened file, not from fixed numbers, so they are
         * only meaningful against the schema this info was built from.
         */
        long idColKey;
        long nameColKey;
        long deletedColKey;
        long deleteDateColKey;
        long modifiedDateColKey;
        long createdDateColKey;
        long parentFolderIdColKey;
        long virtualColKey;
        long sharedColKey;
        long filesCountColKey;
        long userIdColKey;
        long userCreateDateColKey;

        UserFolderColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 12 matches the twelve persisted properties added below; the two
            // backlinks are registered separately and do not count toward it.
            super(12);
            // Looks the class up under its internal name "UserFolder", which has to stay equal to
            // ClassNameHelper.INTERNAL_CLASS_NAME and to the name passed to the schema builder, or
            // the lookup finds no class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserFolder");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.deleteDateColKey = addColumnDetails("deleteDate", "deleteDate", objectSchemaInfo);
            this.modifiedDateColKey = addColumnDetails("modifiedDate", "modifiedDate", objectSchemaInfo);
            this.createdDateColKey = addColumnDetails("createdDate", "createdDate", objectSchemaInfo);
            this.parentFolderIdColKey = addColumnDetails("parentFolderId", "parentFolderId", objectSchemaInfo);
            this.virtualColKey = addColumnDetails("virtual", "virtual", objectSchemaInfo);
            this.sharedColKey = addColumnDetails("shared", "shared", objectSchemaInfo);
            this.filesCountColKey = addColumnDetails("filesCount", "filesCount", objectSchemaInfo);
            this.userIdColKey = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.userCreateDateColKey = addColumnDetails("userCreateDate", "userCreateDate", objectSchemaInfo);
            // Registers sharedParent as the SharedParent objects whose "folder" link points at
            // this object; the next line does the same for VirtualParent. These names must agree
            // with the computed properties declared in createExpectedObjectSchemaInfo.
            addBacklinkDetails(schemaInfo, "sharedParent", "SharedParent", "folder");
            addBacklinkDetails(schemaInfo, "virtualParent", "VirtualParent", "folder");
        }

        /**
         * Copy constructor behind copy(boolean). The base class handles the mutable flag and the
         * shared name maps, then copy(src, this) fills in the twelve key fields, which the base
         * class does not know about.
         */
        UserFolderColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserFolderColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts require the arguments to be UserFolderColumnInfo instances. Any column
            // added to the model needs its key field listed here too, or a copied info would keep
            // the default 0 for that column and read the wrong one.
            final UserFolderColumnInfo src = (UserFolderColumnInfo) rawSrc;
            final UserFolderColumnInfo dst = (UserFolderColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.nameColKey = src.nameColKey;
            dst.deletedColKey = src.deletedColKey;
            dst.deleteDateColKey = src.deleteDateColKey;
            dst.modifiedDateColKey = src.modifiedDateColKey;
            dst.createdDateColKey = src.createdDateColKey;
            dst.parentFolderIdColKey = src.parentFolderIdColKey;
            dst.virtualColKey = src.virtualColKey;
            dst.sharedColKey = src.sharedColKey;
            dst.filesCountColKey = src.filesCountColKey;
            dst.userIdColKey = src.userIdColKey;
            dst.userCreateDateColKey = src.userCreateDateColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo hands every caller the same
     * instance instead of rebuilding it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext. The accessors dereference both without a null check,
     * so a proxy used before injection fails with a NullPointerException.
     */
    private UserFolderColumnInfo columnInfo;
    private ProxyState<ru.zalrora.mmbbase.common.realm.model.file.UserFolder> proxyState;
    /**
     * Created on the first call to the matching backlink getter and then reused for the life of
     * this proxy; virtualParentBacklinks below follows the same rule.
     */
    private RealmResults<ru.zalrora.mmbbase.common.realm.model.file.shared.SharedParent> sharedParentBacklinks;
    private RealmResults<ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualParent> virtualParentBacklinks;

    ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy() {
        // proxyState is assigned only in realm$injectObjectContext, so that method has to have run
        // before this line, while the thread's object context still held the realm and row.
        // Marking construction finished moves the setters from their default-value branch to
        // normal checked writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens once per proxy. Without this guard a second call would replace the row
        // and column info with whatever the thread's context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that the creators in this class set just before calling
        // new and clear right after. The realm, row, column info, accept-default flag and excluded
        // fields all come from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserFolderColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ru.zalrora.mmbbase.common.realm.model.file.UserFolder>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag decides whether field initializers that run during construction
        // may write to the row. The creators in this class that set the context directly pass
        // false, so those initial values are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public Long realmGet$id() {
        // checkIfValid runs before the row is touched, so a closed realm or an access from the
        // wrong thread fails here rather than inside the row read.
        proxyState.getRealm$realm().checkIfValid();
        // id is a nullable primary key, so a null cell reads back as null instead of 0, and
        // callers must handle a null id.
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    public void realmSet$id(Long value) {
        // Unlike the other setters this branch ignores the accept-default flag, because the row
        // already carries its key by the time the proxy is built.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field rejected.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Any call after construction throws, even one passing the current value. The validity
        // check above runs first, so a closed realm reports that error instead of this one.
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        // There is no isNull check here, unlike the boxed getters; whatever getString returns for
        // the name column is passed straight back.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    public void realmSet$name(String value) {
        // Construction-time branch. When the context does not accept defaults the value is
        // dropped; otherwise it is written through the Table with the extra true flag, and
        // checkIfValid is skipped.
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

        // Normal branch: validate the realm, then write through the Row. A null clears the cell,
        // which the schema allows because name is not REQUIRED.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        // Boxed Boolean so a null cell stays distinct from false; deleted is not REQUIRED in the
        // schema, so both null and false can be stored.
        if (proxyState.getRow$realm().isNull(columnInfo.deletedColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
    }

    public void realmSet$deleted(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deletedColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.deletedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deletedColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.deletedColKey, value);
    }

    @SuppressWarnings("cast")
    public java.util.Date realmGet$deleteDate() {
        proxyState.getRealm$realm().checkIfValid();
        // A null cell maps to a null Date. Otherwise the stored timestamp is read through getDate;
        // the same pattern holds for modifiedDate and createdDate below.
        if (proxyState.getRow$realm().isNull(columnInfo.deleteDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.deleteDateColKey);
    }

    /**
     * Same two branches as the other nullable setters: during construction the write goes through
     * the Table and depends on the accept-default flag, afterwards through the Row after a
     * validity check.
     */
    public void realmSet$deleteDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.deleteDateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.deleteDateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.deleteDateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.deleteDateColKey, value);
    }

    @SuppressWarnings("cast")
    public java.util.Date realmGet$modifiedDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modifiedDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.modifiedDateColKey);
    }

    public void realmSet$modifiedDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modifiedDateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.modifiedDateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modifiedDateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.modifiedDateColKey, value);
    }

    @SuppressWarnings("cast")
    public java.util.Date realmGet$createdDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createdDateColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdDateColKey);
    }

    public void realmSet$createdDate(java.util.Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdDateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.createdDateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdDateColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.createdDateColKey, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$parentFolderId() {
        proxyState.getRealm$realm().checkIfValid();
        // parentFolderId is REQUIRED in the schema, so it is read as a primitive long with no null
        // branch.
        return (long) proxyState.getRow$realm().getLong(columnInfo.parentFolderIdColKey);
    }

    public void realmSet$parentFolderId(long value) {
        // There is no null case in this setter because the parameter is a primitive long, matching
        // the REQUIRED column; the same holds for virtual, shared and filesCount.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.parentFolderIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.parentFolderIdColKey, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$virtual() {
        proxyState.getRealm$realm().checkIfValid();
        // Required boolean, read without an isNull check; shared below follows the same pattern.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.virtualColKey);
    }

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

    @SuppressWarnings("cast")
    public boolean realmGet$shared() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.sharedColKey);
    }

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

    @SuppressWarnings("cast")
    public int realmGet$filesCount() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as a 64-bit integer and narrowed to int on read. A stored 4294967297 would come
        // back as 1, because the cast keeps only the low 32 bits.
        return (int) proxyState.getRow$realm().getLong(columnInfo.filesCountColKey);
    }

    public void realmSet$filesCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The int widens to long for storage, so any int value written here reads back
            // unchanged through the getter.
            row.getTable().setLong(columnInfo.filesCountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.filesCountColKey, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.userIdColKey)) {
            return null;
        }
        // Narrowed to int like filesCount, then autoboxed to Integer. The isNull check above keeps
        // a null cell from turning into 0.
        return (int) proxyState.getRow$realm().getLong(columnInfo.userIdColKey);
    }

    public void realmSet$userId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.userIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.userIdColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$userCreateDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userCreateDateColKey);
    }

    public void realmSet$userCreateDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userCreateDateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.userCreateDateColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userCreateDateColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userCreateDateColKey, value);
    }

    @SuppressWarnings("cast")
    public RealmResults<ru.zalrora.mmbbase.common.realm.model.file.shared.SharedParent> realmGet$sharedParent() {
        // Returns the SharedParent objects whose "folder" link points at this row. checkIfAttached
        // throws when the row is no longer attached, so a removed folder cannot produce a backlink
        // query.
        BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();

        Row row = proxyState.getRow$realm();
        row.checkIfAttached();
        // Built once and then cached in the field. RealmResults are live, so the same instance
        // keeps reflecting later changes to SharedParent rows without being rebuilt.
        if (sharedParentBacklinks == null) {
            sharedParentBacklinks = RealmResults.createBacklinkResults(realm, (Row) row, ru.zalrora.mmbbase.common.realm.model.file.shared.SharedParent.class, "folder");
        }
        return sharedParentBacklinks;
    }

    @SuppressWarnings("cast")
    public RealmResults<ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualParent> realmGet$virtualParent() {
        // Mirrors realmGet$sharedParent for VirtualParent objects whose "folder" field links here,
        // with its own cached field and the same validity and attachment checks.
        BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();

        Row row = proxyState.getRow$realm();
        row.checkIfAttached();
        if (virtualParentBacklinks == null) {
            virtualParentBacklinks = RealmResults.createBacklinkResults(realm, (Row) row, ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualParent.class, "folder");
        }
        return virtualParentBacklinks;
    }

    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        // Gives the static helpers access to the proxy's realm and row; they use it to tell
        // whether an object is already managed and where it lives.
        return (ProxyState<?>) proxyState;
    }

    /**
     * Describes the schema this class expects: 12 persisted properties and 2 computed backlinks,
     * matching the counts given to the builder. Only id is a primary key, none is indexed, and
     * only parentFolderId, virtual, shared and filesCount are REQUIRED, which is why their
     * accessors use primitives with no null handling.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "UserFolder", false, 12, 2);
        // id is the primary key yet not REQUIRED, so an object may carry a null id. The lookups in
        // this class use findFirstNull for that case instead of findFirstLong.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "deleted", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "deleteDate", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "modifiedDate", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "createdDate", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "parentFolderId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "virtual", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "shared", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "filesCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "userId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "userCreateDate", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Computed properties: the actual links live in SharedParent.folder and
        // VirtualParent.folder, and these names must agree with the addBacklinkDetails calls in
        // UserFolderColumnInfo.
        builder.addComputedLinkProperty("sharedParent", "SharedParent", "folder");
        builder.addComputedLinkProperty("virtualParent", "VirtualParent", "folder");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column info against a live schema; the keys in the returned instance are only
     * valid for that schema.
     */
    public static UserFolderColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserFolderColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "UserFolder";
    }

    public static final class ClassNameHelper {
        /**
         * Internal class name, which has to stay equal to the string used in the schema builder
         * and in the column-info lookup.
         */
        public static final String INTERNAL_CLASS_NAME = "UserFolder";
    }

    /**
     * Upserts one UserFolder from a JSONObject and returns the managed result. With update true it
     * first looks for an existing row by id and reuses it; otherwise, or when no row matches, it
     * creates a row with the JSON id. After that only keys present in the JSON are written, so
     * absent keys keep their existing or default values.
     */
    @SuppressWarnings("cast")
    public static ru.zalrora.mmbbase.common.realm.model.file.UserFolder createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A fixed empty list, so createObjectInternal below is given no fields to skip.
        final List<String> excludeFields = Collections.<String> emptyList();
        ru.zalrora.mmbbase.common.realm.model.file.UserFolder obj = null;
        if (update) {
            Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class);
            UserFolderColumnInfo columnInfo = (UserFolderColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so with
            // update true and no "id" key at all this looks for the row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            // A matching row was found: a proxy is built over it while the context is set for the
            // constructor, and the finally clears the context even if construction throws.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passes false for accepting defaults, so UserFolder field initializers cannot
                    // overwrite the existing row while the proxy is being built.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or the lookup missed. Example: update true, json {"id":7}
        // and no row with id 7: rowIndex stays NO_MATCH, obj stays null, and a new row with id 7
        // is created here.
        if (obj == null) {
            // The key check happens only at this point, so a missing "id" is fatal only when a row
            // has to be created; an update that finds a null-id row never reaches it.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // An explicit JSON null id creates the row with a null primary key, using the same
            // path as a numeric id apart from the key value.
            if (json.isNull("id")) {
                obj = (io.realm.ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy) realm.createObjectInternal(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class, null, true, excludeFields);
            } else {
                obj = (io.realm.ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy) realm.createObjectInternal(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class, json.getLong("id"), true, excludeFields);
            }
        }

        // Each optional field follows the same pattern: an absent key leaves the column untouched,
        // a JSON null clears it, and anything else is written with the matching typed getter.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$deleted(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$deleted((boolean) json.getBoolean("deleted"));
            }
        }
        if (json.has("deleteDate")) {
            if (json.isNull("deleteDate")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$deleteDate(null);
            } else {
                // Dates accept two encodings: a string is parsed by JsonUtils.stringToDate, and
                // anything else is read as epoch milliseconds, so 1500 becomes a Date 1.5 seconds
                // after the epoch.
                Object timestamp = json.get("deleteDate");
                if (timestamp instanceof String) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$deleteDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$deleteDate(new java.util.Date(json.getLong("deleteDate")));
                }
            }
        }
        if (json.has("modifiedDate")) {
            if (json.isNull("modifiedDate")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$modifiedDate(null);
            } else {
                Object timestamp = json.get("modifiedDate");
                if (timestamp instanceof String) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$modifiedDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$modifiedDate(new java.util.Date(json.getLong("modifiedDate")));
                }
            }
        }
        if (json.has("createdDate")) {
            if (json.isNull("createdDate")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$createdDate(null);
            } else {
                Object timestamp = json.get("createdDate");
                if (timestamp instanceof String) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$createdDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$createdDate(new java.util.Date(json.getLong("createdDate")));
                }
            }
        }
        // Required fields reject a JSON null with IllegalArgumentException. Any fields written
        // earlier in this method are already on the row when it throws.
        if (json.has("parentFolderId")) {
            if (json.isNull("parentFolderId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'parentFolderId' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$parentFolderId((long) json.getLong("parentFolderId"));
            }
        }
        if (json.has("virtual")) {
            if (json.isNull("virtual")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'virtual' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$virtual((boolean) json.getBoolean("virtual"));
            }
        }
        if (json.has("shared")) {
            if (json.isNull("shared")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shared' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$shared((boolean) json.getBoolean("shared"));
            }
        }
        if (json.has("filesCount")) {
            if (json.isNull("filesCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'filesCount' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$filesCount((int) json.getInt("filesCount"));
            }
        }
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$userId(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$userId((int) json.getInt("userId"));
            }
        }
        if (json.has("userCreateDate")) {
            if (json.isNull("userCreateDate")) {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$userCreateDate(null);
            } else {
                ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$userCreateDate((String) json.getString("userCreateDate"));
            }
        }
        // Returns the managed object, whether an existing row was reused or a new one was created.
        return obj;
    }

    /**
     * Parses one JSON object from the stream into an unmanaged UserFolder and then hands it to
     * copyToRealmOrUpdate, so the stream path always upserts by id. The setters called here act on
     * the plain object, not on a row; nothing reaches the database until the final line.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ru.zalrora.mmbbase.common.realm.model.file.UserFolder createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy, so its setters keep values in memory until the copy
        // at the end.
        ru.zalrora.mmbbase.common.realm.model.file.UserFolder obj = new ru.zalrora.mmbbase.common.realm.model.file.UserFolder();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Field order in the stream does not matter; each name is matched on its own, and the
            // id flag is set whether the id value is a number or null.
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                } else {
                    // A null token still has to be consumed with skipValue before moving on, or
                    // the next nextName call would meet a value where a name is expected.
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$name(null);
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$deleted((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$deleted(null);
                }
            } else if (name.equals("deleteDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    // A number is taken as epoch milliseconds. Only values above -1 are stored, so
                    // -5 is read and dropped and the field keeps whatever the plain object already
                    // held, while 0 is stored as the epoch itself.
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        if (timestamp > -1) {
                            ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$deleteDate(new java.util.Date(timestamp));
                        }
                    } else {
                        ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$deleteDate(JsonUtils.stringToDate(reader.nextString()));
                    }
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$deleteDate(null);
                }
            } else if (name.equals("modifiedDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        if (timestamp > -1) {
                            ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$modifiedDate(new java.util.Date(timestamp));
                        }
                    } else {
                        ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$modifiedDate(JsonUtils.stringToDate(reader.nextString()));
                    }
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$modifiedDate(null);
                }
            } else if (name.equals("createdDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        if (timestamp > -1) {
                            ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$createdDate(new java.util.Date(timestamp));
                        }
                    } else {
                        ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$createdDate(JsonUtils.stringToDate(reader.nextString()));
                    }
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$createdDate(null);
                }
            } else if (name.equals("parentFolderId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$parentFolderId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    // skipValue runs before the throw so the reader has moved past the null,
                    // though parsing still ends here with the exception.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'parentFolderId' to null.");
                }
            } else if (name.equals("virtual")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$virtual((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'virtual' to null.");
                }
            } else if (name.equals("shared")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$shared((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shared' to null.");
                }
            } else if (name.equals("filesCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$filesCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'filesCount' to null.");
                }
            } else if (name.equals("userId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$userId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$userId(null);
                }
            } else if (name.equals("userCreateDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$userCreateDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) obj).realmSet$userCreateDate(null);
                }
            } else {
                // Unknown names are skipped along with their values, so extra keys in the JSON are
                // ignored rather than rejected.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read: {"name":"a"} parses completely and then
        // fails here.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Upsert: an existing row with the same id is overwritten with the parsed values,
        // otherwise a new row is created, and the managed object is returned.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Entry point for copying an object graph into the realm. Objects already managed by the same
     * realm file on this thread are returned as they are. Otherwise the cache is consulted, then
     * with update true an existing row with the same id is overwritten through update(), and every
     * other case goes to copy(), which inserts a new row.
     */
    public static ru.zalrora.mmbbase.common.realm.model.file.UserFolder copyOrUpdate(Realm realm, UserFolderColumnInfo columnInfo, ru.zalrora.mmbbase.common.realm.model.file.UserFolder object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this fast path and are handled as data to copy, even when they come
        // from this same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy existingProxy = (RealmObjectProxy) object;
            if (existingProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = existingProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread is refused before the path comparison, so
                // even an object from the same file throws when it belongs to another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and thread: the object already lives in this realm, so it is returned
                // without a copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already made during this operation, so an
        // object reached twice in one graph becomes one row rather than two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ru.zalrora.mmbbase.common.realm.model.file.UserFolder) cachedRealmObject;
        }

        ru.zalrora.mmbbase.common.realm.model.file.UserFolder realmObject = null;
        // canUpdate drops to false when no row has the source's id, which turns an update request
        // into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class);
            long pkColumnKey = columnInfo.idColKey;
            Number value = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$id();
            long objKey;
            if (value == null) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstLong(pkColumnKey, value.longValue());
            }
            if (objKey != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new io.realm.ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy();
                    // Cached before update() runs, so a later reference to the same source in this
                    // graph resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        // Example: update true, source id 3 and a row with id 3 exists: update() rewrites that row
        // and returns its proxy. With no such row, copy() creates it, and the update flag is
        // passed along.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an unmanaged object's values and returns a proxy over it, or returns
     * the cached proxy if this source was already copied in the same operation.
     */
    public static ru.zalrora.mmbbase.common.realm.model.file.UserFolder copy(Realm realm, UserFolderColumnInfo columnInfo, ru.zalrora.mmbbase.common.realm.model.file.UserFolder newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ru.zalrora.mmbbase.common.realm.model.file.UserFolder) cachedRealmObject;
        }

        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class);
        // OsObjectBuilder gathers every column value first and creates the row in one step; flags
        // carries the caller's ImportFlag set into that write.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.nameColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$name());
        builder.addBoolean(columnInfo.deletedColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$deleted());
        builder.addDate(columnInfo.deleteDateColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$deleteDate());
        builder.addDate(columnInfo.modifiedDateColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$modifiedDate());
        builder.addDate(columnInfo.createdDateColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$createdDate());
        builder.addInteger(columnInfo.parentFolderIdColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$parentFolderId());
        builder.addBoolean(columnInfo.virtualColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$virtual());
        builder.addBoolean(columnInfo.sharedColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$shared());
        builder.addInteger(columnInfo.filesCountColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$filesCount());
        builder.addInteger(columnInfo.userIdColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$userId());
        builder.addString(columnInfo.userCreateDateColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$userCreateDate());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // newProxyInstance sets and clears the object context around the constructor, so the new
        // proxy is bound to the freshly created row.
        io.realm.ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached under the unmanaged source so repeated references to it map to this one row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Inserts one object without building a proxy and returns its row key. A managed object from
     * the same realm file just returns its existing key. For anything else the id must not exist
     * yet; a match raises the duplicate-key exception instead of overwriting.
     */
    public static long insert(Realm realm, ru.zalrora.mmbbase.common.realm.model.file.UserFolder object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class);
        // The native table pointer lets the per-field writes below call the static Table setters
        // directly, without going through a Row.
        long tableNativePtr = table.getNativePtr();
        UserFolderColumnInfo columnInfo = (UserFolderColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class);
        long pkColumnKey = columnInfo.idColKey;
        Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$id());
        }
        // Example: id 12 with no row 12 creates that row; a second insert with id 12 finds it and
        // throws the duplicate-key exception.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the fields are written, so the caller's map already links this
        // object to its row.
        cache.put(object, rowIndex);
        String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$name();
        // Nullable fields are written only when non-null. The row was just created, so a skipped
        // field keeps the value the new row was created with.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        Boolean realmGet$deleted = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$deleted();
        if (realmGet$deleted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, realmGet$deleted, false);
        }
        java.util.Date realmGet$deleteDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$deleteDate();
        if (realmGet$deleteDate != null) {
            // Dates are stored as their getTime() milliseconds.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.deleteDateColKey, rowIndex, realmGet$deleteDate.getTime(), false);
        }
        java.util.Date realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$modifiedDate();
        if (realmGet$modifiedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate.getTime(), false);
        }
        java.util.Date realmGet$createdDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$createdDate();
        if (realmGet$createdDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateColKey, rowIndex, realmGet$createdDate.getTime(), false);
        }
        long realmGet$parentFolderId = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$parentFolderId();
        // Required primitive fields are always written, with no null check, because the getters
        // cannot return null.
        Table.nativeSetLong(tableNativePtr, columnInfo.parentFolderIdColKey, rowIndex, realmGet$parentFolderId, false);
        boolean realmGet$virtual = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$virtual();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.virtualColKey, rowIndex, realmGet$virtual, false);
        boolean realmGet$shared = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$shared();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sharedColKey, rowIndex, realmGet$shared, false);
        int realmGet$filesCount = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$filesCount();
        Table.nativeSetLong(tableNativePtr, columnInfo.filesCountColKey, rowIndex, realmGet$filesCount, false);
        Integer realmGet$userId = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        }
        String realmGet$userCreateDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$userCreateDate();
        if (realmGet$userCreateDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userCreateDateColKey, rowIndex, realmGet$userCreateDate, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert that resolves the table pointer and column info once for the whole loop.
     * Elements already in the cache are skipped, so a repeated element is inserted only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class);
        long tableNativePtr = table.getNativePtr();
        UserFolderColumnInfo columnInfo = (UserFolderColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class);
        long pkColumnKey = columnInfo.idColKey;
        ru.zalrora.mmbbase.common.realm.model.file.UserFolder object = null;
        while (objects.hasNext()) {
            object = (ru.zalrora.mmbbase.common.realm.model.file.UserFolder) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    // A managed object from the same realm file is only recorded with its existing
                    // key, and the loop moves on without writing anything.
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$id());
                } else {
                    // A duplicate id throws here, so the elements after this one in the iterator
                    // are not processed.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                Boolean realmGet$deleted = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$deleted();
                if (realmGet$deleted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, realmGet$deleted, false);
                }
                java.util.Date realmGet$deleteDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$deleteDate();
                if (realmGet$deleteDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.deleteDateColKey, rowIndex, realmGet$deleteDate.getTime(), false);
                }
                java.util.Date realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$modifiedDate();
                if (realmGet$modifiedDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate.getTime(), false);
                }
                java.util.Date realmGet$createdDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$createdDate();
                if (realmGet$createdDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateColKey, rowIndex, realmGet$createdDate.getTime(), false);
                }
                long realmGet$parentFolderId = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$parentFolderId();
                Table.nativeSetLong(tableNativePtr, columnInfo.parentFolderIdColKey, rowIndex, realmGet$parentFolderId, false);
                boolean realmGet$virtual = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$virtual();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.virtualColKey, rowIndex, realmGet$virtual, false);
                boolean realmGet$shared = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$shared();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sharedColKey, rowIndex, realmGet$shared, false);
                int realmGet$filesCount = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$filesCount();
                Table.nativeSetLong(tableNativePtr, columnInfo.filesCountColKey, rowIndex, realmGet$filesCount, false);
                Integer realmGet$userId = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
                }
                String realmGet$userCreateDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$userCreateDate();
                if (realmGet$userCreateDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userCreateDateColKey, rowIndex, realmGet$userCreateDate, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of
     * raising a duplicate-key error; the row key is returned in both cases.
     */
    public static long insertOrUpdate(Realm realm, ru.zalrora.mmbbase.common.realm.model.file.UserFolder object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class);
        long tableNativePtr = table.getNativePtr();
        UserFolderColumnInfo columnInfo = (UserFolderColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing row is created; a found row keeps its key and has every column rewritten
        // below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            // Null is written explicitly here, unlike in insert, because a reused row may still
            // hold an older value: a row with name "A" upserted from an object whose name is null
            // ends up null, not "A".
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        Boolean realmGet$deleted = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$deleted();
        if (realmGet$deleted != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, realmGet$deleted, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deletedColKey, rowIndex, false);
        }
        java.util.Date realmGet$deleteDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$deleteDate();
        if (realmGet$deleteDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.deleteDateColKey, rowIndex, realmGet$deleteDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deleteDateColKey, rowIndex, false);
        }
        java.util.Date realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$modifiedDate();
        if (realmGet$modifiedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, false);
        }
        java.util.Date realmGet$createdDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$createdDate();
        if (realmGet$createdDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateColKey, rowIndex, realmGet$createdDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdDateColKey, rowIndex, false);
        }
        long realmGet$parentFolderId = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$parentFolderId();
        Table.nativeSetLong(tableNativePtr, columnInfo.parentFolderIdColKey, rowIndex, realmGet$parentFolderId, false);
        boolean realmGet$virtual = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$virtual();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.virtualColKey, rowIndex, realmGet$virtual, false);
        boolean realmGet$shared = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$shared();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.sharedColKey, rowIndex, realmGet$shared, false);
        int realmGet$filesCount = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$filesCount();
        Table.nativeSetLong(tableNativePtr, columnInfo.filesCountColKey, rowIndex, realmGet$filesCount, false);
        Integer realmGet$userId = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
        }
        String realmGet$userCreateDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$userCreateDate();
        if (realmGet$userCreateDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userCreateDateColKey, rowIndex, realmGet$userCreateDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userCreateDateColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk upsert over an iterator, sharing one table pointer and column info. Cached elements are
     * skipped and same-realm managed objects are only recorded with their key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class);
        long tableNativePtr = table.getNativePtr();
        UserFolderColumnInfo columnInfo = (UserFolderColumnInfo) realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class);
        long pkColumnKey = columnInfo.idColKey;
        ru.zalrora.mmbbase.common.realm.model.file.UserFolder object = null;
        while (objects.hasNext()) {
            object = (ru.zalrora.mmbbase.common.realm.model.file.UserFolder) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Each remaining element either reuses the row holding its id or gets a new one,
                // and then all nullable columns are set or cleared as in the single-object
                // insertOrUpdate.
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                Boolean realmGet$deleted = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$deleted();
                if (realmGet$deleted != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, rowIndex, realmGet$deleted, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deletedColKey, rowIndex, false);
                }
                java.util.Date realmGet$deleteDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$deleteDate();
                if (realmGet$deleteDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.deleteDateColKey, rowIndex, realmGet$deleteDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.deleteDateColKey, rowIndex, false);
                }
                java.util.Date realmGet$modifiedDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$modifiedDate();
                if (realmGet$modifiedDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, realmGet$modifiedDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modifiedDateColKey, rowIndex, false);
                }
                java.util.Date realmGet$createdDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$createdDate();
                if (realmGet$createdDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateColKey, rowIndex, realmGet$createdDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdDateColKey, rowIndex, false);
                }
                long realmGet$parentFolderId = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$parentFolderId();
                Table.nativeSetLong(tableNativePtr, columnInfo.parentFolderIdColKey, rowIndex, realmGet$parentFolderId, false);
                boolean realmGet$virtual = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$virtual();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.virtualColKey, rowIndex, realmGet$virtual, false);
                boolean realmGet$shared = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$shared();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.sharedColKey, rowIndex, realmGet$shared, false);
                int realmGet$filesCount = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$filesCount();
                Table.nativeSetLong(tableNativePtr, columnInfo.filesCountColKey, rowIndex, realmGet$filesCount, false);
                Integer realmGet$userId = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.userIdColKey, rowIndex, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdColKey, rowIndex, false);
                }
                String realmGet$userCreateDate = ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) object).realmGet$userCreateDate();
                if (realmGet$userCreateDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userCreateDateColKey, rowIndex, realmGet$userCreateDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userCreateDateColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed UserFolder. Returns null when the depth limit is
     * passed or the source is null. The cache keeps one copy per source along with the shallowest
     * depth it was seen at, so a source met again at the same or a deeper level returns the
     * existing copy.
     */
    public static ru.zalrora.mmbbase.common.realm.model.file.UserFolder createDetachedCopy(ru.zalrora.mmbbase.common.realm.model.file.UserFolder realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: maxDepth 0 and currentDepth 1 returns null, while currentDepth 0 makes the
        // copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        ru.zalrora.mmbbase.common.realm.model.file.UserFolder unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ru.zalrora.mmbbase.common.realm.model.file.UserFolder) cachedObject.object;
            }
            unmanagedObject = (ru.zalrora.mmbbase.common.realm.model.file.UserFolder) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ru.zalrora.mmbbase.common.realm.model.file.UserFolder();
            // Stored before the fields are copied, so a path that leads back to this source finds
            // the entry instead of building a second copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface unmanagedCopy = (ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) unmanagedObject;
        ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface realmSource = (ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) realmObject;
        // Every column is read through the proxy getters, which call checkIfValid, so the source
        // must still be valid and on its own thread. The two backlink collections are not part of
        // the copy.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
        unmanagedCopy.realmSet$deleteDate(realmSource.realmGet$deleteDate());
        unmanagedCopy.realmSet$modifiedDate(realmSource.realmGet$modifiedDate());
        unmanagedCopy.realmSet$createdDate(realmSource.realmGet$createdDate());
        unmanagedCopy.realmSet$parentFolderId(realmSource.realmGet$parentFolderId());
        unmanagedCopy.realmSet$virtual(realmSource.realmGet$virtual());
        unmanagedCopy.realmSet$shared(realmSource.realmGet$shared());
        unmanagedCopy.realmSet$filesCount(realmSource.realmGet$filesCount());
        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$userCreateDate(realmSource.realmGet$userCreateDate());

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every column of newObject, nulls included, and
     * returns the existing proxy rather than a new one.
     */
    static ru.zalrora.mmbbase.common.realm.model.file.UserFolder update(Realm realm, UserFolderColumnInfo columnInfo, ru.zalrora.mmbbase.common.realm.model.file.UserFolder realmObject, ru.zalrora.mmbbase.common.realm.model.file.UserFolder newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // id is added too; it equals the row's key, because copyOrUpdate found this row by that
        // id.
        builder.addInteger(columnInfo.idColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.nameColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$name());
        builder.addBoolean(columnInfo.deletedColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$deleted());
        builder.addDate(columnInfo.deleteDateColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$deleteDate());
        builder.addDate(columnInfo.modifiedDateColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$modifiedDate());
        builder.addDate(columnInfo.createdDateColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$createdDate());
        builder.addInteger(columnInfo.parentFolderIdColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$parentFolderId());
        builder.addBoolean(columnInfo.virtualColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$virtual());
        builder.addBoolean(columnInfo.sharedColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$shared());
        builder.addInteger(columnInfo.filesCountColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$filesCount());
        builder.addInteger(columnInfo.userIdColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$userId());
        builder.addString(columnInfo.userCreateDateColKey, ((ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxyInterface) newObject).realmGet$userCreateDate());

        // Writes the gathered values to the existing row that has the same primary key instead of
        // creating a new one.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Wraps an existing row in a proxy: the context holds the realm, row and column info just long
     * enough for the constructor to pick them up.
     */
    static io.realm.ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Defaults are not accepted, so the row's stored values stay as they are while the proxy
        // is built.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ru.zalrora.mmbbase.common.realm.model.file.UserFolder.class), false, Collections.<String>emptyList());
        io.realm.ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy obj = new io.realm.ru_zalrora_mmbbase_common_realm_model_file_UserFolderRealmProxy();
        // Cleared right after construction so a later proxy cannot pick up this row by mistake.
        objectContext.clear();
        return obj;
    }

    @Override
    public String toString() {
        // Checked first because the getters below would throw on a deleted row or a closed realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like UserFolder = proxy[{id:5},{name:null},...,{userCreateDate:null}],
        // with null nullable fields printed as the text null.
        StringBuilder stringBuilder = new StringBuilder("UserFolder = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted:");
        stringBuilder.append(realmGet$deleted() != null ? realmGet$deleted() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deleteDate:");
        stringBuilder.append(realmGet$deleteDate() != null ? realmGet$deleteDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modifiedDate:");
        stringBuilder.append(realmGet$modifiedDate() != null ? realmGet$modifiedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdDate:");
        stringBuilder.append(realmGet$createdDate() != null ? realmGet$createdDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentFolderId:");
        // Required fields are appended directly with no null check, since their getters return
        // primitives.
        stringBuilder.append(realmGet$parentFolderId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{virtual:");
        stringBuilder.append(realmGet$virtual());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shared:");
        stringBuilder.append(realmGet$shared());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filesCount:");
        stringBuilder.append(realmGet$filesCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userCreateDate:");
        stringBuilder.append(realmGet$userCreateDate() != null ? realmGet$userCreateDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
