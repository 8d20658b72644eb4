package ru.zalrora.mmbbase.rest.service.file;

import h.b0.c_2;
import h.b0.e_2;
import h.b0.o;
import h.d_2;

import java.util.List;

import ru.zalrora.mmbbase.common.rest.model.files.shared.SharedOpenResponse;
import ru.zalrora.mmbbase.common.rest.model.files.shared.SharedResponse;
import ru.zalrora.mmbbase.common.rest.model.files.shared.VirtualResponse;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public interface SharedFoldersService extends FileService {
    @e_2
    d_2<Status> unshareFolders(@c_2("shared_folder_id") List<Long> fileIds);

    @e_2
    d_2<Status> shareFolders(@c_2("username") String username, @c_2("message") String message,
                              @c_2("shared_folder_id")List<Long> fileIds);

    @e_2
    d_2<SharedOpenResponse> getSharedFolderInfo(@c_2("folder_id") long folderId);

    @e_2
    d_2<SharedResponse> getSharedFolderById(@c_2("folder_id") long folderId);

    @e_2
    @o
    d_2<VirtualResponse> getVirtualFolders();
}
