/*
 * Provides one shared function that takes a Boolean and returns Unit, so FilePicker can call its
 * permission callback without a null check.
 */
package ru.zalrora.lib.base.ui.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Default permission callback that ignores the result.
final class NoOpBooleanCallback extends Lambda implements Function1 {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    NoOpBooleanCallback() {
        super(1);
    }

    public final void accept(boolean allowed) {
    }

    @Override
    public Object invoke(Object value) {
        // Unboxes the argument, so null or a non-Boolean value throws instead of being ignored.
        this.accept((Boolean) value);
        return Unit.INSTANCE;
    }
}
