/*
 * Gson target for a Status reply holding one UserFolder under the folder key; folder stays null if
 * that key is absent.
 */
package ru.zalrora.mmbbase.common.rest.model.files;

import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class UserFolderResponse extends Status {

    private UserFolder folder;

    public UserFolder getFolder() {
        return folder;
    }

    public void setFolder(UserFolder folder) {
        this.folder = folder;
    }

}
