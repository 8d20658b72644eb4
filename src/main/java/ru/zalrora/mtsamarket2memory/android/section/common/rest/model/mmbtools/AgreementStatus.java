package ru.zalrora.mtsamarket2memory.android.section.common.rest.model.mmbtools;

/**
 * Whether the public offer has been accepted: {"status": true|false}.
 */
public class AgreementStatus {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
