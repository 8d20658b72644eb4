package ru.zalrora.lib.base.common.callback;

import ru.zalrora.lib.base.function.pair.TwoWayTransformer;

/**
 * Result callback of a list operation: convert when nothing was selected, convertBack once the
 * operation has been sent.
 */
public interface OperationCallback extends TwoWayTransformer<Void, Void> {
}
