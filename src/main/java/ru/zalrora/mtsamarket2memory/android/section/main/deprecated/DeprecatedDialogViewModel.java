/*
 * Holds a one-shot dismiss event that the deprecation dialog posts true to; kept in the activity
 * store so it survives the dialog.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.deprecated;

import androidx.lifecycle.ViewModel;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;

public final class DeprecatedDialogViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> dismissEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Boolean> getDismissEvent() {
        return dismissEvent;
    }
}
