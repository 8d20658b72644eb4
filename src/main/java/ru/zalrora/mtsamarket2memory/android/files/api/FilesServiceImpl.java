package ru.zalrora.mtsamarket2memory.android.files.api;

import c.a.k;

import e.d0;
import e.f0;

import h.b0.i_2;
import h.d_2;
import h.t;

import java.util.List;
import java.util.Map;

import ru.zalrora.mmbbase.common.realm.model.file.FileCount;
import ru.zalrora.mmbbase.common.rest.model.files.AlbumFilesResponse;
import ru.zalrora.mmbbase.common.rest.model.files.UserFilesFoldersResponse;
import ru.zalrora.mmbbase.common.rest.model.files.UserFilesResponse;
import ru.zalrora.mmbbase.common.rest.model.files.UserFolderResponse;
import ru.zalrora.mmbbase.common.rest.model.files.UserFoldersResponse;
import ru.zalrora.mmbbase.common.rest.model.files.history.HistoryResponse;
import ru.zalrora.mmbbase.common.rest.model.files.publink.CreateLinkResponse;
import ru.zalrora.mmbbase.common.rest.model.files.upload.AddFileResponse;
import ru.zalrora.mmbbase.common.rest.model.files.upload.UploadFileResponse;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mmbbase.api.holder.ApiRegistry;

/**
 * Each method looks up its endpoint path from ApiRegistry on every call rather than caching it,
 * then hands it to FilesApi with the arguments unchanged.
 */
public class FilesServiceImpl implements ru.zalrora.mmbbase.core.api.service.file.FilesService {

    private FilesApi api;

    /**
     * api must not be null; no method checks it.
     */
    public FilesServiceImpl(FilesApi api) {
        this.api = api;
    }

    /**
     * Builds the FilesApi through ServiceRegistryApi. Callers can supply their own through the
     * constructor instead.
     */
    public static FilesServiceImpl create() {
        return new FilesServiceImpl(ServiceRegistryApi.createService(FilesApi.class));
    }

    @Override
    public k<t<UserFilesFoldersResponse>> getFoldersTree(Long folderId) {
        return api.getTrashFolderContents(ApiRegistry.getInstance().getTrashFolderContainsPath(), folderId);
    }

    @Override
    public k<t<Status>> deleteFiles(List<Long> fileIds) {
        return api.restoreTrashFiles(ApiRegistry.getInstance().getTrashFileRestorePath(), fileIds);
    }

    @Override
    public d_2<UserFilesResponse> getFilesSorted(int limit, int offset, String sortField) {
        // Sorted listing uses the simple file list path, not the folder-scoped one used by
        // getFolderFiles.
        return api.listFilesSorted(ApiRegistry.getInstance().getSimpleFileListPath(), limit, offset, sortField);
    }

    @Override
    public k<t<Status>> deleteItems(List<Long> ids) {
        return api.deleteTrashFiles(ApiRegistry.getInstance().getTrashFileDeletePath(), ids);
    }

    @Override
    public d_2<UploadFileResponse> uploadFile(@i_2("Cookie") String token, d0 file) {
        // token is passed as the cookie argument. uploadRaw hits the same path without one.
        return api.uploadFileWithCookie(ApiRegistry.getInstance().getFileUploadPath(), token, file);
    }

    @Override
    public d_2<UserFilesResponse> getFiles(int limit, int offset) {
        return api.listAudioFiles(ApiRegistry.getInstance().getAudioFileListPath(), limit, offset);
    }

    @Override
    public k<t<Status>> moveItems(Long folderId, List<Long> ids) {
        return api.moveFolders(ApiRegistry.getInstance().getFolderMovePath(), folderId, ids);
    }

    @Override
    public k<t<UserFilesFoldersResponse>> getFolderTree() {
        return api.listTrash(ApiRegistry.getInstance().getTrashListPath());
    }

