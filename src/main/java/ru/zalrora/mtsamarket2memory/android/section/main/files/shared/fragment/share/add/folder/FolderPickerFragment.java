/*
 * Adapter for the files list that narrows picking to folders. Its item total is the size of the
 * section found at index 0, and only UserFolder objects report as selectable.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.add.folder;

import android.content.Context;

import io.realm.RealmObject;

import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.adapter.FilesContentAdapter;

public class FolderPickerFragment extends FilesContentAdapter {
    public FolderPickerFragment(Context context, int contentLayoutId, int emptyLayoutId) {
        super(context, contentLayoutId, emptyLayoutId);
    }

    @Override
    public int getItemTotal() {
        // only the first section (folders) counts as selectable
        return getSectionCount(findSectionByIndex(0));
    }

    @Override
    public boolean isSelectable(RealmObject object) {
        // instanceof is false for null, so a null object is never selectable.
        return object instanceof UserFolder;
    }
}
