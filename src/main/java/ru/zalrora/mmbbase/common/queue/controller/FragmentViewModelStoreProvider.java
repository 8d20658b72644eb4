/*
 * A zero-argument Kotlin function object that asks its producer for a ViewModelStoreOwner on every
 * call and returns that owner's store, serving as the store producer for the fragment-scoped view
 * model lazy.
 */
package ru.zalrora.mmbbase.common.queue.controller;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FragmentViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

  final Function0 ownerProducer;

  public FragmentViewModelStoreProvider(Function0 ownerProducer) {
    super(0);
    this.ownerProducer = ownerProducer;
  }

  @Override
  @NotNull
  public final ViewModelStore invoke() {
    // The producer's result is cast, so it must return a ViewModelStoreOwner or a
    // ClassCastException is thrown.
    ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
    return viewModelStore;
  }
}
