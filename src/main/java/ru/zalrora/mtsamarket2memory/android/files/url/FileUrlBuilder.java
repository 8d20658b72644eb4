/*
 * Supplies the relative REST paths for the storage endpoints and builds absolute URLs for fetching
 * a file's content. The path getters return fixed strings, most under /mmb_new/v2 and the tariff
 * ones under /mmbtools_new. The two URL builders share buildFileUri, which joins the server
 * address from ServerUrl with the file/get path and adds id and udid query parameters. getFileUrl
 * can then ask for the converted version, and buildFileUrl can ask for the preview.
 */
package ru.zalrora.mtsamarket2memory.android.files.url;

import android.net.Uri;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.core.api.holder.ApiUrlProvider;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.ServerUrl;
import ru.zalrora.mtsamarket2memory.android.ui.auth.SecurityCodes;

public class FileUrlBuilder implements ApiUrlProvider {

    // the udid is derived from the file's src when there is one, otherwise the stored value is used
    private Uri.Builder buildFileUri(long id, String src) {
        // Uri.Builder percent-encodes the appended values. With id 42 and a null src, the result
        // ends in /mmb_new/v2/file/get?id=42&udid= followed by the stored username.
        return Uri.parse(ServerUrl.get("https://cloud-storage.example:443") + "/mmb_new/v2/file/get")
                .buildUpon()
                .appendQueryParameter("id", String.valueOf(id))
                .appendQueryParameter("udid", src != null ? SecurityCodes.getUniqueId(src) : AutoCopyPreferences.getUsername());
    }

    @Override
    public String getPublinkDeletePath() {
        return "/mmb_new/v2/publink/delete";
    }

    @Override
    public String getDvrFileListPath() {
        return "/mmb_new/v2/file/dvr/list";
    }

    @Override
    public String getSharedFriendsPath() {
        return "/mmb_new/v2/shared/friends";
    }

    @Override
    public String getFileCountPath() {
        return "/mmb_new/v2/file/count";
    }

    @Override
    public String getUserInfoPath() {
        return "/mmb_new/v2/user/info";
    }

    @Override
    public String getAudioFileListPath() {
        return "/mmb_new/v2/file/audio/list";
    }

    @Override
    public String getTrashListPath() {
        return "/mmb_new/v2/trash/list";
    }

    @Override
    public String getTariffListPath() {
        return "/mmbtools_new/tariff/list";
    }

    @Override
    public String getSimpleFileListPath() {
        return "/mmb_new/v2/file/simple/list";
    }

    @Override
    public String getHistoryPath() {
        return "/mmb_new/v2/history";
    }

    @Override
    public String getFolderRenamePath() {
        return "/mmb_new/v2/folder/rename";
    }

    @Override
    public String getSharedUserAddPath() {
        return "/mmb_new/v2/shared/user/add";
    }

    @Override
    public String getTrashFolderContainsPath() {
        return "/mmb_new/v2/trash/folder/contains";
    }

    @Override
    public String getFileListPath() {
        return "/mmb_new/v2/file/list";
    }

    @Override
    public String getTrashFolderRestorePath() {
        return "/mmb_new/v2/trash/folder/restore";
    }

    @Override
    public String getAlbumsPath() {
        return "/mmb_new/v2/file/albums";
    }

    @Override
    public String getFileUrl(UserFile file, boolean converted) {
        // Returns null for a null or invalid file. Otherwise the URL carries the file's id and a
        // udid taken from its src.
        if (file != null && file.isValid()) {
            Uri.Builder builder = buildFileUri(file.getId(), file.getSrc());
            // The converted variant is added only when converted is true and the status equals
            // READY, ignoring case. Any other status, null included, gives the plain URL even when
            // converted is true.
            if (converted && "READY".equalsIgnoreCase(file.getConvertStatus())) {
                builder.appendQueryParameter("type", "converted");
            }
            return builder.toString();
        }
        return null;
    }

    @Override
    public String getFileGetPath() {
        // The same path is written into buildFileUri, and the two must stay equal so downloads and
        // built URLs reach the same endpoint.
        return "/mmb_new/v2/file/get";
    }

    @Override
    public String getSharedClosePath() {
        return "/mmb_new/v2/shared/close";
    }

    @Override
    public String getFolderListPath() {
        return "/mmb_new/v2/folder/list";
    }

    @Override
    public String getTrashFileDeletePath() {
        return "/mmb_new/v2/trash/file/delete";
    }

    @Override
    public String getFileMovePath() {
        return "/mmb_new/v2/file/move";
    }

    @Override
    public String buildFileUrl(long id, boolean preview, String src) {
        // Unlike getFileUrl, this makes no validity check and adds type=preview. For example, id
        // 42 with preview true ends in file/get?id=42&udid=…&type=preview.
        Uri.Builder builder = buildFileUri(id, src);
        if (preview) {
            builder.appendQueryParameter("type", "preview");
        }

        return builder.toString();
    }

    @Override
    public String getTrashFileRestorePath() {
        return "/mmb_new/v2/trash/file/restore";
    }

    @Override
    public String getTrashFolderDeletePath() {
        return "/mmb_new/v2/trash/folder/delete";
    }

    @Override
    public String getFolderDeletePath() {
        return "/mmb_new/v2/folder/delete";
    }

    @Override
    public String getFolderMovePath() {
        return "/mmb_new/v2/folder/move";
    }

    @Override
    public String getFolderAddPath() {
        return "/mmb_new/v2/folder/add";
    }

    @Override
    public String getSharedListPath() {
        return "/mmb_new/v2/shared/list";
    }

    @Override
    public String getTariffSetPath() {
        return "/mmbtools_new/tariff/set";
    }

    @Override
    public String getFileDeletePath() {
        return "/mmb_new/v2/file/delete";
    }

    @Override
    public String getPublicTariffListPath() {
        return "/mmbtools_new/public/tariff/list";
    }

    @Override
    public String getFileAddPath() {
        return "/mmb_new/v2/file/add";
    }

    @Override
    public String getFileUploadPath() {
        // Both upload calls in FilesServiceImpl send to this one path.
        return "/mmb_new/v2/file/solid/upload";
    }

    @Override
    public String getPublinkGetPath() {
        return "/mmb_new/v2/publink/get";
    }

    @Override
    public String getSharedOpenPath() {
        return "/mmb_new/v2/shared/open";
    }
}
