/*
 * Stand-in for io.realm.annotations.PrimaryKey (Realm's native core cannot load on the JVM): the
 * field whose value identifies an object for insertOrUpdate and copyToRealmOrUpdate.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
