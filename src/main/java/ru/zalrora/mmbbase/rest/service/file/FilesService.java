/*
 * Declares the file, folder, upload, public-link and history operations kept in the registry under
 * FilesService.class and returned by files(). One-shot calls return a Retrofit Call. The
 * folder-tree, delete and move operations return an RxJava Observable of the full Response, so
 * callers can read the status and headers as well as the body. Ids are passed as Long or
 * List<Long>, and each list element becomes its own form pair.
 */
package ru.zalrora.mmbbase.rest.service.file;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.POST;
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

public interface FilesService extends FileService {
    @POST
    Call<UserFilesResponse> getFiles(
            @Field("limit") int limit,
            @Field("offset") int offset);

    Call<UserFilesResponse> getFilesSorted(
            @Field("limit") int limit,
            @Field("offset") int offset,
            @Field("sortField") String sortField);

    @POST
    Call<UserFilesResponse> getFilesPage(
            @Field("limit") int limit,
            @Field("offset") int offset);

    Call<UserFilesResponse> getFolderFiles(
            @Field("limit") int limit,
            @Field("offset") int offset,
            @Field("folder_id") long folderId);

    Observable<Response<UserFilesFoldersResponse>> getFolderTree();

    Observable<Response<UserFilesFoldersResponse>> getFoldersTree(@Field("folder_id") Long folderId);

    Call<Status> renameFile(@Field("id") Long fileId,
                            @Field("name") String filePath);

    Call<Status> removeFiles(@Field("id") List<Long> fileIds);

    /**
     * Every id in the list is sent as a separate "id" pair; deleteFilesByFileId does the same
     * under "file_id".
     */
    Observable<Response<Status>> deleteItems(@Field("id") List<Long> fileIds);

    Observable<Response<Status>> deleteFilesByFileId(@Field("file_id") List<Long> fileIds);

    Call<Status> removeFileIds(@Field("id") List<Long> fileIds);

    Call<Status> deleteFile(@Field("id") Long fileId);

    /**
     * The Cookie header is sent exactly as given, and each map entry becomes one form field;
     * Retrofit rejects a map with a null key or value.
     */
    Call<AddFileResponse> addFile(@Header("Cookie") String cookie, @retrofit2.http.FieldMap Map<String, Object> data);

    Call<CreateLinkResponse> createPublicLink(@Field("id") Long id);

    /**
     * Returns the raw body, which the caller must read and close; the id goes into the query
     * string and is left out when null.
     */
    Call<ResponseBody> downloadFile(
            @retrofit2.http.Query("id") Long id
    );

    /**
     * The body is sent as-is with the RequestBody's own content type; uploadRaw sends the same
     * kind of body without the Cookie header.
     */
    Call<UploadFileResponse> uploadFile(@Header("Cookie") String cookie, @Body RequestBody data);

    Call<UploadFileResponse> uploadRaw(@Body RequestBody data);

    /**
     * folder_id is the target folder and every item id is repeated as its own "id" pair.
     */
    Observable<Response<Status>> moveItems(@Field("folder_id") Long folderId,@Field("id") List<Long> itemIds);

    Observable<Response<Status>> moveFiles(@Field("folder_id") Long folderId,@Field("id") List<Long> fileIds);

    Call<UserFolderResponse> createFolder(@Field("parent") Long parentId,
                                          @Field("name") String name);

    Call<UserFoldersResponse> getSubfolders(@Field("folder_id") Long parentId);

    Observable<Response<Status>> removeFolders(@Field("folder_id") List<Long> folderId);

    Observable<Response<Status>> deleteFolders(@Field("folder_id") List<Long> folderId);

    Call<AlbumFilesResponse> getAlbumFiles();

    /**
     * where is varargs: each element is sent as its own "where" pair, so ("a", "b") gives
     * where=a&where=b and an empty call sends none.
     */
    Call<HistoryResponse> getHistory(
            @Field("date") String date,
            @Field("limit") int limit,
            @Field("offset") int offset,
            @Field("where") String... where
    );

    Call<FileCount> getFileCount();
}
