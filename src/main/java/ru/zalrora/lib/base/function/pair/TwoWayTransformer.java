/*
 * Pairs a forward and a backward conversion, both taking P and returning T.
 */
package ru.zalrora.lib.base.function.pair;

public interface TwoWayTransformer<T, P> {
    T convert(P p);
    T convertBack(P p);
}
