package ru.zalrora.mmbbase.core.api.holder;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;

/**
 * Endpoint addresses of the storage service, held by ApiRegistry. The path getters return paths
 * that Retrofit resolves against its base URL; the file URLs are complete, for loaders and players
 * outside Retrofit.
 */
public interface ApiUrlProvider {

    String buildFileUrl(long id, boolean preview, String src);

    String getFileUrl(UserFile file, boolean converted);

    String getFileGetPath();

    String getFileListPath();

    String getSimpleFileListPath();

    String getAudioFileListPath();

    String getDvrFileListPath();

    String getFileCountPath();

    String getFileAddPath();

    String getFileUploadPath();

    String getFileMovePath();

    String getFileDeletePath();

    String getAlbumsPath();

    String getHistoryPath();

    String getFolderListPath();

    String getFolderAddPath();

    String getFolderRenamePath();

    String getFolderMovePath();

    String getFolderDeletePath();

    String getPublinkGetPath();

    String getPublinkDeletePath();

    String getTrashListPath();

    String getTrashFolderContainsPath();

    String getTrashFileRestorePath();

    String getTrashFileDeletePath();

    String getTrashFolderRestorePath();

    String getTrashFolderDeletePath();

    String getSharedListPath();

    String getSharedOpenPath();

    String getSharedClosePath();

    String getSharedUserAddPath();

    String getSharedFriendsPath();

    String getUserInfoPath();

    String getTariffListPath();

    String getPublicTariffListPath();

    String getTariffSetPath();
}
