/*
 * Supplies a value of type T through one call that takes no arguments.
 */
package ru.zalrora.lib.base.accessor;

public interface Getter<T> {
    T get();
}
