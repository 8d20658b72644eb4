/*
 * Implements FilesService by forwarding each call to one FilesApi request, filling in the endpoint
 * path from the ApiRegistry singleton at call time. No method adds logic: arguments pass through
 * unchanged, and the Call or Observable comes back unexecuted, so sending, threading and error
 * handling stay with the caller. The ApiRegistry getter on each line names the server operation
 * that runs, so read that getter rather than the service method name when tracing a request.
 */
package ru.zalrora.mtsamarket2memory.android.files.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Header;
import retrofit2.Call;
import retrofit2.Response;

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
import ru.zalrora.mmbbase.rest.service.file.FilesService;
import ru.zalrora.mmbbase.api.holder.ApiRegistry;

public class FilesServiceImpl implements FilesService {

    /**
     * The only state, assigned once in the constructor and shared by every method.
     */
    private FilesApi api;

    /**
     * Takes any FilesApi, so a hand-made implementation can stand in for the Retrofit proxy.
     */
    public FilesServiceImpl(FilesApi api) {
        this.api = api;
    }

    /**
     * Builds the FilesApi proxy through ServiceRegistryApi.createService, and each call returns a
     * new FilesServiceImpl that wraps the instance it gets back.
     */
    public static FilesServiceImpl create() {
        return new FilesServiceImpl(ServiceRegistryApi.createService(FilesApi.class));
    }

    @Override
    public Observable<Response<UserFilesFoldersResponse>> getFoldersTree(Long folderId) {
        // The path is looked up on every call and not cached, here and in every other method, so a
        // change in the registry applies to the next request.
        return api.getTrashFolderContents(ApiRegistry.getInstance().getTrashFolderContainsPath(), folderId);
    }

    @Override
    public Observable<Response<Status>> deleteFilesByFileId(List<Long> fileIds) {
        // Sends fileIds to the trash file-restore endpoint as repeated file_id fields.
        return api.restoreTrashFiles(ApiRegistry.getInstance().getTrashFileRestorePath(), fileIds);
    }

    @Override
    public Call<UserFilesResponse> getFilesSorted(int limit, int offset, String sortField) {
        return api.listFilesSorted(ApiRegistry.getInstance().getSimpleFileListPath(), limit, offset, sortField);
    }

    @Override
    public Observable<Response<Status>> deleteItems(List<Long> ids) {
        // Posts ids to the trash file-delete endpoint as repeated id fields.
        return api.deleteTrashFiles(ApiRegistry.getInstance().getTrashFileDeletePath(), ids);
    }

    @Override
    public Call<UploadFileResponse> uploadFile(@Header("Cookie") String token, RequestBody file) {
        // token goes out as the raw Cookie header value. The @Header annotation here has no
        // effect, because Retrofit reads annotations only from the FilesApi interface.
        return api.uploadFileWithCookie(ApiRegistry.getInstance().getFileUploadPath(), token, file);
    }

    @Override
    public Call<UserFilesResponse> getFiles(int limit, int offset) {
        // Pages through the audio file-list endpoint with limit and offset.
        return api.listAudioFiles(ApiRegistry.getInstance().getAudioFileListPath(), limit, offset);
    }

    @Override
    public Observable<Response<Status>> moveItems(Long folderId, List<Long> ids) {
        // Sends ids to the folder-move endpoint, with folderId as the target folder_id.
        return api.moveFolders(ApiRegistry.getInstance().getFolderMovePath(), folderId, ids);
    }

    @Override
    public Observable<Response<UserFilesFoldersResponse>> getFolderTree() {
        // Fetches the trash listing from the trash-list endpoint.
        return api.listTrash(ApiRegistry.getInstance().getTrashListPath());
    }

    @Override
    public Call<HistoryResponse> getHistory(String date, int limit, int offset, String... actions) {
        // The actions varargs array is passed on whole, so each action becomes its own where
        // field.
        return api.getHistory(ApiRegistry.getInstance().getHistoryPath(), date, limit, offset, actions);
    }

    @Override
    public Call<UserFilesResponse> getFilesPage(int limit, int offset) {
        // Pages through the DVR file-list endpoint.
        return api.listDvrFiles(ApiRegistry.getInstance().getDvrFileListPath(), limit, offset);
    }

    @Override
    public Call<FileCount> getFileCount() {
        return api.getFileCount(ApiRegistry.getInstance().getFileCountPath());
    }

    @Override
    public Call<Status> removeFiles(List<Long> ids) {
        return api.deleteFiles(ApiRegistry.getInstance().getFileDeletePath(), ids);
    }

    @Override
    public Call<UserFilesResponse> getFolderFiles(int limit, int offset, long folderId) {
        return api.listFiles(ApiRegistry.getInstance().getFileListPath(), limit, offset, folderId);
    }

    @Override
    public Call<Status> deleteFile(Long fileId) {
        // Sends fileId to the public-link delete endpoint.
        return api.deletePublicLink(ApiRegistry.getInstance().getPublinkDeletePath(), fileId);
    }

    @Override
    public Call<UserFoldersResponse> getSubfolders(Long folderId) {
        return api.listFolders(ApiRegistry.getInstance().getFolderListPath(), folderId);
    }

    @Override
    public Observable<Response<Status>> moveFiles(Long folderId, List<Long> ids) {
        return api.moveFiles(ApiRegistry.getInstance().getFileMovePath(), folderId, ids);
    }

    @Override
    public Observable<Response<Status>> deleteFolders(List<Long> ids) {
        return api.deleteTrashFolders(ApiRegistry.getInstance().getTrashFolderDeletePath(), ids);
    }

    @Override
    public Call<AddFileResponse> addFile(@Header("Cookie") String token, Map<String, Object> params) {
        return api.addFile(ApiRegistry.getInstance().getFileAddPath(), token, params);
    }

    @Override
    public Call<AlbumFilesResponse> getAlbumFiles() {
        return api.getAlbums(ApiRegistry.getInstance().getAlbumsPath());
    }

    @Override
    public Call<UserFolderResponse> createFolder(Long folderId, String name) {
        // folderId is sent as the parent field of the new folder.
        return api.createFolder(ApiRegistry.getInstance().getFolderAddPath(), folderId, name);
    }

    @Override
    public Call<UploadFileResponse> uploadRaw(RequestBody file) {
        // Uses the same upload path as uploadFile, but the request carries no Cookie header.
        return api.uploadFile(ApiRegistry.getInstance().getFileUploadPath(), file);
    }

    @Override
    public Call<ResponseBody> downloadFile(Long fileId) {
        // The reply is the raw ResponseBody; see FilesApi.getFile.
        return api.getFile(ApiRegistry.getInstance().getFileGetPath(), fileId);
    }

    @Override
    public Call<CreateLinkResponse> createPublicLink(Long fileId) {
        return api.getPublicLink(ApiRegistry.getInstance().getPublinkGetPath(), fileId);
    }

    @Override
    public Call<Status> renameFile(Long fileId, String name) {
        // fileId is sent as the id field to the folder-rename endpoint.
        return api.renameFolder(ApiRegistry.getInstance().getFolderRenamePath(), fileId, name);
    }

    @Override
    public Observable<Response<Status>> removeFolders(List<Long> ids) {
        // Sends ids to the trash folder-restore endpoint as folder_id fields.
        return api.restoreTrashFolders(ApiRegistry.getInstance().getTrashFolderRestorePath(), ids);
    }

    @Override
    public Call<Status> removeFileIds(List<Long> ids) {
        // Sends ids to the folder-delete endpoint.
        return api.deleteFolders(ApiRegistry.getInstance().getFolderDeletePath(), ids);
    }
}
