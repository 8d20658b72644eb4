package ru.zalrora.mtsamarket2memory.android.files.api;

import e.d0;
import e.f0;

import h.b0.c_2;
import h.b0.e_2;
import h.b0.f_2;
import h.b0.i_2;
import h.b0.k;
import h.b0.o;
import h.b0.y;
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

/**
 * Every method takes the full endpoint as its first argument rather than a fixed path, so one
 * interface serves whatever path the caller supplies.
 */
public interface FilesApi {

	@k("Connection: keep-alive")
	@o
	d_2<UploadFileResponse> uploadFile(@y String url, @h.b0.a d0 body);

	@e_2
	@o
	c.a.k<t<Status>> restoreTrashFiles(@y String url, @c_2("file_id") List<Long> list);

	@e_2
	@o
	c.a.k<t<UserFilesFoldersResponse>> getTrashFolderContents(@y String url, @c_2("folder_id") Long id);

	@e_2
	@o
	c.a.k<t<Status>> deleteTrashFolders(@y String url, @c_2("id") List<Long> list);

	@e_2
	@o
	d_2<UserFilesResponse> listFiles(@y String url, @c_2("limit") int i, @c_2("offset") int i2, @c_2("folder_id") long id);

	@e_2
	@o
	c.a.k<t<Status>> deleteTrashFiles(@y String url, @c_2("id") List<Long> list);

	@e_2
	@o
	d_2<HistoryResponse> getHistory(@y String url, @c_2("date") String date, @c_2("limit") int i, @c_2("offset") int i2, @c_2("where") String... strArr);

	@e_2
	@o
	d_2<Status> renameFolder(@y String url, @c_2("id") Long orFolderId, @c_2("name") String name);

	@k("Connection: keep-alive")
	@o
	d_2<UploadFileResponse> uploadFileWithCookie(@y String url, @i_2("Cookie") String cookie, @h.b0.a d0 body);

	@e_2
	@o
	d_2<UserFoldersResponse> listFolders(@y String url, @c_2("id") Long parentFolderId);

	@e_2
	@o
	d_2<UserFilesResponse> listDvrFiles(@y String url, @c_2("limit") int i, @c_2("offset") int i2);

	@e_2
	@o
	c.a.k<t<Status>> moveFiles(@y String url, @c_2("folder_id") Long to, @c_2("id") List<Long> files);

	@e_2
	@o
	d_2<CreateLinkResponse> getPublicLink(@y String url, @c_2("id") Long fileId);

	@e_2
	@o
	d_2<UserFilesResponse> listFilesSorted(@y String url, @c_2("limit") int i, @c_2("offset") int i2, @c_2("sortField") String sortField);

	@e_2
	@o
	d_2<UserFolderResponse> createFolder(@y String url, @c_2("parent") Long parentFolderId, @c_2("name") String name);

	@e_2
	@o
	d_2<UserFilesResponse> listAudioFiles(@y String url, @c_2("limit") int i, @c_2("offset") int i2);

	@f_2
	d_2<FileCount> getFileCount(@y String url);

	@e_2
	@o
	c.a.k<t<Status>> restoreTrashFolders(@y String url, @c_2("folder_id") List<Long> list);

	@e_2
	@o
	d_2<Status> deletePublicLink(@y String url, @c_2("id") Long fileId);

	@o
	c.a.k<t<UserFilesFoldersResponse>> listTrash(@y String url);

	@f_2
	d_2<f0> getFile(@y String url, @h.b0.t("id") Long id);

	@f_2
	d_2<AlbumFilesResponse> getAlbums(@y String url);

	@e_2
	@k("Connection: keep-alive")
	@o
	d_2<AddFileResponse> addFile(@y String url, @i_2("Cookie") String cookie, @h.b0.d_2 Map<String, Object> fields);

	@e_2
	@o
	c.a.k<t<Status>> moveFolders(@y String url, @c_2("folder_id") Long to, @c_2("id") List<Long> folders);

	@e_2
	@o
	d_2<Status> deleteFolders(@y String url, @c_2("id") List<Long> folderIds);

	@e_2
	@o
	d_2<Status> deleteFiles(@y String url, @c_2("id") List<Long> files);
}
