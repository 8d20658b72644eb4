/*
 * Zero-argument function that returns the fragment it was built with; NewSettingsFragment uses it
 * as the store owner for a fragment-scoped view model.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider
extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
