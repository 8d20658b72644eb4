/*
 * Gson target for a Status reply with two lists: UserFile entries under "shared_file_list" and
 * SharedParent entries under "shared_folder_list".
 */
package ru.zalrora.mmbbase.common.rest.model.files.shared;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.shared.SharedParent;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class SharedResponse extends Status {

    @SerializedName("shared_file_list")
    private List<UserFile> sharedFiles;

    /**
     * Folders are typed as SharedParent rather than UserFolder, while the file list reuses the
     * ordinary UserFile type.
     */
    @SerializedName("shared_folder_list")
    private List<SharedParent> sharedFolders;

    public List<UserFile> getSharedFiles() {
        return sharedFiles;
    }

    public List<SharedParent> getSharedFolders() {
        return sharedFolders;
    }

    public void setSharedFiles(List<UserFile> sharedFiles) {
        this.sharedFiles = sharedFiles;
    }

    public void setSharedFolders(List<SharedParent> sharedFolders) {
        this.sharedFolders = sharedFolders;
    }

}
