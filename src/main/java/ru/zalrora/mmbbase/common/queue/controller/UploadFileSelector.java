/*
 * A FilePicker tied to a fragment that turns picked files into UploadFile records and hands them
 * to an UploadViewModel. The constructor prepares two lazily created view models, one scoped to
 * the activity and one to the fragment, and registers itself as the files-added listener;
 * byActivity decides which one getViewModel returns. Neither view model is created until
 * getViewModel first reads its lazy, and the same instance is returned afterwards.
 */
package ru.zalrora.mmbbase.common.queue.controller;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.picker.FilePicker;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;

public final class UploadFileSelector extends FilePicker implements FilePicker.FilesAddedListener {

    private final Logger logger;
    private final AppCompatActivity activity;
    private final Fragment fragment;
    /**
     * Activity-scoped: both the store and the factory come from the activity through the provider
     * functions.
     */
    private final Lazy activityViewModelLazy;
    /**
     * Fragment-scoped; the null factory producer leaves the choice of factory to
     * createViewModelLazy.
     */
    private final Lazy fragmentViewModelLazy;
    private final boolean byActivity;

    /**
     * Passes the ids to addFilesByIds on the view model chosen by byActivity.
     */
    public final void removeFiles(Collection<String> uploadIds){
        getViewModel().addFilesByIds(uploadIds);
    }

    private final UploadViewModel getActivityViewModel() {
        return (UploadViewModel) this.activityViewModelLazy.getValue();
    }

    private final UploadViewModel getFragmentViewModel() {
        return (UploadViewModel) this.fragmentViewModelLazy.getValue();
    }

    public UploadFileSelector(@NonNull AppCompatActivity activity, @NonNull Fragment fragment, boolean byActivity) {
        // The picker is tied to the fragment whichever scope byActivity selects.
        super(fragment);
        this.activity = activity;
        this.fragment = fragment;
        this.byActivity = byActivity;
        this.logger  = LoggerManager.getLogger(UploadFileSelector.class);


        ActivityViewModelFactoryProvider activityViewModelFactoryProvider = new ActivityViewModelFactoryProvider(activity);
        this.activityViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UploadViewModel.class), new ActivityViewModelStoreProvider(activity), activityViewModelFactoryProvider);
        FragmentProvider fragmentProviderProducer = new FragmentProvider(fragment);
        this.fragmentViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(UploadViewModel.class), new FragmentViewModelStoreProvider(fragmentProviderProducer), null);
        // Registered after both lazies exist, because onFilesAdded reaches the view model through
        // them.
        this.setOnAddFileListener(this);
    }

    public final Fragment getFragment() {
        return this.fragment;
    }

    public final UploadViewModel getViewModel() {
        UploadViewModel viewModel;
        if (this.byActivity) {
            viewModel = this.getActivityViewModel();
        } else {
            viewModel = this.getFragmentViewModel();
        }

        return viewModel;
    }

    /**
     * Builds one UploadFile per picked file from its type and URI string, in pick order, and
     * submits the whole list in a single addUploads call; an empty pick still makes one call with
     * an empty list.
     */
    @Override
    public void onFilesAdded(@NonNull List<? extends FilePicker.PickedFile> filePaths) {
        // A null list throws here before any view model is touched.
        Intrinsics.checkNotNullParameter(filePaths, "filePaths");
        List<UploadFile> uploads = new ArrayList<>();
        Iterator<? extends FilePicker.PickedFile> iterator = filePaths.iterator();

        while(iterator.hasNext()) {
            FilePicker.PickedFile pickedFile = iterator.next();
            UploadFile upload = new UploadFile(pickedFile.getType(), pickedFile.getUri().toString());
            uploads.add(upload);
        }

        this.getViewModel().addUploads(uploads);
    }
}
