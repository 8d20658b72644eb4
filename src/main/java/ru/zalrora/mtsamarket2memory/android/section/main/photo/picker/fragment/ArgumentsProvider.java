/*
 * Supplies a fragment's arguments Bundle as a Kotlin no-argument function, which
 * PickFolderFragment's NavArgsLazy uses to parse arguments on demand; it throws
 * IllegalStateException when the fragment has no arguments.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.picker.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
   final Fragment fragment;

   public ArgumentsProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Bundle invoke() {
      Bundle arguments = this.fragment.getArguments();
      if (arguments != null) {
         return arguments;
      } else {
         throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
      }
   }
}
