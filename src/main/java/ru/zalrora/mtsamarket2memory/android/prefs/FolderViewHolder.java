/*
 * WaitView subclass that, after either superclass constructor, looks up R.id.title_view in the
 * given view; titleView stays null if the layout lacks that id.
 */
package ru.zalrora.mtsamarket2memory.android.prefs;

import android.view.View;
import android.widget.TextView;

import ru.zalrora.lib.base.waitview.WaitView;
import ru.zalrora.mtsamarket2memory.android.R;

public class FolderViewHolder extends WaitView {

    private TextView titleView;

    public FolderViewHolder(View view) {
        super(view);
        bindViews(view);
    }

    public FolderViewHolder(View view, int margin) {
        super(view, margin);
        bindViews(view);
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.title_view);
    }

}
