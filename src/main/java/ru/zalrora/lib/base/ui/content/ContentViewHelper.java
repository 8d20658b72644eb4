/*
 * Content state helper that shows or hides one given placeholder view and logs each change. A null
 * view only produces the log line. Adapter changes are tracked by the superclass.
 */
package ru.zalrora.lib.base.ui.content;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

public class ContentViewHelper extends ContentStateHelper {

    private View view;

    public ContentViewHelper(final Context context,
                             final Collection items,
                             final RecyclerView.Adapter adapter,
                             final View view) {
        super(context, items, adapter);
        this.view = view;
    }

    @Override
    public void setVisibility(int visibility) {
        Log.d("ContentViewHelper", "setVisibility " + visibility);
        if (view != null) view.setVisibility(visibility);
    }
}
