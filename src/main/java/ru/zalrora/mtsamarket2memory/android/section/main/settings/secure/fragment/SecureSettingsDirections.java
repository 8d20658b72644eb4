/*
 * Supplies the navigation actions that the secure settings list fires. Each static factory wraps
 * one destination id in an ActionOnlyNavDirections, so none of these navigations passes arguments.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.secure.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.zalrora.mtsamarket2memory.android.R;

public class SecureSettingsDirections {
	@NonNull
	public static NavDirections createSecureSettingsAction() {
		return new ActionOnlyNavDirections(R.id.action_create_secure_settings);
	}

	@NonNull
	public static NavDirections createSecondAction() {
		return new ActionOnlyNavDirections(R.id.second);
	}

	@NonNull
	public static NavDirections createThirdAction() {
		return new ActionOnlyNavDirections(R.id.third);
	}
}
