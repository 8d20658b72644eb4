package ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.listener;

/**
 * Told by the passcode view how an entry ended. The view has already cleared the typed digits
 * when either method runs, so a listener may swap the authenticator for the next entry.
 */
public interface PinAuthenticationListener {

    void onAuthenticationSuccessful();

    void onAuthenticationFailed();
}
