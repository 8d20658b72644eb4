package ru.zalrora.mmbbase.rest.service;

import h.b0.c_2;
import h.b0.e_2;
import h.b0.f_2;
import h.b0.o;
import h.b0.y;
import h.d_2;

import java.util.List;

import ru.zalrora.mmbbase.common.rest.model.files.shared.SharedOpenResponse;
import ru.zalrora.mmbbase.common.rest.model.files.shared.SharedResponse;
import ru.zalrora.mmbbase.common.rest.model.files.shared.VirtualResponse;
import ru.zalrora.mmbbase.common.rest.model.response.Status;

public interface SharedFilesService {
    @f_2
    d_2<VirtualResponse> getVirtualFiles(@y String url);

    @e_2
    @o
    d_2<Status> shareFolder(@y String url, @c_2("username") String username, @c_2("message") String message,
                             @c_2("shared_folder_id")List<Long> fileIds);

    @e_2
    @o
    d_2<SharedResponse> getSharedFolder(@y String url, @c_2("folder_id") long folderId);

    @e_2
    @o
    d_2<SharedOpenResponse> openSharedFolder(@y String url, @c_2("folder_id") long folderId);

    @e_2
    @o
    d_2<Status> unshareFolders(@y String url, @c_2("shared_folder_id")List<Long> fileIds);
}
