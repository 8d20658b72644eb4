/*
 * A zero-argument Kotlin function object that always returns the same Fragment; UploadFileSelector
 * wraps it in FragmentViewModelStoreProvider as the owner producer.
 */
package ru.zalrora.mmbbase.common.queue.controller;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

  final Fragment fragment;

  public FragmentProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  @NotNull
  public final Fragment invoke() {
    return this.fragment;
  }
}
