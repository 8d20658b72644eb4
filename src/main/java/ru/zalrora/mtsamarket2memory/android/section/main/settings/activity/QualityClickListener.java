/*
 * Opens the quality list of the activity's supported sizes, passing a QualityPickListener that
 * reads this listener's activity and list back.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.activity;

import android.view.View;

import java.util.List;

class QualityClickListener implements View.OnClickListener {
    final DVRSettingsActivity activity;
    final List list;

    QualityClickListener(DVRSettingsActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        activity.showQualityDialog(list,new QualityPickListener(QualityClickListener.this));
    }
}
