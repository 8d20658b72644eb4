/*
 * Builds Realm queries on a model's @PrimaryKey field, found by reflection, and uses them to merge
 * a collection into a table. mergeWithQuery chains notEqualTo for each item's key, deletes
 * whatever still matches and then upserts the items; mergeAsync runs this in an async write
 * transaction. A reflection failure for one value is printed, and only that condition is skipped.
 */
package ru.zalrora.realmbase.realm;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

public class RealmQueryHelper {
	// Adds a notEqualTo condition on the primary key of every item, joined with and()
	public static <T extends RealmModel> RealmQuery<T> notEqualToPrimaryKeys(Class<T> classT, RealmQuery<T> query, Collection<T> items) {
		if (items == null) {
			return query;
		}
		final Field primaryKeyField = findAnnotatedField(classT, PrimaryKey.class);
		if (primaryKeyField == null) {
			return query;
		}

		primaryKeyField.setAccessible(true);
		int i = 0;
		for (T item : items) {
			final boolean isNotFirst = i++ != 0;
			if (isNotFirst) query.and();
			try {
				// Reads the key from the field and picks the overload by the value's runtime
				// class, so a Long key uses notEqualTo(String, Long). If no overload matches, the
				// exception is printed and this item adds no condition.
				Object value = primaryKeyField.get(item);
				//noinspection JavaReflectionMemberAccess
				RealmQuery.class.getMethod("notEqualTo", String.class, value.getClass())
								.invoke(query, primaryKeyField.getName(), value);
			} catch (IllegalAccessException | IllegalArgumentException | NoSuchMethodException | InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return query;
	}
    // Applies the named RealmQuery method on the primary key for every id, joined with or()
    public static <T extends RealmModel> RealmQuery<T> applyPrimaryKeyQuery(Class<T> classT, String method, RealmQuery<T> query, Collection<? extends Object> ids) {
        if (ids==null) return query;
        final Field primaryKeyField = findAnnotatedField(classT, PrimaryKey.class);
        if (primaryKeyField == null) return query;

        primaryKeyField.setAccessible(true);
        int i= 0;
        for (Object id : ids) {
			final boolean isNotFirst = i++ != 0;
            // Example: method "equalTo" with ids 1L and 2L builds equalTo(key,
            // 1).or().equalTo(key, 2).
            if (isNotFirst) query.or();
            try {
				Object value = id;
				//noinspection JavaReflectionMemberAccess
				RealmQuery.class.getMethod(method, String.class, value.getClass())
								.invoke(query, primaryKeyField.getName(), value);
            } catch (IllegalAccessException | IllegalArgumentException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            }
		}
		return query;
	}

	public static Field findAnnotatedField(Class<?> classOfT, Class<? extends Annotation> annotationType) {
		// Walks from the class up through its superclasses and returns the first annotated field
		// found, or null if there is none.
		for(Class<?> clazz = classOfT; clazz!=null; clazz = clazz.getSuperclass()) {
			for (Field field : clazz.getDeclaredFields()) {
				if (field.isAnnotationPresent(annotationType)) {
					return field;
				}
			}
		}
		return null;
	}

	public static <T  extends RealmModel> void mergeByPrimaryKey(Realm realm, Class<T> clazz, final Collection<T> items) {
		// Matches the whole table, so rows whose keys are not among items are deleted.
		mergeWithQuery(realm, clazz, items, realm.where(clazz), false);
	}

	// Deletes the rows matched by the query that are not among items, then inserts or updates items
	public static <T  extends RealmModel> void mergeWithQuery(Realm realm, Class<T> classT, final Collection<T> items, RealmQuery<T> query, boolean isGroup) {
		// The group brackets the notEqualTo chain so it joins the caller's existing conditions as
		// one term. Example: keys 1, 2, 3 in the table and items with keys 2 and 3 delete row 1
		// and upsert 2 and 3; empty items delete everything the query matches.
		final boolean islazyGroup = isGroup && !items.isEmpty();
		if (islazyGroup) query.beginGroup();
		RealmQuery<T> localQuery = notEqualToPrimaryKeys(classT, query, items);
		if (islazyGroup) localQuery.endGroup();
		RealmResults<T> result = localQuery.findAll();
		Log.d("RealmQueryHelper", "simpleMerge remove count = "+result.size());
		// Deleting and insertOrUpdate need an open write transaction on realm.
		result.deleteAllFromRealm();
		realm.insertOrUpdate(items);
	}

	public static <T extends RealmModel> void mergeAsync(final Realm realm, final Class<T> classT, final Collection<T> items) {
		// The merge runs on the background Realm passed in as realm1, not on realm itself.
		realm.executeTransactionAsync(realm1 -> RealmQueryHelper.mergeByPrimaryKey(realm1, classT, items));
	}
}
