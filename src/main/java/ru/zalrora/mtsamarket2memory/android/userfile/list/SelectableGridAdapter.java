package ru.zalrora.mtsamarket2memory.android.userfile.list;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.util.Set;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.ui.base.contentlist.viewmodel.SelectableContentListViewModel;
import ru.zalrora.mtsamarket2memory.android.R;

/**
 * Grid of files that is always selectable: a tap toggles the item. The selected ids are kept in the
 * list's view model, so they outlive this adapter and its view.
 */
public class SelectableGridAdapter extends UserFileAdapter {

    private final Set<Long> selection;

    /**
     * @param lifecycleOwner the list's owner; the data comes in through updateData, so it is not
     *                       observed here.
     * @param root           the view holding the list; the grid needs nothing from it.
     */
    public SelectableGridAdapter(Context context, LifecycleOwner lifecycleOwner, SelectableContentListViewModel viewModel, View root) {
        super(context, null, true, true, R.layout.userfile_grid_item_layout);
        this.selection = viewModel.getSelection();
        setSelectionMode(true);
        addOnItemClickListener((view, item, position) -> toggleSelection(position));
    }

    @Override
    public boolean isSelected(UserFile item) {
        return selection.contains(getIdOf(item));
    }

    @Override
    public void setItemSelected(UserFile item, boolean value) {
        super.setItemSelected(item, value);
        if (isSelectable(item)) {
            if (value) {
                selection.add(getIdOf(item));
            } else {
                selection.remove(getIdOf(item));
            }
        }
    }
}
