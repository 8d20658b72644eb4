/*
 * Runs file actions for a list screen and reports their progress through the inherited refreshing
 * value. Public links and single deletes use Retrofit callbacks, moves use an RxJava observer, and
 * bulk removal runs a RemoveFilesTask on a CPU pool. Each success is then copied into the file
 * DAO, and each failure shows an error toast. The screen sets the selection and the parent folder
 * as plain fields. getParent() can be overridden, so a subclass that redefines it changes which
 * folder removeFiles moves into.
 */
package ru.zalrora.mmbbase.files.viewmodel;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.lib.base.network.AndroidUtils;
import ru.zalrora.lib.base.network.TaskExecutor;
import ru.zalrora.lib.base.network.TaskExecutors;
import ru.zalrora.lib.base.task2.DialogTask;
import ru.zalrora.lib.base.task.SimpleTaskListener;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.common.rest.model.files.publink.CreateLinkResponse;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.files.task.RemoveFilesTask;

public class FileActionsViewModel extends ContentListViewModel implements TreeNode<Long> {

    /**
     * Null until setSelectedIds is called and again after onCleared; removeSelectedFiles passes it
     * on unchanged.
     */
    private List<Long> selectedIds;

    /**
     * One-shot event, set to true when a move completes, telling the screen to reload.
     */
    private SingleLiveEvent<Boolean> reloadedEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> linkCopiedEvent = new SingleLiveEvent<>();

    /**
     * Per-instance DAO that getRepository hands to subclasses so they query the same store; closed
     * in onCleared.
     */
    private UserFileDao repository = UserFileDao.createShared();

    private Long parentId;
    private TaskExecutor executor;

    public FileActionsViewModel(@NonNull Application application) {
        super(application);
        // Runs the removal tasks that removeUserFiles starts.
        executor = TaskExecutors.newCpuPool();
    }

    public SingleLiveEvent<Boolean> getReloadedEvent() {
        return reloadedEvent;
    }

    @Override
    public Long getParent() {
        return parentId;
    }

    public UserFileDao getRepository() {
        return repository;
    }

    private void showError() {
        Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
    }

    public void copyToClipboard(String link) {
        AndroidUtils.setClipboardText(getApplication(), link);
        linkCopiedEvent.setValue(true);
    }

    /**
     * Shows progress, asks the server for a link to the file, then stores the returned URL on the
     * local record and copies it if asked; postValue lets the flag be set from whatever thread the
     * callback runs on.
     */
    public void createPublicLink(final Long id, final boolean copyToClipboard) {
        getRefreshing().postValue(true);
        ServiceRegistryApi.files().createPublicLink(id).enqueue(new Callback<CreateLinkResponse>() {
            @Override
            public void onFailure(Call<CreateLinkResponse> call, Throwable t) {
                getRefreshing().postValue(false);
                showError();
            }

            @Override
            public void onResponse(Call<CreateLinkResponse> call, Response<CreateLinkResponse> response) {
                getRefreshing().postValue(false);
                // Success needs both an HTTP 2xx and a body whose status reports success; if
                // either check fails, the same error toast appears.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    repository.setPublicLink(id, response.body().getUrl());
                    if (copyToClipboard) {
                        copyToClipboard(response.body().getUrl());
                    }
                } else {
                    showError();
                }
            }
        });

    }

    public void removeSelectedFiles() {
        removeFiles(selectedIds);
    }

    /**
     * Asks the server to move the ids into the folder from getParent(). The request runs on the io
     * scheduler and the result is handled on the main thread, which is why the observer can use
     * setValue.
     */
    public void removeFiles(List<Long> ids) {
        getRefreshing().setValue(true);
        ServiceRegistryApi.files()
                .moveFiles(getParent(), ids)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver<Response<Status>>() {
                    @Override
                    public void onNext(Response<Status> response) {
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            // The local move happens only after a successful status, so the DAO
                            // reflects only moves the server accepted.
                            repository.moveFilesToFolder(ids, getParent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getRefreshing().setValue(false);
                        showError();
                    }

                    @Override
                    public void onComplete() {
                        // Completion clears progress and fires the reload event; a stream that
                        // errors ends in onError instead and fires no event.
                        getRefreshing().setValue(false);
                        reloadedEvent.setValue(true);
                    }
                });
    }

    /**
     * Deletes one file on the server; on success the local record's public link is cleared.
     */
    public void deleteFile(final Long id) {
        getRefreshing().postValue(true);
        ServiceRegistryApi.files().deleteFile(id).enqueue(new Callback<Status>() {
            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                getRefreshing().postValue(false);
                showError();
            }

            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                getRefreshing().postValue(false);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    repository.clearPublicLink(id);
                } else {
                    showError();
                }
            }
        });
    }

    /**
     * Starts RemoveFilesTask on the CPU pool; its listener shows progress on start, and on finish
     * a false result shows the error toast.
     */
    public void removeUserFiles(final List<Long> ids, boolean remote) {
        Log.d("removeUserFiles", "removeUserFiles " + ids.size());
        DialogTask<Void, Void, Boolean> task = new RemoveFilesTask(getApplication(), ids, remote);
        task.addListeners(new SimpleTaskListener<Void, Boolean>() {
            @Override
            public void onStart() {
                super.onStart();
                getRefreshing().postValue(true);
            }

            @Override
            public void onFinish(Boolean data) {
                super.onFinish(data);
                getRefreshing().postValue(false);
                if (data) {
                    // Only files the server was asked to delete leave the cloud list.
                    if (remote) {
                        repository.markFilesDeleted(ids, true);
                    }
                } else {
                    showError();
                }
            }
        });
        executor.execute(task);
    }

    public void setSelectedIds(List<Long> ids) {
        selectedIds = ids;
    }

    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void setParent(Long parentId) {
        this.parentId = parentId;
    }

    @Override
    protected void onCleared() {
        // Closes the DAO and releases the reload event, then forgets the selection and the parent
        // folder.
        super.onCleared();
        repository.close();
        SingleLiveEvent.release(reloadedEvent);
        selectedIds = null;
        parentId = null;
    }
}
