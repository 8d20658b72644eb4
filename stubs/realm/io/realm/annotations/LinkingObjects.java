/*
 * Stand-in for io.realm.annotations.LinkingObjects (Realm's native core cannot load on the JVM):
 * a read-only RealmResults field filled, on managed objects, with the objects whose named link or
 * list field points at this one.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value();
}
