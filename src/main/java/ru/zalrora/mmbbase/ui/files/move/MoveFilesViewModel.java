package ru.zalrora.mmbbase.ui.files.move;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.files.viewmodel.MediaFilesViewModel;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mmbbase.ui.base.contentlist.viewmodel.SelectableContentListViewModel;

/**
 * Moves a set of files into a folder or album (the parent) and lists the parent's photos and
 * videos meanwhile. moveCompleted fires once the server has moved them.
 */
public class MoveFilesViewModel extends MediaFilesViewModel implements SelectableContentListViewModel {

    private final Set<Long> selection = new HashSet<>();
    private final SingleLiveEvent<Boolean> moveCompleted = new SingleLiveEvent<>();
    private List<Long> fileIds = new ArrayList<>();

    public MoveFilesViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The folder or album the files go to.
     */
    public void setParentId(long parentId) {
        setParent(parentId);
    }

    /**
     * The files to move.
     */
    public void setFileIds(List<Long> fileIds) {
        this.fileIds = new ArrayList<>(fileIds);
    }

    @Override
    public Set<Long> getSelection() {
        return selection;
    }

    public SingleLiveEvent<Boolean> getMoveCompleted() {
        return moveCompleted;
    }

    /**
     * Asks the server to move the files into the parent (file/move). Refreshing is raised while
     * the request runs; a failure (an HTTP error or a status other than ok) shows the error toast
     * and moveCompleted does not fire.
     */
    public void moveFiles() {
        getRefreshing().setValue(true);
        ServiceRegistryApi.files()
                .moveFiles(getParent(), fileIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Response<Status>>() {
                    private boolean failed;

                    @Override
                    public void onNext(Response<Status> value) {
                        if (!(value.isSuccessful() && value.body().isSuccess()))
                            failed = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getRefreshing().setValue(false);
                        Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        getRefreshing().setValue(false);
                        if (failed)
                            Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
                        else
                            moveCompleted.setValue(true);
                    }
                });
    }
}
