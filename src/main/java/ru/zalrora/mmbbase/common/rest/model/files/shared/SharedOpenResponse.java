/*
 * Gson target for a Status reply whose "folders" key holds a list of SharedParent entries; the
 * list stays null when the key is absent.
 */
package ru.zalrora.mmbbase.common.rest.model.files.shared;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.shared.SharedParent;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class SharedOpenResponse extends Status {

    @SerializedName("folders")
    private List<SharedParent> folders;

    public List<SharedParent> getFolders() {
        return folders;
    }

    public void setFolders(List<SharedParent> folders) {
        this.folders = folders;
    }

}
