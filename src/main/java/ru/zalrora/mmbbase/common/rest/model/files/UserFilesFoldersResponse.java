/*
 * Gson target for a Status reply that carries both a file list and a folder list, each read from a
 * key equal to its field name under Gson's default naming.
 */
package ru.zalrora.mmbbase.common.rest.model.files;

import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class UserFilesFoldersResponse extends Status {

    /**
     * Stays null when the reply has no files key, and likewise folders without a folders key.
     */
    private List<UserFile> files;

    private List<UserFolder> folders;

    public List<UserFile> getFiles() {
        return files;
    }

    public List<UserFolder> getFolders() {
        return folders;
    }

    public void setFiles(List<UserFile> files) {
        this.files = files;
    }

    public void setFolders(List<UserFolder> folders) {
        this.folders = folders;
    }

}