    @Override
    public d_2<HistoryResponse> getHistory(String date, int limit, int offset, String... actions) {
        // With no actions, the varargs array is empty rather than null.
        return api.getHistory(ApiRegistry.getInstance().getHistoryPath(), date, limit, offset, actions);
    }

    @Override
    public d_2<UserFilesResponse> getFilesPage(int limit, int offset) {
        return api.listDvrFiles(ApiRegistry.getInstance().getDvrFileListPath(), limit, offset);
    }

    @Override
    public d_2<FileCount> getFileCount() {
        return api.getFileCount(ApiRegistry.getInstance().getFileCountPath());
    }

    @Override
    public d_2<Status> removeFiles(List<Long> ids) {
        // Deletes through the plain file delete path, not a trash path.
        return api.deleteFiles(ApiRegistry.getInstance().getFileDeletePath(), ids);
    }

    @Override
    public d_2<UserFilesResponse> getFolderFiles(int limit, int offset, long folderId) {
        // folderId is a primitive long, so a folder must always be given.
        return api.listFiles(ApiRegistry.getInstance().getFileListPath(), limit, offset, folderId);
    }

    @Override
    public d_2<Status> deleteFile(Long fileId) {
        return api.deletePublicLink(ApiRegistry.getInstance().getPublinkDeletePath(), fileId);
    }

    @Override
    public d_2<UserFoldersResponse> getSubfolders(Long folderId) {
        return api.listFolders(ApiRegistry.getInstance().getFolderListPath(), folderId);
    }

    @Override
    public k<t<Status>> moveFiles(Long folderId, List<Long> ids) {
        // The destination folder id comes first, then the ids of the files to move.
        return api.moveFiles(ApiRegistry.getInstance().getFileMovePath(), folderId, ids);
    }

    @Override
    public k<t<Status>> deleteFolders(List<Long> ids) {
        return api.deleteTrashFolders(ApiRegistry.getInstance().getTrashFolderDeletePath(), ids);
    }

    @Override
    public d_2<AddFileResponse> addFile(@i_2("Cookie") String token, Map<String, Object> params) {
        // params is passed on unchanged, so its keys are the request fields.
        return api.addFile(ApiRegistry.getInstance().getFileAddPath(), token, params);
    }

    @Override
    public d_2<AlbumFilesResponse> getAlbumFiles() {
        return api.getAlbums(ApiRegistry.getInstance().getAlbumsPath());
    }

    @Override
    public d_2<UserFolderResponse> createFolder(Long folderId, String name) {
        // folderId is sent as the parent of the new folder.
        return api.createFolder(ApiRegistry.getInstance().getFolderAddPath(), folderId, name);
    }

    @Override
    public d_2<UploadFileResponse> uploadRaw(d0 file) {
        // Same upload path as uploadFile, sent without a cookie.
        return api.uploadFile(ApiRegistry.getInstance().getFileUploadPath(), file);
    }

    @Override
    public d_2<f0> downloadFile(Long fileId) {
        // fileId is sent as the "id" query value.
        return api.getFile(ApiRegistry.getInstance().getFileGetPath(), fileId);
    }

    @Override
    public d_2<CreateLinkResponse> createPublicLink(Long fileId) {
        // fileId is sent under "id".
        return api.getPublicLink(ApiRegistry.getInstance().getPublinkGetPath(), fileId);
    }

    @Override
    public d_2<Status> renameFile(Long fileId, String name) {
        return api.renameFolder(ApiRegistry.getInstance().getFolderRenamePath(), fileId, name);
    }

    @Override
    public k<t<Status>> removeFolders(List<Long> ids) {
        return api.restoreTrashFolders(ApiRegistry.getInstance().getTrashFolderRestorePath(), ids);
    }

    @Override
    public d_2<Status> removeFileIds(List<Long> ids) {
        return api.deleteFolders(ApiRegistry.getInstance().getFolderDeletePath(), ids);
    }
}
