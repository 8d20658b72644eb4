/*
 * Ready-made menu controller with no view model that finds its RecyclerView by the rv id inside
 * the given view.
 */
package ru.zalrora.lib.base.contentlist.menuitem.dialog.simple;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.zalrora.lib.base.R;
import ru.zalrora.lib.base.contentlist.menuitem.MenuItemContentController;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;

public class SimpleMenuItemController extends MenuItemContentController<ContentListViewModel> {
    @Nullable
    @Override
    public ContentListViewModel createViewModel() {
        return null;
    }

    @Override
    public RecyclerView createRecyclerView(View v) {
        // findViewById returns null when the view has no child with this id.
        return v.findViewById(R.id.rv);
    }
}
