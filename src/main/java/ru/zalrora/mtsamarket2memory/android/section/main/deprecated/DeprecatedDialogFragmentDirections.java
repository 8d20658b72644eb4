/*
 * Exposes the graph's deprecation-dialog action; callers set the first flag on the returned action
 * before navigating.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import androidx.annotation.NonNull;

import ru.zalrora.mtsamarket2memory.android.NavGraphDirections;

public class DeprecatedDialogFragmentDirections {
  @NonNull
  public static NavGraphDirections.DeprecatedDialogAction deprecatedDialogAction() {
    return NavGraphDirections.actionDeprecatedDialogFragment();
  }
}
