package ru.zalrora.lib.base.controller.action;

import ru.zalrora.lib.base.function.pair.TwoWayTransformer;

/**
 * Result callback of a selection action: convert when nothing was selected, convertBack once the
 * action has been sent.
 */
public interface ActionCallback extends TwoWayTransformer<Void, Void> {
}
