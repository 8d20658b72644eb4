/*
 * Keeps a MaterialButtonToggleGroup from ending up with nothing checked. When an uncheck leaves no
 * checked button (-1), the same button is checked again.
 */
package ru.zalrora.lib.base.toggle;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Колбэк для сброса анчека в тоглгруппе
 */
public class ToggleUncheckListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (!isChecked) {
            if (group.getCheckedButtonId() == -1) {
                group.check(checkedId);
            }
        }
    }
}
