/*
 * Top-level history reply: a date string plus nested HistoryFiles and HistoryFolders objects. Most
 * getters reach through those nested objects so callers can fetch one list directly; for example,
 * getCreatedFiles returns files.getCreatedFiles().
 */
package ru.zalrora.mmbbase.common.rest.model.files.history;

import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class HistoryResponse extends Status {

    private String date;

    /**
     * The pass-through getters dereference files and folders without a check, so each throws
     * NullPointerException when the matching object was never set or parsed.
     */
    private HistoryFiles files;
    private HistoryFolders folders;

    public List<UserFile> getCreatedFiles() {
        return files.getCreatedFiles();
    }

    public List<UserFolder> getCreatedFolders() {
        return folders.getCreatedFolders();
    }

    public String getDate() {
        return date;
    }

    public List<UserFile> getDeletedFiles() {
        return files.getDeletedFiles();
    }

    public List<UserFolder> getDeletedFolders() {
        return folders.getDeletedFolders();
    }

    public HistoryFiles getFiles() {
        return files;
    }

    public HistoryFolders getFolders() {
        return folders;
    }

    /**
     * Counts file lists only; the folder lists play no part in the result.
     */
    public int getMaxSize() {
        return files.getMaxSize();
    }

    public List<UserFile> getModifiedFiles() {
        return files.getModifiedFiles();
    }

    public List<UserFolder> getModifiedFolders() {
        return folders.getModifiedFolders();
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFiles(HistoryFiles files) {
        this.files = files;
    }

    public void setFolders(HistoryFolders folders) {
        this.folders = folders;
    }

}
