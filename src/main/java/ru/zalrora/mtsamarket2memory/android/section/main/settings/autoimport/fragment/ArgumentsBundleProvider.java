/*
 * Supplies a fragment's argument Bundle on demand, as the zero-argument function that NavArgsLazy
 * calls when the navigation arguments are first read.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.autoimport.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Поставщик аргументов фрагмента для NavArgsLazy.
 */
public final class ArgumentsBundleProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public ArgumentsBundleProvider(Fragment pFragment) {
        super(0);
        fragment = pFragment;
    }

    @Override
    public final Bundle invoke() {
        // The arguments are read at call time, not at construction, so the fragment may receive
        // them after this provider is made; null arguments throw IllegalStateException.
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
