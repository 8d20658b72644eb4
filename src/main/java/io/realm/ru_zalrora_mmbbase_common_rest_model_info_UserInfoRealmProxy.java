/*
 * Binds the UserInfo model to a Realm table with sixteen persisted fields, and converts between
 * managed rows, unmanaged objects and JSON. The nested UserInfoColumnInfo resolves one column key
 * per field, and the proxy's realmGet$/realmSet$ accessors read and write the bound row through a
 * ProxyState. realm$injectObjectContext fills that ProxyState from the thread's
 * BaseRealm.objectContext, so each construction site here sets that context first and clears it
 * afterwards. The static helpers build the expected schema, import JSON from a JSONObject or a
 * streaming JsonReader, copy objects in (copyOrUpdate, copy, update), write in bulk through native
 * Table calls (insert, insertOrUpdate), and detach managed objects into plain UserInfo instances.
 * Rows are matched by the integer primary key "key". The two link fields recurse into the Shared
 * and UserTariff proxies, and a cache map shared by one operation lets an object reached twice
 * resolve to the same result.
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
import io.realm.internal.Property;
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

import ru.zalrora.mmbbase.common.rest.model.info.Shared;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mmbbase.common.rest.model.info.UserTariff;

/**
 * Managed view of one UserInfo row: the getters and setters work on the row held in proxyState,
 * using the column keys in columnInfo, instead of Java fields. It also implements the proxy
 * interface through which the static helpers read and write any UserInfo, managed or not, by
 * casting to that interface.
 */
