package ru.zalrora.mmbbase.rest.service.file;

import c.a.k;

import e.d0;
import e.f0;

import h.b0.a;
import h.b0.c_2;
import h.b0.i_2;
import h.b0.o;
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

public interface FilesService extends FileService {
    @o
    d_2<UserFilesResponse> getFiles(
            @c_2("limit") int limit,
            @c_2("offset") int offset);

    d_2<UserFilesResponse> getFilesSorted(
            @c_2("limit") int limit,
            @c_2("offset") int offset,
            @c_2("sortField") String sortField);

    @o
    d_2<UserFilesResponse> getFilesPage(
            @c_2("limit") int limit,
            @c_2("offset") int offset);

    d_2<UserFilesResponse> getFolderFiles(
            @c_2("limit") int limit,
            @c_2("offset") int offset,
            @c_2("folder_id") long folderId);

    k<t<UserFilesFoldersResponse>> getFolderTree();

    k<t<UserFilesFoldersResponse>> getFoldersTree(@c_2("folder_id") Long folderId);

    d_2<Status> renameFile(@c_2("id") Long fileId,
                            @c_2("name") String filePath);

    d_2<Status> removeFiles(@c_2("id") List<Long> fileIds);

    k<t<Status>> deleteItems(@c_2("id") List<Long> fileIds);

    k<t<Status>> deleteFilesByFileId(@c_2("file_id") List<Long> fileIds);

    d_2<Status> removeFileIds(@c_2("id") List<Long> fileIds);

    d_2<Status> deleteFile(@c_2("id") Long fileId);

    d_2<AddFileResponse> addFile(@i_2("Cookie") String cookie, @h.b0.d_2 Map<String, Object> data);

    d_2<CreateLinkResponse> createPublicLink(@c_2("id") Long id);

    d_2<f0> downloadFile(
            @h.b0.t("id") Long id
    );

    d_2<UploadFileResponse> uploadFile(@i_2("Cookie") String cookie, @a d0 data);

    d_2<UploadFileResponse> uploadRaw(@a d0 data);

    k<t<Status>> moveItems(@c_2("folder_id") Long folderId,@c_2("id") List<Long> itemIds);

    k<t<Status>> moveFiles(@c_2("folder_id") Long folderId,@c_2("id") List<Long> fileIds);

    d_2<UserFolderResponse> createFolder(@c_2("parent") Long parentId,
                                          @c_2("name") String name);

    d_2<UserFoldersResponse> getSubfolders(@c_2("folder_id") Long parentId);

    k<t<Status>> removeFolders(@c_2("folder_id") List<Long> folderId);

    k<t<Status>> deleteFolders(@c_2("folder_id") List<Long> folderId);

    d_2<AlbumFilesResponse> getAlbumFiles();

    d_2<HistoryResponse> getHistory(
            @c_2("date") String date,
            @c_2("limit") int limit,
            @c_2("offset") int offset,
            @c_2("where") String... where
    );

    d_2<FileCount> getFileCount();
}
