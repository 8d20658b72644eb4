/*
 * Gson target for a Status reply that lists albums: the JSON array under "albums" fills files, and
 * "p_folder_id" fills pFolderId.
 */
package ru.zalrora.mmbbase.common.rest.model.files;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.zalrora.mmbbase.common.realm.model.file.Album;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class AlbumFilesResponse extends Status {

    /**
     * The field name and the JSON key differ, so only the annotation decides which key is read;
     * editing it changes what gets parsed.
     */
    @SerializedName("albums")
    private List<Album> files;

    @SerializedName("p_folder_id")
    private int pFolderId;

    public List<Album> getFiles() {
        return files;
    }

    public int getpFolderId() {
        return pFolderId;
    }

    public void setFiles(List<Album> files) {
        this.files = files;
    }

    public void setpFolderId(int pFolderId) {
        this.pFolderId = pFolderId;
    }

}
