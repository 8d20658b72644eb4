/*
 * Runs one MediaScanner pass in the task's background step and discards the scan's boolean result.
 */
package ru.zalrora.mmbbase.core.scan;

import android.content.Context;

import ru.zalrora.lib.base.task2.DialogTask;

public class ScanTask extends DialogTask<Void, Void, Void> {

    public ScanTask(Context context) {
        super(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        MediaScanner scanner = new MediaScanner();
        scanner.scanAll(getContext());
        return null;
    }
}
