/*
 * Accepts one value of type T through a single call that returns nothing.
 */
package ru.zalrora.lib.base.accessor;

public interface Setter<T> {
    void set(T property);
}
