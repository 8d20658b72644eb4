package ru.zalrora.mtsamarket2memory.android;

/**
 * The graph-wide actions: action_deprecated_dialog_fragment (DeprecatedDialogAction) from
 * DeprecatedDialogFragmentDirections and action_authTariff_fragment (ActionAuthTariff) from
 * AuthTariffFragmentDirections, reached through this class by inheritance.
 */
public class NavGraphDirections extends DeprecatedDialogFragmentDirections {
}
