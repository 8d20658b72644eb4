package ru.zalrora.mmbbase.common.rest.model.files.upload;

import ru.zalrora.mmbbase.common.rest.model.response.Status;

/**
 * Id of the uploaded content, to be named later in file/add. The upload session itself comes back
 * in the Set-Cookie header, not in this body.
 */
public class UploadFileResponse extends Status {

    private String id;

    public String getId() {
        return id;
    }
}
