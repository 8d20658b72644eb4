/*
 * Declares the Retrofit interface for the file-storage HTTP calls: listing files and folders,
 * uploads and adds, moves, deletes, trash restore and purge, public links, history, counts and
 * downloads. Every method takes its endpoint as an @Url argument, so the caller supplies the path
 * on each call, and Retrofit resolves a relative value against the service's base URL. Form
 * endpoints send their arguments as url-encoded fields. A list argument becomes one repeated field
 * per element, so ids [3, 7] go out as id=3&id=7. Methods return either a Call, which sends
 * nothing until it is executed or enqueued, or an RxJava Observable of Response.
 */
package ru.zalrora.mtsamarket2memory.android.files.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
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

public interface FilesApi {

	/**
	 * Sends the caller's RequestBody as it is, so whoever builds the body chooses the multipart or
	 * raw encoding.
	 */
	@Headers("Connection: keep-alive")
	@POST
	Call<UploadFileResponse> uploadFile(@Url String url, @retrofit2.http.Body RequestBody body);

	/**
	 * Wrapping the result in Response means that, with the RxJava 2 call adapter, an HTTP error
	 * status arrives as an item to inspect, and only transport failures end the stream with an
	 * error.
	 */
	@FormUrlEncoded
	@POST
	io.reactivex.Observable<Response<Status>> restoreTrashFiles(@Url String url, @Field("file_id") List<Long> list);

	@FormUrlEncoded
	@POST
	io.reactivex.Observable<Response<UserFilesFoldersResponse>> getTrashFolderContents(@Url String url, @Field("folder_id") Long id);

	@FormUrlEncoded
	@POST
	io.reactivex.Observable<Response<Status>> deleteTrashFolders(@Url String url, @Field("id") List<Long> list);

	@FormUrlEncoded
	@POST
	Call<UserFilesResponse> listFiles(@Url String url, @Field("limit") int limit, @Field("offset") int offset, @Field("folder_id") long id);

	@FormUrlEncoded
	@POST
	io.reactivex.Observable<Response<Status>> deleteTrashFiles(@Url String url, @Field("id") List<Long> list);

	/**
	 * Each element of where becomes its own where field, and a call with no values sends only
	 * date, limit and offset.
	 */
	@FormUrlEncoded
	@POST
	Call<HistoryResponse> getHistory(@Url String url, @Field("date") String date, @Field("limit") int limit, @Field("offset") int offset, @Field("where") String... where);

	@FormUrlEncoded
	@POST
	Call<Status> renameFolder(@Url String url, @Field("id") Long orFolderId, @Field("name") String name);

	/**
	 * Retrofit leaves out a null header, so a null cookie sends the upload with no Cookie header.
	 */
	@Headers("Connection: keep-alive")
	@POST
	Call<UploadFileResponse> uploadFileWithCookie(@Url String url, @Header("Cookie") String cookie, @retrofit2.http.Body RequestBody body);

	@FormUrlEncoded
	@POST
	Call<UserFoldersResponse> listFolders(@Url String url, @Field("id") Long parentFolderId);

	@FormUrlEncoded
	@POST
	Call<UserFilesResponse> listDvrFiles(@Url String url, @Field("limit") int limit, @Field("offset") int offset);

	@FormUrlEncoded
	@POST
	io.reactivex.Observable<Response<Status>> moveFiles(@Url String url, @Field("folder_id") Long to, @Field("id") List<Long> files);

	@FormUrlEncoded
	@POST
	Call<CreateLinkResponse> getPublicLink(@Url String url, @Field("id") Long fileId);

	@FormUrlEncoded
	@POST
	Call<UserFilesResponse> listFilesSorted(@Url String url, @Field("limit") int limit, @Field("offset") int offset, @Field("sortField") String sortField);

	@FormUrlEncoded
	@POST
	Call<UserFolderResponse> createFolder(@Url String url, @Field("parent") Long parentFolderId, @Field("name") String name);

	@FormUrlEncoded
	@POST
	Call<UserFilesResponse> listAudioFiles(@Url String url, @Field("limit") int limit, @Field("offset") int offset);

	@GET
	Call<FileCount> getFileCount(@Url String url);

	@FormUrlEncoded
	@POST
	io.reactivex.Observable<Response<Status>> restoreTrashFolders(@Url String url, @Field("folder_id") List<Long> list);

	@FormUrlEncoded
	@POST
	Call<Status> deletePublicLink(@Url String url, @Field("id") Long fileId);

	/**
	 * Declares no fields, so the request carries no form data and only the URL selects what is
	 * listed.
	 */
	@POST
	io.reactivex.Observable<Response<UserFilesFoldersResponse>> listTrash(@Url String url);

	/**
	 * The id travels as a query parameter, and ResponseBody gives the raw bytes, which the caller
	 * must read and close.
	 */
	@GET
	Call<ResponseBody> getFile(@Url String url, @retrofit2.http.Query("id") Long id);

	@GET
	Call<AlbumFilesResponse> getAlbums(@Url String url);

	/**
	 * Retrofit rejects a null map, key or value in fields with IllegalArgumentException, so every
	 * entry must be set, and each value is sent in its string form.
	 */
	@FormUrlEncoded
	@Headers("Connection: keep-alive")
	@POST
	Call<AddFileResponse> addFile(@Url String url, @Header("Cookie") String cookie, @retrofit2.http.FieldMap Map<String, Object> fields);

	@FormUrlEncoded
	@POST
	io.reactivex.Observable<Response<Status>> moveFolders(@Url String url, @Field("folder_id") Long to, @Field("id") List<Long> folders);

	@FormUrlEncoded
	@POST
	Call<Status> deleteFolders(@Url String url, @Field("id") List<Long> folderIds);

	@FormUrlEncoded
	@POST
	Call<Status> deleteFiles(@Url String url, @Field("id") List<Long> files);
}
