/*
 * Gson target for a Status reply listing a user's folders together with the user's id and a create
 * date; postSetup pushes those two top-level values down into each folder.
 */
package ru.zalrora.mmbbase.common.rest.model.files;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.zalrora.lib.base.util.gson.postsetup.PostSetup;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public class UserFoldersResponse extends Status {

    @SerializedName("create_date")
    private String createDate;

    private List<UserFolder> folders;

    @SerializedName("user_id")
    private Integer userId;

    /**
     * Copies only when userId, createDate and folders are all non-null; with userId 7 and folders
     * [a, null, b], a and b get 7 and the date, and the null entry is skipped. No code in this
     * class calls it, and the setters below never rerun it, so a later setUserId leaves the
     * folders unchanged.
     */
    @PostSetup
    private void postSetup() {
        if (userId != null && createDate != null && folders != null) {
            for (UserFolder folder : folders) {
                if (folder != null) {
                    folder.setUserCreateDate(createDate);
                    folder.setUserId(userId);
                }
            }
        }
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<UserFolder> getFolders() {
        return folders;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFolders(List<UserFolder> folders) {
        this.folders = folders;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
