/*
 * A zero-argument Kotlin function object that returns the given activity's ViewModelStore on each
 * call; UploadFileSelector uses it as the store producer for the activity-scoped ViewModelLazy.
 */
package ru.zalrora.mmbbase.common.queue.controller;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

  final ComponentActivity activity;

  public ActivityViewModelStoreProvider(ComponentActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  @NotNull
  public final ViewModelStore invoke() {
    ViewModelStore viewModelStore = this.activity.getViewModelStore();
    // Throws if the store is null, so the lazy never receives a null store; the string only feeds
    // the exception message.
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
    return viewModelStore;
  }
}
