package ru.zalrora.mmbbase.common.rest.model.files;

import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

/**
 * One page of a file listing, under the "files" key; null when the key is absent.
 */
public class UserFilesResponse extends Status {

    private List<UserFile> files;

    public List<UserFile> getFiles() {
        return files;
    }
}
