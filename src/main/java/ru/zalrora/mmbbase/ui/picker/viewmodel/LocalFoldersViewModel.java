/*
 * Lists local folders holding the chosen media types and rescans the device on request.
 * setLocalFileTypes stores the types and fills the folder live data from the repository if it has
 * no value yet. setLoading then hands a copy of those types to the scanner, marking loading true
 * until the scanner's callback posts false. The scanner runs in the view model's coroutine scope.
 * onCleared closes the repository, releases the results and cancels the executor.
 */
package ru.zalrora.mmbbase.ui.picker.viewmodel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import io.realm.RealmResults;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.TaskExecutor;
import ru.zalrora.lib.base.network.TaskExecutors;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;
import ru.zalrora.mmbbase.common.realm.model.picker.PickerMediaType;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.dao.RealmPickerRepository;
import ru.zalrora.mmbbase.localfiles.AsyncLocalFilesFoldersLoader;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public final class LocalFoldersViewModel extends ContentListViewModel implements
        ObservableCollection<LocalFolder, RealmResults<LocalFolder>> {

    private final RealmPickerRepository repository = RealmPickerRepository.Companion.createDefault();

    private final TaskExecutor disposable;

    private final AsyncLocalFilesFoldersLoader scanner;

    private final RealmResultsLiveData<LocalFolder> folders;

    private final Logger logger = LoggerManager.getLogger(LocalFoldersViewModel.this);

    private PickerMediaType[] localFileTypes;

    public LocalFoldersViewModel(Application application) {
        super(application);
        this.disposable = TaskExecutors.newCpuPool();
        this.folders = new RealmResultsLiveData<>(true);
        Application app = this.getApplication();
        // viewModelScope is cancelled when the view model is cleared, so scanner work in it stops
        // too.
        CoroutineScope scope =
                ViewModelKt.getViewModelScope(this);
        this.scanner = new AsyncLocalFilesFoldersLoader(app, scope);
    }

    @Override
    public void observe(LifecycleOwner owner,
                        Observer<? super RealmResults<LocalFolder>> observer) {
        this.folders.observe(owner, observer);
    }

    /**
     * After the base class handles the argument, the flag is set to true whatever was passed, and
     * a scan starts. setValue needs the main thread. setLocalFileTypes must run first: with null
     * types Arrays.copyOf throws, the catch logs it as SEVERE, and no scan starts.
     */
    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        try {
            getLoading().setValue(true);
            AsyncLocalFilesFoldersLoader loader = this.scanner;
            PickerMediaType[] types = this.localFileTypes;

            // Clears the loading flag once the scan has finished
            final class LoadCallback extends Lambda<Unit> implements Function0<Unit> {
                public final void onLoaded() {
                    // postValue works from any thread, so the callback need not run on the main
                    // thread.
                    LocalFoldersViewModel.this.getLoading().postValue(false);
                }

                @Override
                public Unit invoke() {
                    this.onLoaded();
                    return Unit.INSTANCE;
                }

                LoadCallback() {
                    super(0);
                }
            }

            LoadCallback loadCallback = new LoadCallback();
            // Passes a copy, so the loader cannot change the stored array.
            loader.load(Arrays.copyOf(types,
                    types.length),
                    loadCallback);
        } catch (Throwable exception) {
            this.logger.log(Level.SEVERE, "exception in if", exception);
        }

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.repository.close();
        RealmResultsLiveData.releaseResults(this.folders);
        // Stops any tasks still queued on the CPU pool.
        this.disposable.cancelAll();
    }

    /**
     * Copies the varargs so later changes to the caller's array have no effect; a null argument
     * throws. The query runs only while the live data holds no value. For example, a first call
     * with image types fills the list, and a later call with other types changes only what the
     * next setLoading scan looks for.
     */
    public final void setLocalFileTypes(PickerMediaType... localFileTypes) {
        this.localFileTypes =
                Arrays.copyOf(localFileTypes, localFileTypes.length);
        if (this.folders.getValue() == null) {
            RealmResultsLiveData<LocalFolder> liveData = this.folders;
            RealmPickerRepository repo = this.repository;
            PickerMediaType[] types = this.localFileTypes;

            liveData.setResults(repo.findLocalFoldersByType(types));
        }
    }
}
