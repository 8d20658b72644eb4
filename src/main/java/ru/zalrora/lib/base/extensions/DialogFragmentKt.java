package ru.zalrora.lib.base.extensions;

import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Расширение, устанавливающее окну заданного фрагмента полную ширину и высоту.
 */

public final class DialogFragmentKt {

    public static final void setFullWidth(DialogFragment dialogFragment) {
        // requireDialog() throws if the dialog has not been created yet, so call this once it
        // exists.
        Window window = dialogFragment.requireDialog().getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT for both width and height.
            window.setLayout(-1, -1);
        }
    }
}
