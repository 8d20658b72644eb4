/*
 * A zero-argument Kotlin function object that returns the activity's default
 * ViewModelProvider.Factory each time it is invoked; UploadFileSelector passes it to ViewModelLazy
 * as the factory producer.
 */
package ru.zalrora.mmbbase.common.queue.controller;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    final ComponentActivity activity;

    public ActivityViewModelFactoryProvider(ComponentActivity activity) {
        // Arity 0 matches the Function0 contract.
        super(0);
        this.activity = activity;
    }

    @Override
    @NotNull
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
