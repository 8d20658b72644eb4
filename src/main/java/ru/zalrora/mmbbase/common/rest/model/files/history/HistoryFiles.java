/*
 * Groups the created, deleted and modified files of a history reply, each list read from its own
 * snake_case key, and reports the size of the largest of the three.
 */
package ru.zalrora.mmbbase.common.rest.model.files.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;

public class HistoryFiles {

    @SerializedName("created_files")
    private List<UserFile> createdFiles;

    @SerializedName("deleted_files")
    private List<UserFile> deletedFiles;

    @SerializedName("modified_files")
    private List<UserFile> modifiedFiles;

    public List<UserFile> getCreatedFiles() {
        return createdFiles;
    }

    public List<UserFile> getDeletedFiles() {
        return deletedFiles;
    }

    /**
     * Returns the largest single list size, not the total, counting a null list as 0: created 3,
     * modified null and deleted 5 give max(max(3, 0), 5) = 5, and all three null give 0.
     */
    public int getMaxSize() {
        return Math.max(
                Math.max(createdFiles != null ? createdFiles.size() : 0, modifiedFiles != null ? modifiedFiles.size() : 0),
                deletedFiles != null ? deletedFiles.size() : 0);
    }

    public List<UserFile> getModifiedFiles() {
        return modifiedFiles;
    }

    public void setCreatedFiles(List<UserFile> createdFiles) {
        this.createdFiles = createdFiles;
    }

    public void setDeletedFiles(List<UserFile> deletedFiles) {
        this.deletedFiles = deletedFiles;
    }

    public void setModifiedFiles(List<UserFile> modifiedFiles) {
        this.modifiedFiles = modifiedFiles;
    }


}
