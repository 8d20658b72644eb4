package ru.zalrora.mmbbase.common.rest.model.files.publink;

import ru.zalrora.mmbbase.common.rest.model.response.Status;

/**
 * The public link of a file, under the "url" key.
 */
public class CreateLinkResponse extends Status {

    private String url;

    public String getUrl() {
        return url;
    }
}