public class ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxy extends UserInfo
    implements RealmObjectProxy, ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface {

    /**
     * Holds the column key of each persisted field, resolved by name from the "UserInfo" object
     * schema. Every accessor and every native write below indexes the row with these keys. A new
     * persisted field therefore needs a field here, a line in the schema constructor and a line in
     * copy(ColumnInfo, ColumnInfo); otherwise its key stays 0 or is lost when the column info is
     * copied.
     */
    static final class UserInfoColumnInfo extends ColumnInfo {
        long keyColKey;
        long statusColKey;
        long totalSpaceColKey;
        long sharedColKey;
        long userSpaceColKey;
        long tariffColKey;
        long blockedColKey;
        long blockedFilesColKey;
        long subscriptionUpColKey;
        long passExistColKey;
        long emailColKey;
        long msisdnColKey;
        long vkBindColKey;
        long fbBindColKey;
        long glBindColKey;
        long userOnColKey;

        UserInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 16 passed to the base constructor matches the sixteen addColumnDetails calls
            // below and the sixteen properties declared in createExpectedObjectSchemaInfo. All
            // three must change together when a field is added or removed.
            super(16);
            // The object schema is looked up by the internal name "UserInfo", the same string that
            // getSimpleClassName and ClassNameHelper return and that
            // createExpectedObjectSchemaInfo registers. If the names differ, the lookup finds a
            // different schema or none at all.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserInfo");
            // Each call registers the field under the same Java and column name and returns the
            // column key used by the accessors. The order of these calls only needs to match the
            // declared fields, not the column order in the file.
            this.keyColKey = this.addColumnDetails("key", "key", objectSchemaInfo);
            this.statusColKey = this.addColumnDetails("status", "status", objectSchemaInfo);
            this.totalSpaceColKey = this.addColumnDetails("totalSpace", "totalSpace", objectSchemaInfo);
            this.sharedColKey = this.addColumnDetails("shared", "shared", objectSchemaInfo);
            this.userSpaceColKey = this.addColumnDetails("userSpace", "userSpace", objectSchemaInfo);
            this.tariffColKey = this.addColumnDetails("tariff", "tariff", objectSchemaInfo);
            this.blockedColKey = this.addColumnDetails("blocked", "blocked", objectSchemaInfo);
            this.blockedFilesColKey = this.addColumnDetails("blockedFiles", "blockedFiles", objectSchemaInfo);
            this.subscriptionUpColKey = this.addColumnDetails("subscriptionUp", "subscriptionUp", objectSchemaInfo);
            this.passExistColKey = this.addColumnDetails("passExist", "passExist", objectSchemaInfo);
            this.emailColKey = this.addColumnDetails("email", "email", objectSchemaInfo);
            this.msisdnColKey = this.addColumnDetails("msisdn", "msisdn", objectSchemaInfo);
            this.vkBindColKey = this.addColumnDetails("vkBind", "vkBind", objectSchemaInfo);
            this.fbBindColKey = this.addColumnDetails("fbBind", "fbBind", objectSchemaInfo);
            this.glBindColKey = this.addColumnDetails("glBind", "glBind", objectSchemaInfo);
            this.userOnColKey = this.addColumnDetails("userOn", "userOn", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor copies what it knows about
         * plus the mutability flag, and copy(src, this) then carries over the sixteen subclass
         * keys, which the base class cannot see.
         */
        UserInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a fresh instance with identical keys and the requested mutability, so a
            // caller can hold an immutable snapshot while another copy stays editable.
            return new UserInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast without a check. Passing column info that belongs to another
            // model fails here with a ClassCastException rather than copying wrong keys.
            final UserInfoColumnInfo src = (UserInfoColumnInfo) rawSrc;
            final UserInfoColumnInfo dst = (UserInfoColumnInfo) rawDst;
            dst.keyColKey = src.keyColKey;
            dst.statusColKey = src.statusColKey;
            dst.totalSpaceColKey = src.totalSpaceColKey;
            dst.sharedColKey = src.sharedColKey;
            dst.userSpaceColKey = src.userSpaceColKey;
            dst.tariffColKey = src.tariffColKey;
            dst.blockedColKey = src.blockedColKey;
            dst.blockedFilesColKey = src.blockedFilesColKey;
            dst.subscriptionUpColKey = src.subscriptionUpColKey;
            dst.passExistColKey = src.passExistColKey;
            dst.emailColKey = src.emailColKey;
            dst.msisdnColKey = src.msisdnColKey;
            dst.vkBindColKey = src.vkBindColKey;
            dst.fbBindColKey = src.fbBindColKey;
            dst.glBindColKey = src.glBindColKey;
            dst.userOnColKey = src.userOnColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised, and shared by every caller of
     * getExpectedObjectSchemaInfo. NO_ALIAS, which createExpectedObjectSchemaInfo uses, is a
     * compile-time constant, so it is available even though this initialiser runs during class
     * initialisation.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs. Every accessor,
     * equals and hashCode dereference them, so a proxy that never received a context fails on its
     * first field access.
     */
    private UserInfoColumnInfo columnInfo;
    private ProxyState<UserInfo> proxyState;

    /**
     * proxyState must already be non-null when this body runs; the only place in this file that
     * assigns it is realm$injectObjectContext. setConstructionFinished ends the construction
     * phase, during which the setters follow the default-value and exclude-list rules instead of
     * writing straight to the row.
     */
    ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent. A proxy that already has state keeps its row and Realm even
        // if the thread's context now describes another object.
        if (this.proxyState != null) {
            return;
        }
        // The context carries the Realm, row, column info, default-value flag and exclude list
        // that the caller placed there just before constructing the proxy. Each site in this class
        // clears it again after the constructor returns.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<UserInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Whether setters called during construction may write to the row. Every context set up in
        // this file passes false, so construction-time setter calls on those proxies leave the row
        // untouched.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields that construction-time setters must skip.
        // createOrUpdateUsingJsonObject fills this list so that it can set those links itself from
        // the JSON after construction.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The column holds a 64-bit integer, and the cast narrows it to int. Every write of "key" in
     * this class starts from an int, so the narrowing returns the stored value unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.keyColKey);
    }

    public void realmSet$key(int value) {
        // During construction the call is ignored whether or not defaults are accepted. The key is
        // written when the row is created (createObjectInternal, createRowWithPrimaryKey or the
        // builder's addInteger), never through this setter.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key field 'key' cannot be changed after object was created.
        proxyState.getRealm$realm().checkIfValid();
        // After construction, any call throws, even when the value equals the current key. The
        // validity check runs first, so a closed or wrong-thread Realm reports that problem
        // instead of this message.
        throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
    }

    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.statusColKey);
    }

    /**
     * The setters share one pattern. During construction the value is dropped unless defaults are
     * accepted; otherwise it is written through the Table with the trailing true flag for a
     * default value. After construction the Realm is checked and the value is written through the
     * Row. A null value clears this nullable column with setNull instead of storing a string.
     */
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row comes from the proxy state set during construction. The write goes through
            // its table with the row's object key because the Table API accepts the default-value
            // flag that the Row setters lack.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.statusColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.statusColKey, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$totalSpace() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.totalSpaceColKey);
    }

    /**
     * There is no null branch: the parameter is a primitive long and the schema marks totalSpace
     * as REQUIRED. Both the construction and post-construction writes store the value as given.
     */
    public void realmSet$totalSpace(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalSpaceColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalSpaceColKey, value);
    }

    /**
     * A null link maps to null. Otherwise the linked row's key is turned into a managed Shared
     * through the Realm's get, with an empty exclude list, so each call returns a new proxy over
     * the same linked row.
     */
    public Shared realmGet$shared() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.sharedColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Shared.class, proxyState.getRow$realm().getLink(columnInfo.sharedColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. The cast to Realm happens before the construction check, so it runs on every
     * call. During construction the link is skipped when defaults are refused or "shared" is on
     * the exclude list. Otherwise an unmanaged value is first given a row, then checked and linked
     * by object key. After construction, null removes the link and any other value is checked and
     * linked without copying.
     */
    public void realmSet$shared(Shared value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("shared")) {
                return;
            }
            // An unmanaged Shared has no row to point at, so it is copied in with copyToRealm. The
            // managed copy replaces value for the rest of this branch, and the link points at the
            // copy, not the caller's object.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.sharedColKey);
                return;
            }
            // checkValidObject inspects the value before its object key is read. The key on the
            // next line is only meaningful for a managed row that this link column can reference.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.sharedColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // Unlike the construction branch, nothing is copied here: the value goes straight to
        // checkValidObject and then into the link. Callers such as copy and
        // createOrUpdateUsingJsonObject pass values that are already managed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.sharedColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.sharedColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    @SuppressWarnings("cast")
    public long realmGet$userSpace() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.userSpaceColKey);
    }

    public void realmSet$userSpace(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.userSpaceColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userSpaceColKey, value);
    }

    /**
     * Same lookup as realmGet$shared, resolved against the UserTariff class. A row with an empty
     * tariff link reads as null.
     */
    public UserTariff realmGet$tariff() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.tariffColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(UserTariff.class, proxyState.getRow$realm().getLink(columnInfo.tariffColKey), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$shared for the tariff link, including the exclude-list check under the name
     * "tariff". The one difference is how an unmanaged value gets a row during construction.
     */
    public void realmSet$tariff(UserTariff value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("tariff")) {
                return;
            }
            // Here the unmanaged UserTariff is brought in with copyToRealmOrUpdate, whereas
            // realmSet$shared uses copyToRealm. The returned managed object is what the link
            // points at.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.tariffColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.tariffColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.tariffColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.tariffColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * blocked is a nullable BOOLEAN column, so isNull is tested before getBoolean, which returns
     * only true or false. A cleared cell therefore reads as null rather than false.
     */
    public Boolean realmGet$blocked() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.blockedColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.blockedColKey);
    }

    /**
     * Boolean counterpart of the string setter. A non-null value is unboxed for setBoolean, and
     * null clears the cell, which the schema permits because blocked is NOT_REQUIRED.
     */
    public void realmSet$blocked(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.blockedColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.blockedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.blockedColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.blockedColKey, value);
    }

    /**
     * Same null-then-value read as blocked, on its own column. Empty cells surface as null for
     * callers such as toString and the copy paths.
     */
    public Boolean realmGet$blockedFiles() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.blockedFilesColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.blockedFilesColKey);
    }

    public void realmSet$blockedFiles(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.blockedFilesColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.blockedFilesColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.blockedFilesColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.blockedFilesColKey, value);
    }

    /**
     * subscriptionUp is a nullable DATE column. The isNull test returns null for an empty cell
     * before getDate is asked for a value.
     */
    public Date realmGet$subscriptionUp() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.subscriptionUpColKey)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.subscriptionUpColKey);
    }

    /**
     * Date setter following the shared pattern. The insert paths store the same field as getTime()
     * milliseconds through nativeSetTimestamp.
     */
    public void realmSet$subscriptionUp(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subscriptionUpColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setDate(columnInfo.subscriptionUpColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscriptionUpColKey);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.subscriptionUpColKey, value);
    }

    /**
     * passExist is REQUIRED, so there is no null test and the primitive getter always yields true
     * or false.
     */
    public boolean realmGet$passExist() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.passExistColKey);
    }

    /**
     * Primitive setter with no null branch. During construction the value is written as a default
     * only when acceptDefaultValue is set.
     */
    public void realmSet$passExist(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.passExistColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.passExistColKey, value);
    }

    /**
     * No isNull test precedes getString here, unlike the Boolean and Date getters. The String
     * result is handed straight back to the caller.
     */
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.emailColKey);
    }

    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailColKey, value);
    }

    public String realmGet$msisdn() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.msisdnColKey);
    }

    /**
     * Same nullable-string pattern as realmSet$status and realmSet$email, writing to the msisdn
     * column.
     */
    public void realmSet$msisdn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.msisdnColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.msisdnColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.msisdnColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.msisdnColKey, value);
    }

    /**
     * vkBind, fbBind, glBind and userOn are REQUIRED BOOLEAN columns read and written exactly like
     * passExist, each through its own column key.
     */
    public boolean realmGet$vkBind() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.vkBindColKey);
    }

    public void realmSet$vkBind(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.vkBindColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.vkBindColKey, value);
    }

    public boolean realmGet$fbBind() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.fbBindColKey);
    }

    public void realmSet$fbBind(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.fbBindColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.fbBindColKey, value);
    }

    public boolean realmGet$glBind() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.glBindColKey);
    }

    public void realmSet$glBind(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.glBindColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.glBindColKey, value);
    }

    public boolean realmGet$userOn() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.userOnColKey);
    }

    /**
     * Last of the primitive boolean setters. With acceptDefaultValue false (as in every context
     * set up in this file), a construction-time call leaves the row's stored value in place.
     */
    public void realmSet$userOn(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.userOnColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.userOnColKey, value);
    }

    /**
     * Exposes the row and Realm binding. Link setters, the insert paths, copyOrUpdate and equals
     * read another proxy's state through this method to compare Realm paths and obtain object
     * keys.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares the schema this class expects: sixteen persisted properties, in the same order as
     * the column-info fields, with "key" as the required integer primary key. The builder's
     * capacity argument 16 must match the number of properties added.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "UserInfo", false, 16, 0);
        // "key" is the only primary key and is REQUIRED. That is why both JSON readers reject a
        // missing or null key and why every write path creates rows through the key.
        builder.addPersistedProperty("", "key", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "status", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "totalSpace", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        // Link properties name their target class and carry no required flag. Their setters handle
        // null by nullifying the link, and insertOrUpdate nullifies it explicitly when the source
        // link is null.
        builder.addPersistedLinkProperty("", "shared", RealmFieldType.OBJECT, "Shared");
        builder.addPersistedProperty("", "userSpace", RealmFieldType.INTEGER, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("", "tariff", RealmFieldType.OBJECT, "UserTariff");
        // The NOT_REQUIRED columns (status, blocked, blockedFiles, subscriptionUp, email, msisdn)
        // are the ones with boxed or reference types and null branches in their setters. The
        // REQUIRED ones make JSON nulls throw.
        builder.addPersistedProperty("", "blocked", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "blockedFiles", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "subscriptionUp", RealmFieldType.DATE, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "passExist", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "email", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "msisdn", RealmFieldType.STRING, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.NOT_REQUIRED);
        builder.addPersistedProperty("", "vkBind", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "fbBind", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "glBind", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "userOn", RealmFieldType.BOOLEAN, Property.NOT_PRIMARY_KEY, Property.NOT_INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the schema actually present in the Realm, unlike
     * getExpectedObjectSchemaInfo, which describes the schema this class expects.
     */
    public static UserInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "UserInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UserInfo";
    }

    /**
     * Applies a JSONObject to a managed UserInfo and returns it. With update set, an existing row
     * whose key equals the JSON "key" is wrapped and modified. Otherwise a new object is created
     * with that key, and a missing "key" property throws. Each field is then handled separately:
     * an absent property leaves the stored value alone, null clears a nullable field or throws for
     * a required one, and nested link objects recurse into their own proxies with the same update
     * flag.
     */
    public static UserInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Initial capacity 2 fits the two link names, "shared" and "tariff", which are the only
        // entries ever added.
        final List<String> excludeFields = new ArrayList<String>(2);
        ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(UserInfo.class);
            final UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class);
            final long pkColumnKey = columnInfo.keyColKey;
            // The lookup runs only for a non-null JSON key. A null key keeps NO_MATCH, so obj
            // stays null and the object is created below.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("key")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("key"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The found row is wrapped with defaults refused and nothing excluded, so
                    // constructing the proxy does not change the row. finally clears the thread's
                    // context even if construction throws, so no later construction on this thread
                    // can pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserInfo.class), false, Collections.<String> emptyList());
                    obj = new ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Link fields present in the JSON are excluded from construction-time writes because
            // the code below sets them from the JSON anyway. Links absent from the JSON are not
            // excluded.
            if (json.has("shared")) {
                excludeFields.add("shared");
            }
            if (json.has("tariff")) {
                excludeFields.add("tariff");
            }
            // Creation requires the "key" property. When it is present but JSON null, null is
            // passed as the key to createObjectInternal; otherwise getInt reads it, so a value
            // such as 7.9 would be read as 7 by the JSON library.
            if (json.has("key")) {
                if (json.isNull("key")) {
                    obj = (ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxy) realm.createObjectInternal(UserInfo.class, null, true, excludeFields);
                } else {
                    obj = (ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxy) realm.createObjectInternal(UserInfo.class, json.getInt("key"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
            }
        }
        // Properties are applied one at a time after the object exists. When a later property
        // throws, the fields already applied have been written to the row. Strings use getString,
        // which in org.json also turns a non-string value, such as the number 12, into its text.
        if (json.has("status")) {
            if (json.isNull("status")) {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$status(null);
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
            }
        }
        // A required field cannot hold null. An explicit JSON null throws, while leaving the
        // property out keeps the current or initial value.
        if (json.has("totalSpace")) {
            if (json.isNull("totalSpace")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalSpace' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$totalSpace((long) json.getLong("totalSpace"));
            }
        }
        if (json.has("shared")) {
            if (json.isNull("shared")) {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$shared(null);
            } else {
                // The nested JSON object is imported by the Shared proxy with the same update
                // flag. The managed result is then linked through the setter's post-construction
                // branch, which does not copy.
                Shared sharedObj = ru_zalrora_mmbbase_common_rest_model_info_SharedRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("shared"), update);
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$shared(sharedObj);
            }
        }
        if (json.has("userSpace")) {
            if (json.isNull("userSpace")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userSpace' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$userSpace((long) json.getLong("userSpace"));
            }
        }
        if (json.has("tariff")) {
            if (json.isNull("tariff")) {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$tariff(null);
            } else {
                // Same delegation for the tariff object, using the UserTariff proxy's JSONObject
                // importer and linking its managed result.
                UserTariff tariffObj = ru_zalrora_mmbbase_common_rest_model_info_UserTariffRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("tariff"), update);
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$tariff(tariffObj);
            }
        }
        if (json.has("blocked")) {
            if (json.isNull("blocked")) {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$blocked(null);
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$blocked((boolean) json.getBoolean("blocked"));
            }
        }
        if (json.has("blockedFiles")) {
            if (json.isNull("blockedFiles")) {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$blockedFiles(null);
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$blockedFiles((boolean) json.getBoolean("blockedFiles"));
            }
        }
        if (json.has("subscriptionUp")) {
            if (json.isNull("subscriptionUp")) {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$subscriptionUp(null);
            } else {
                // subscriptionUp accepts either a string, parsed by JsonUtils.stringToDate, or any
                // other value, read with getLong as milliseconds since the epoch. For example, the
                // number 1000 becomes a Date one second after the epoch.
                Object timestamp = json.get("subscriptionUp");
                if (timestamp instanceof String) {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$subscriptionUp(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$subscriptionUp(new Date(json.getLong("subscriptionUp")));
                }
            }
        }
        // The remaining required booleans all follow this rule: a JSON null throws
        // IllegalArgumentException, and any other value goes through getBoolean, which also
        // accepts the strings "true" and "false" in org.json.
        if (json.has("passExist")) {
            if (json.isNull("passExist")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'passExist' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$passExist((boolean) json.getBoolean("passExist"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$email(null);
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("msisdn")) {
            if (json.isNull("msisdn")) {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$msisdn(null);
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$msisdn((String) json.getString("msisdn"));
            }
        }
        if (json.has("vkBind")) {
            if (json.isNull("vkBind")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'vkBind' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$vkBind((boolean) json.getBoolean("vkBind"));
            }
        }
        if (json.has("fbBind")) {
            if (json.isNull("fbBind")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fbBind' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$fbBind((boolean) json.getBoolean("fbBind"));
            }
        }
        if (json.has("glBind")) {
            if (json.isNull("glBind")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'glBind' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$glBind((boolean) json.getBoolean("glBind"));
            }
        }
        if (json.has("userOn")) {
            if (json.isNull("userOn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userOn' to null.");
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$userOn((boolean) json.getBoolean("userOn"));
            }
        }
        // The returned object is the managed proxy, either the wrapped existing row or the newly
        // created one.
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged UserInfo, then hands it to
     * copyToRealmOrUpdate. A row with the same key is therefore updated instead of duplicated.
     * Nested "shared" and "tariff" objects are parsed by their own proxies from the same reader. A
     * null required field throws as soon as it is met, and a missing key throws only after the
     * whole object has been read.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static UserInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj stays outside the Realm until the final copyToRealmOrUpdate, so nothing is written
        // while the stream is being parsed, and an exception leaves the Realm unchanged.
        final UserInfo obj = new UserInfo();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader has moved past the
                    // bad value when the exception propagates.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'key' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$key((int) reader.nextInt());
                    // Recorded rather than checked at once because "key" may appear anywhere among
                    // the object's properties. The check comes after endObject.
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$status(null);
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$status((String) reader.nextString());
                }
            } else if (name.equals("totalSpace")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalSpace' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$totalSpace((long) reader.nextLong());
                }
            } else if (name.equals("shared")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$shared(null);
                } else {
                    // The nested object is read from the same reader. When the call returns, the
                    // loop continues with the next property name of this object.
                    Shared sharedObj = ru_zalrora_mmbbase_common_rest_model_info_SharedRealmProxy.createUsingJsonStream(realm, reader);
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$shared(sharedObj);
                }
            } else if (name.equals("userSpace")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userSpace' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$userSpace((long) reader.nextLong());
                }
            } else if (name.equals("tariff")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$tariff(null);
                } else {
                    UserTariff tariffObj = ru_zalrora_mmbbase_common_rest_model_info_UserTariffRealmProxy.createUsingJsonStream(realm, reader);
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$tariff(tariffObj);
                }
            } else if (name.equals("blocked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$blocked(null);
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$blocked((boolean) reader.nextBoolean());
                }
            } else if (name.equals("blockedFiles")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$blockedFiles(null);
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$blockedFiles((boolean) reader.nextBoolean());
                }
            } else if (name.equals("subscriptionUp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$subscriptionUp(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numeric timestamps are read as long milliseconds. Only values above -1
                    // become a Date, so 0 yields the epoch, while -5 is consumed and leaves the
                    // field unset. A string value is parsed by JsonUtils.stringToDate.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$subscriptionUp(new Date(timestamp));
                    }
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$subscriptionUp((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("passExist")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'passExist' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$passExist((boolean) reader.nextBoolean());
                }
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$email(null);
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$email((String) reader.nextString());
                }
            } else if (name.equals("msisdn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$msisdn(null);
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$msisdn((String) reader.nextString());
                }
            } else if (name.equals("vkBind")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'vkBind' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$vkBind((boolean) reader.nextBoolean());
                }
            } else if (name.equals("fbBind")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fbBind' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$fbBind((boolean) reader.nextBoolean());
                }
            } else if (name.equals("glBind")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'glBind' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$glBind((boolean) reader.nextBoolean());
                }
            } else if (name.equals("userOn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userOn' to null.");
                } else {
                    ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) obj).realmSet$userOn((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown property names are skipped together with their whole value, including
                // nested objects or arrays, so extra JSON properties are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Thrown after endObject, so the reader has already passed this object. Nothing has been
        // written to the Realm at this point.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'key'.");
        }
        // copyToRealmOrUpdate matches on the key read above and returns the managed object that
        // the caller receives.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Entry point for copying a UserInfo into this Realm. A live proxy from another thread throws,
     * and one already in the same Realm file is returned unchanged. Otherwise the cache is
     * consulted. With update set, a row having the source's key is wrapped and overwritten by
     * update; in every other case copy creates a new row. Frozen proxies skip the first check and
     * are read as plain sources.
     */
    public static UserInfo copyOrUpdate(Realm realm, UserInfoColumnInfo columnInfo, UserInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // The thread check comes before the path check, so a proxy of the same file opened
                // on another thread throws instead of being returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and thread means the object is already managed here, so it is returned
                // as is. A proxy from another file falls through and is copied field by field
                // through its getters.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed objects made from them during one
        // operation. A source reached twice, for example through two links, yields the same
        // managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserInfo) cachedRealmObject;
        }

        UserInfo realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserInfo.class);
            long pkColumnKey = columnInfo.keyColKey;
            // The primary key is read from the source and matched against the table. On a miss
            // canUpdate becomes false and copy runs, but update is still passed on, so linked
            // objects keep update semantics.
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$key());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxy();
                    // The wrapped proxy is cached before update runs, so a link chain that leads
                    // back to this source resolves to this row instead of starting another copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row for an unmanaged source. All scalar fields, the key included, go into an
     * OsObjectBuilder that creates the row in one step. A proxy is then wrapped around it and
     * cached, and the two links are set afterwards through the proxy's setters. A source already
     * in the cache returns its managed counterpart without writing anything.
     */
    public static UserInfo copy(Realm realm, UserInfoColumnInfo columnInfo, UserInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserInfo) cachedRealmObject;
        }

        ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface realmObjectSource = (ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) newObject;
        Table table = realm.getTable(UserInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Plain fields go through the builder; links are set once the managed object exists.
        builder.addInteger(columnInfo.keyColKey, realmObjectSource.realmGet$key());
        builder.addString(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        builder.addInteger(columnInfo.totalSpaceColKey, realmObjectSource.realmGet$totalSpace());
        builder.addInteger(columnInfo.userSpaceColKey, realmObjectSource.realmGet$userSpace());
        builder.addBoolean(columnInfo.blockedColKey, realmObjectSource.realmGet$blocked());
        builder.addBoolean(columnInfo.blockedFilesColKey, realmObjectSource.realmGet$blockedFiles());
        builder.addDate(columnInfo.subscriptionUpColKey, realmObjectSource.realmGet$subscriptionUp());
        builder.addBoolean(columnInfo.passExistColKey, realmObjectSource.realmGet$passExist());
        builder.addString(columnInfo.emailColKey, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.msisdnColKey, realmObjectSource.realmGet$msisdn());
        builder.addBoolean(columnInfo.vkBindColKey, realmObjectSource.realmGet$vkBind());
        builder.addBoolean(columnInfo.fbBindColKey, realmObjectSource.realmGet$fbBind());
        builder.addBoolean(columnInfo.glBindColKey, realmObjectSource.realmGet$glBind());
        builder.addBoolean(columnInfo.userOnColKey, realmObjectSource.realmGet$userOn());

        // createNewObject writes the row with every scalar value collected above. newProxyInstance
        // wraps it with defaults refused, so no setter writes happen during construction.
        ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached before the links are followed, so a Shared or UserTariff that links back to
        // newObject reuses this row instead of being copied into a second one.
        cache.put(newObject, realmObject);

        // A null source link sets a null link on the new row. A linked object already in the cache
        // is reused, and otherwise it is passed to the Shared proxy's copyOrUpdate with the same
        // update flag, cache and flags. Either way the setter receives a managed value.
        Shared sharedObj = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) newObject).realmGet$shared();
        if (sharedObj == null) {
            ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) realmObject).realmSet$shared(null);
        } else {
            Shared cacheshared = (Shared) cache.get(sharedObj);
            if (cacheshared != null) {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) realmObject).realmSet$shared(cacheshared);
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) realmObject).realmSet$shared(ru_zalrora_mmbbase_common_rest_model_info_SharedRealmProxy.copyOrUpdate(realm, (ru_zalrora_mmbbase_common_rest_model_info_SharedRealmProxy.SharedColumnInfo) realm.getSchema().getColumnInfo(Shared.class), sharedObj, update, cache, flags));
            }
        }

        // Same three-way choice for tariff: null, a cached managed UserTariff, or a fresh
        // copyOrUpdate through the UserTariff proxy.
        UserTariff tariffObj = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) newObject).realmGet$tariff();
        if (tariffObj == null) {
            ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) realmObject).realmSet$tariff(null);
        } else {
            UserTariff cachetariff = (UserTariff) cache.get(tariffObj);
            if (cachetariff != null) {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) realmObject).realmSet$tariff(cachetariff);
            } else {
                ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) realmObject).realmSet$tariff(ru_zalrora_mmbbase_common_rest_model_info_UserTariffRealmProxy.copyOrUpdate(realm, (ru_zalrora_mmbbase_common_rest_model_info_UserTariffRealmProxy.UserTariffColumnInfo) realm.getSchema().getColumnInfo(UserTariff.class), tariffObj, update, cache, flags));
            }
        }

        return realmObject;
    }

    /**
     * Writes one object with native Table calls and returns its row key, without building a proxy.
     * A live proxy in the same Realm file returns its existing key. Otherwise a row is created
     * from the key, or a duplicate-key exception is thrown if one exists. Nullable fields that are
     * null are skipped because the row is new. Links reuse a cached row key or recursively insert
     * the linked object.
     */
    public static long insert(Realm realm, UserInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(UserInfo.class);
        // The native table pointer and the column keys are fetched once and reused by every native
        // setter below.
        long tableNativePtr = table.getNativePtr();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class);
        long pkColumnKey = columnInfo.keyColKey;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = object.realmGet$key();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$key());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its primary key already set. The returned key is what every
            // later native call and the cache use.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$key());
        } else {
            // insert never overwrites: an existing row with the same key makes
            // throwDuplicatePrimaryKeyException throw, before any field of this object is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are followed, so a linked object that leads back here finds
        // this row key in the cache instead of inserting again.
        cache.put(object, rowIndex);
        String realmGet$status = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$status();
        // Null values are skipped rather than nulled because the row was just created and holds no
        // earlier value to clear.
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalSpaceColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$totalSpace(), false);

        Shared sharedObj = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$shared();
        if (sharedObj != null) {
            // A linked Shared already written in this operation is linked by its cached row key.
            // Otherwise the Shared proxy's insert writes it and returns the key.
            Long cacheshared = cache.get(sharedObj);
            if (cacheshared == null) {
                cacheshared = ru_zalrora_mmbbase_common_rest_model_info_SharedRealmProxy.insert(realm, sharedObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sharedColKey, rowIndex, cacheshared, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userSpaceColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$userSpace(), false);

        UserTariff tariffObj = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$tariff();
        if (tariffObj != null) {
            Long cachetariff = cache.get(tariffObj);
            if (cachetariff == null) {
                cachetariff = ru_zalrora_mmbbase_common_rest_model_info_UserTariffRealmProxy.insert(realm, tariffObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tariffColKey, rowIndex, cachetariff, false);
        }
        Boolean realmGet$blocked = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$blocked();
        if (realmGet$blocked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.blockedColKey, rowIndex, realmGet$blocked, false);
        }
        Boolean realmGet$blockedFiles = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$blockedFiles();
        if (realmGet$blockedFiles != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.blockedFilesColKey, rowIndex, realmGet$blockedFiles, false);
        }
        Date realmGet$subscriptionUp = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$subscriptionUp();
        if (realmGet$subscriptionUp != null) {
            // Dates are stored through nativeSetTimestamp as getTime() milliseconds, the same
            // representation that new Date(long) in the JSON paths produces.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.subscriptionUpColKey, rowIndex, realmGet$subscriptionUp.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.passExistColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$passExist(), false);
        String realmGet$email = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        }
        String realmGet$msisdn = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$msisdn();
        if (realmGet$msisdn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msisdnColKey, rowIndex, realmGet$msisdn, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.vkBindColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$vkBind(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.fbBindColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$fbBind(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.glBindColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$glBind(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.userOnColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$userOn(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table pointer and column keys are fetched once for the whole
     * iteration. Each element already in the cache, for example because an earlier element linked
     * to it, is skipped, and a live proxy of this Realm file is recorded with its existing row
     * key. Every other element is written as in the single insert, including the duplicate-key
     * exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UserInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class);
        long pkColumnKey = columnInfo.keyColKey;
        UserInfo object = null;
        while (objects.hasNext()) {
            object = (UserInfo) objects.next();
            // An instance that appears twice in the iterator is written once; the second
            // occurrence is skipped here. Two distinct instances with the same key still throw.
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
            Integer primaryKeyValue = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$key();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$key());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$key());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$status = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.totalSpaceColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$totalSpace(), false);

            Shared sharedObj = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$shared();
            if (sharedObj != null) {
                Long cacheshared = cache.get(sharedObj);
                if (cacheshared == null) {
                    cacheshared = ru_zalrora_mmbbase_common_rest_model_info_SharedRealmProxy.insert(realm, sharedObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sharedColKey, rowIndex, cacheshared, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.userSpaceColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$userSpace(), false);

            UserTariff tariffObj = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$tariff();
            if (tariffObj != null) {
                Long cachetariff = cache.get(tariffObj);
                if (cachetariff == null) {
                    cachetariff = ru_zalrora_mmbbase_common_rest_model_info_UserTariffRealmProxy.insert(realm, tariffObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.tariffColKey, rowIndex, cachetariff, false);
            }
            Boolean realmGet$blocked = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$blocked();
            if (realmGet$blocked != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.blockedColKey, rowIndex, realmGet$blocked, false);
            }
            Boolean realmGet$blockedFiles = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$blockedFiles();
            if (realmGet$blockedFiles != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.blockedFilesColKey, rowIndex, realmGet$blockedFiles, false);
            }
            Date realmGet$subscriptionUp = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$subscriptionUp();
            if (realmGet$subscriptionUp != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.subscriptionUpColKey, rowIndex, realmGet$subscriptionUp.getTime(), false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.passExistColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$passExist(), false);
            String realmGet$email = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
            }
            String realmGet$msisdn = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$msisdn();
            if (realmGet$msisdn != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msisdnColKey, rowIndex, realmGet$msisdn, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.vkBindColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$vkBind(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.fbBindColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$fbBind(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.glBindColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$glBind(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userOnColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$userOn(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused instead of rejected. Every
     * nullable field and link is written even when null, clearing cells and nullifying links, so
     * the row matches the source afterwards. For example, a source with email null clears a
     * previously stored email. Linked objects recurse through the linked proxies' insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, UserInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(UserInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class);
        long pkColumnKey = columnInfo.keyColKey;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = object.realmGet$key();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$key());
        }
        if (rowIndex == Table.NO_MATCH) {
            // A row is created only when no row has this key. Otherwise rowIndex already points at
            // the existing row, which the writes below overwrite.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$key());
        }
        cache.put(object, rowIndex);
        String realmGet$status = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
        } else {
            // The explicit null is needed because the row may be an existing one that still holds
            // an old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalSpaceColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$totalSpace(), false);

        Shared sharedObj = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$shared();
        if (sharedObj != null) {
            Long cacheshared = cache.get(sharedObj);
            if (cacheshared == null) {
                cacheshared = ru_zalrora_mmbbase_common_rest_model_info_SharedRealmProxy.insertOrUpdate(realm, sharedObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sharedColKey, rowIndex, cacheshared, false);
        } else {
            // An absent source link removes the link from this row, which an existing row might
            // otherwise keep from an earlier write.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sharedColKey, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userSpaceColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$userSpace(), false);

        UserTariff tariffObj = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$tariff();
        if (tariffObj != null) {
            Long cachetariff = cache.get(tariffObj);
            if (cachetariff == null) {
                cachetariff = ru_zalrora_mmbbase_common_rest_model_info_UserTariffRealmProxy.insertOrUpdate(realm, tariffObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tariffColKey, rowIndex, cachetariff, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.tariffColKey, rowIndex);
        }
        Boolean realmGet$blocked = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$blocked();
        if (realmGet$blocked != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.blockedColKey, rowIndex, realmGet$blocked, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.blockedColKey, rowIndex, false);
        }
        Boolean realmGet$blockedFiles = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$blockedFiles();
        if (realmGet$blockedFiles != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.blockedFilesColKey, rowIndex, realmGet$blockedFiles, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.blockedFilesColKey, rowIndex, false);
        }
        Date realmGet$subscriptionUp = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$subscriptionUp();
        if (realmGet$subscriptionUp != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.subscriptionUpColKey, rowIndex, realmGet$subscriptionUp.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionUpColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.passExistColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$passExist(), false);
        String realmGet$email = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
        }
        String realmGet$msisdn = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$msisdn();
        if (realmGet$msisdn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.msisdnColKey, rowIndex, realmGet$msisdn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.msisdnColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.vkBindColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$vkBind(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.fbBindColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$fbBind(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.glBindColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$glBind(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.userOnColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$userOn(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache and same-file checks as the bulk insert,
     * but existing rows are updated in place and null fields and links are cleared rather than
     * skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UserInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserInfoColumnInfo columnInfo = (UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class);
        long pkColumnKey = columnInfo.keyColKey;
        UserInfo object = null;
        while (objects.hasNext()) {
            object = (UserInfo) objects.next();
            // An element already recorded, for example as a link target of an earlier element, is
            // not written a second time in this pass.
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
            Integer primaryKeyValue = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$key();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$key());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$key());
            }
            cache.put(object, rowIndex);
            String realmGet$status = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.statusColKey, rowIndex, realmGet$status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.totalSpaceColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$totalSpace(), false);

            Shared sharedObj = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$shared();
            if (sharedObj != null) {
                Long cacheshared = cache.get(sharedObj);
                if (cacheshared == null) {
                    cacheshared = ru_zalrora_mmbbase_common_rest_model_info_SharedRealmProxy.insertOrUpdate(realm, sharedObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sharedColKey, rowIndex, cacheshared, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.sharedColKey, rowIndex);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.userSpaceColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$userSpace(), false);

            UserTariff tariffObj = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$tariff();
            if (tariffObj != null) {
                Long cachetariff = cache.get(tariffObj);
                if (cachetariff == null) {
                    cachetariff = ru_zalrora_mmbbase_common_rest_model_info_UserTariffRealmProxy.insertOrUpdate(realm, tariffObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.tariffColKey, rowIndex, cachetariff, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.tariffColKey, rowIndex);
            }
            Boolean realmGet$blocked = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$blocked();
            if (realmGet$blocked != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.blockedColKey, rowIndex, realmGet$blocked, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.blockedColKey, rowIndex, false);
            }
            Boolean realmGet$blockedFiles = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$blockedFiles();
            if (realmGet$blockedFiles != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.blockedFilesColKey, rowIndex, realmGet$blockedFiles, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.blockedFilesColKey, rowIndex, false);
            }
            Date realmGet$subscriptionUp = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$subscriptionUp();
            if (realmGet$subscriptionUp != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.subscriptionUpColKey, rowIndex, realmGet$subscriptionUp.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionUpColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.passExistColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$passExist(), false);
            String realmGet$email = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
            }
            String realmGet$msisdn = ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$msisdn();
            if (realmGet$msisdn != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.msisdnColKey, rowIndex, realmGet$msisdn, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.msisdnColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.vkBindColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$vkBind(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.fbBindColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$fbBind(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.glBindColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$glBind(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userOnColKey, rowIndex, ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) object).realmGet$userOn(), false);
        }
    }

    /**
     * Builds an unmanaged UserInfo with the values of a managed one, following links up to
     * maxDepth. With maxDepth 1, the object at depth 0 gets its scalars, its Shared and UserTariff
     * are copied at depth 1, and their own links at depth 2 come back as null. The cache keeps one
     * unmanaged copy per source together with the shallowest depth at which it was filled.
     */
    public static UserInfo createDetachedCopy(UserInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A source first reached at a deeper level may later be reached at a shallower one. With
        // maxDepth 2, an object filled at depth 2 has its links cut, and reaching it again at
        // depth 1 refills the same instance so those links are now copied too.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserInfo();
            // Cached before the fields and links are copied, so a link cycle back to this object
            // returns the instance under construction instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached unmanaged copy already exists, return it if it has equal or lower depth than the existing
            // entry. If so, that means it has already been updated with later data.
            if (currentDepth >= cachedObject.minDepth) {
                return (UserInfo) cachedObject.object;
            }
            unmanagedObject = (UserInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface realmSource = (ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) realmObject;
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$key(realmSource.realmGet$key());
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$status(realmSource.realmGet$status());
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$totalSpace(realmSource.realmGet$totalSpace());

        // Deep copy of shared
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$shared(ru_zalrora_mmbbase_common_rest_model_info_SharedRealmProxy.createDetachedCopy(realmSource.realmGet$shared(), currentDepth + 1, maxDepth, cache));
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$userSpace(realmSource.realmGet$userSpace());

        // Deep copy of tariff
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$tariff(ru_zalrora_mmbbase_common_rest_model_info_UserTariffRealmProxy.createDetachedCopy(realmSource.realmGet$tariff(), currentDepth + 1, maxDepth, cache));
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$blocked(realmSource.realmGet$blocked());
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$blockedFiles(realmSource.realmGet$blockedFiles());
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$subscriptionUp(realmSource.realmGet$subscriptionUp());
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$passExist(realmSource.realmGet$passExist());
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$email(realmSource.realmGet$email());
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$msisdn(realmSource.realmGet$msisdn());
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$vkBind(realmSource.realmGet$vkBind());
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$fbBind(realmSource.realmGet$fbBind());
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$glBind(realmSource.realmGet$glBind());
        ((ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) unmanagedObject).realmSet$userOn(realmSource.realmGet$userOn());

        // The result holds only Java values; later changes to the managed row are not reflected in
        // it.
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a proxy. The thread's context is filled with this row and its
     * column info, defaults refused and nothing excluded, immediately before the constructor reads
     * it in realm$injectObjectContext, and cleared immediately after.
     */
    static ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserInfo.class), false, Collections.<String> emptyList());
        ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxy obj = new ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the row already wrapped by realmObject with the source's values. Scalars and
     * links are collected into one OsObjectBuilder and written together by
     * updateExistingTopLevelObject. A link is null, a cached managed object, or the result of the
     * linked proxy's copyOrUpdate, which always receives true here whatever update flag the caller
     * started with. The same realmObject is returned.
     */
    static UserInfo update(Realm realm, UserInfoColumnInfo columnInfo, UserInfo realmObject, UserInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface realmObjectSource = (ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxyInterface) newObject;
        Table table = realm.getTable(UserInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The key written is the one copyOrUpdate used to find this row, so the row's primary key
        // does not change.
        builder.addInteger(columnInfo.keyColKey, realmObjectSource.realmGet$key());
        builder.addString(columnInfo.statusColKey, realmObjectSource.realmGet$status());
        builder.addInteger(columnInfo.totalSpaceColKey, realmObjectSource.realmGet$totalSpace());

        Shared sharedObj = realmObjectSource.realmGet$shared();
        if (sharedObj == null) {
            builder.addNull(columnInfo.sharedColKey);
        } else {
            Shared cacheshared = (Shared) cache.get(sharedObj);
            if (cacheshared != null) {
                builder.addObject(columnInfo.sharedColKey, cacheshared);
            } else {
                // Linked objects are resolved before the top-level write so the builder can hold
                // their row references. A Shared already handled in this operation comes from the
                // cache, otherwise it is copied or updated with update set to true.
                builder.addObject(columnInfo.sharedColKey, ru_zalrora_mmbbase_common_rest_model_info_SharedRealmProxy.copyOrUpdate(realm, (ru_zalrora_mmbbase_common_rest_model_info_SharedRealmProxy.SharedColumnInfo) realm.getSchema().getColumnInfo(Shared.class), sharedObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.userSpaceColKey, realmObjectSource.realmGet$userSpace());

        UserTariff tariffObj = realmObjectSource.realmGet$tariff();
        if (tariffObj == null) {
            builder.addNull(columnInfo.tariffColKey);
        } else {
            UserTariff cachetariff = (UserTariff) cache.get(tariffObj);
            if (cachetariff != null) {
                builder.addObject(columnInfo.tariffColKey, cachetariff);
            } else {
                builder.addObject(columnInfo.tariffColKey, ru_zalrora_mmbbase_common_rest_model_info_UserTariffRealmProxy.copyOrUpdate(realm, (ru_zalrora_mmbbase_common_rest_model_info_UserTariffRealmProxy.UserTariffColumnInfo) realm.getSchema().getColumnInfo(UserTariff.class), tariffObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.blockedColKey, realmObjectSource.realmGet$blocked());
        builder.addBoolean(columnInfo.blockedFilesColKey, realmObjectSource.realmGet$blockedFiles());
        builder.addDate(columnInfo.subscriptionUpColKey, realmObjectSource.realmGet$subscriptionUp());
        builder.addBoolean(columnInfo.passExistColKey, realmObjectSource.realmGet$passExist());
        builder.addString(columnInfo.emailColKey, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.msisdnColKey, realmObjectSource.realmGet$msisdn());
        builder.addBoolean(columnInfo.vkBindColKey, realmObjectSource.realmGet$vkBind());
        builder.addBoolean(columnInfo.fbBindColKey, realmObjectSource.realmGet$fbBind());
        builder.addBoolean(columnInfo.glBindColKey, realmObjectSource.realmGet$glBind());
        builder.addBoolean(columnInfo.userOnColKey, realmObjectSource.realmGet$userOn());

        // All collected values are applied to the existing row at once. Before this call nothing
        // collected in the builder has been written.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid proxy, for example one whose row was deleted, prints a fixed text instead of
        // reading its fields.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as UserInfo = proxy[{key:5},{status:null},{totalSpace:0},...]. Links
        // print only their class name or null, so linked objects are not read or printed
        // recursively.
        StringBuilder stringBuilder = new StringBuilder("UserInfo = proxy[");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalSpace:");
        stringBuilder.append(realmGet$totalSpace());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shared:");
        stringBuilder.append(realmGet$shared() != null ? "Shared" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userSpace:");
        stringBuilder.append(realmGet$userSpace());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tariff:");
        stringBuilder.append(realmGet$tariff() != null ? "UserTariff" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blocked:");
        stringBuilder.append(realmGet$blocked() != null ? realmGet$blocked() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blockedFiles:");
        stringBuilder.append(realmGet$blockedFiles() != null ? realmGet$blockedFiles() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscriptionUp:");
        stringBuilder.append(realmGet$subscriptionUp() != null ? realmGet$subscriptionUp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{passExist:");
        stringBuilder.append(realmGet$passExist());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msisdn:");
        stringBuilder.append(realmGet$msisdn() != null ? realmGet$msisdn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vkBind:");
        stringBuilder.append(realmGet$vkBind());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fbBind:");
        stringBuilder.append(realmGet$fbBind());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{glBind:");
        stringBuilder.append(realmGet$glBind());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userOn:");
        stringBuilder.append(realmGet$userOn());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the Realm file path, table name and row object key with the usual 17 and 31 mixing.
     * Two proxies that pass equals share all three values and thus hash alike. Frozen state and
     * version are left out, which equals may still use to tell such proxies apart.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its halves. A key of 0x100000002 gives 2 ^ 1
        // = 3, and a key of 5 gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal, so a plain UserInfo or another model's
        // proxy never equals this one.
        if (o == null || getClass() != o.getClass()) return false;

        ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxy aUserInfo = (ru_zalrora_mmbbase_common_rest_model_info_UserInfoRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aUserInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        // Frozen and live views of the same row are unequal, as are two views whose Realms sit at
        // different versions, even when they point at the same row.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Equality finally rests on the row's object key within the same Realm file, version and
        // table, not on field values. Two rows with identical data but different keys are unequal.
        if (proxyState.getRow$realm().getObjectKey() != aUserInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
