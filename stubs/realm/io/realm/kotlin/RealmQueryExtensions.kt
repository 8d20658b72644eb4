/*
 * Stand-in for the io.realm.kotlin query extensions (Realm's native core cannot load on the JVM).
 */
package io.realm.kotlin

import io.realm.RealmQuery

/** Matches objects whose field (or any element along a list path) equals one of the values. */
fun <T> RealmQuery<T>.oneOf(propertyName: String, value: Array<String>): RealmQuery<T> =
    this.`in`(propertyName, value)
