package ru.zalrora.mmbbase.shared.folder.model;

import androidx.lifecycle.ViewModel;

/**
 * The folder the file screens of one activity show. FilesFragment keeps it on the activity, so
 * it follows the folder opened last.
 */
public class FolderStateViewModel extends ViewModel {

    /**
     * 0 is the root folder.
     */
    private long parentId;

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
}
