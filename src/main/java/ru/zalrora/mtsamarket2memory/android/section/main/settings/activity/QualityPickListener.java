/*
 * Handles a pick in the quality list: it stores the chosen size string in the activity and in
 * preferences, shows it, recomputes the record count from the new cost per recording, then closes
 * the dialog.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.activity;

import android.content.DialogInterface;

class QualityPickListener implements DialogInterface.OnClickListener {
    final QualityClickListener clickListener;

    QualityPickListener(QualityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.activity.selectedQuality = (String) clickListener.list.get(which);
        clickListener.activity.qualityText.setText(clickListener.activity.selectedQuality);
        clickListener.activity.prefs.edit().putString("camera_recorder_key_quality",clickListener.activity.selectedQuality).apply();
        clickListener.activity.updateRecordCount();
        dialog.dismiss();
    }
}
