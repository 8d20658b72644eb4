/*
 * Gson target for a Status reply that returns one UserFile under the file key.
 */
package ru.zalrora.mmbbase.common.rest.model.files.upload;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class AddFileResponse extends Status {

    private UserFile file;

    public UserFile getFile() {
        return file;
    }

    public void setFile(UserFile file) {
        this.file = file;
    }

}
