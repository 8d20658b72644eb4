/*
 * Maps one input of type P to a result of type T.
 */
package ru.zalrora.lib.base.function;

public interface Transformer<T, P> {
    T apply(P p);
}
