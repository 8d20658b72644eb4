/*
 * Groups the created, deleted and modified folders of a history reply, each list read from its own
 * snake_case key; unlike HistoryFiles, it has no size helper.
 */
package ru.zalrora.mmbbase.common.rest.model.files.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;

public class HistoryFolders {

    /**
     * Any of the three lists stays null when its key is missing from the reply, so callers must
     * check for null before iterating.
     */
    @SerializedName("created_folders")
    private List<UserFolder> createdFolders;

    @SerializedName("deleted_folders")
    private List<UserFolder> deletedFolders;

    @SerializedName("modified_folders")
    private List<UserFolder> modifiedFolders;

    public List<UserFolder> getCreatedFolders() {
        return createdFolders;
    }

    public List<UserFolder> getDeletedFolders() {
        return deletedFolders;
    }

    public List<UserFolder> getModifiedFolders() {
        return modifiedFolders;
    }

    public void setCreatedFolders(List<UserFolder> createdFolders) {
        this.createdFolders = createdFolders;
    }

    public void setDeletedFolders(List<UserFolder> deletedFolders) {
        this.deletedFolders = deletedFolders;
    }

    public void setModifiedFolders(List<UserFolder> modifiedFolders) {
        this.modifiedFolders = modifiedFolders;
    }


}
