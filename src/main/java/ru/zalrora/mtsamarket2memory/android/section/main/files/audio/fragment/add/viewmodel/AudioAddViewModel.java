/*
 * Holds the list of media files for the add-audio screen and reloads it on request. Each
 * setLoading call builds a LoadFilesTask for the current fileType and runs it on a CPU thread
 * pool. Through the task's listener, it publishes the result into the files LiveData while
 * toggling the inherited loading flag. Both observe and getFiles expose that same LiveData.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.network.TaskExecutor;
import ru.zalrora.lib.base.network.TaskExecutors;
import ru.zalrora.lib.base.task2.DialogTask;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.MediaFileLoader;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.loader.LoadFilesTask;

public class AudioAddViewModel extends ContentListViewModel implements ObservableCollection<MediaFileLoader.MediaFileItem, List<MediaFileLoader.MediaFileItem>> {

    private MutableLiveData<List<MediaFileLoader.MediaFileItem>> files = new MutableLiveData<>();

    private TaskExecutor executor = TaskExecutors.newCpuPool();

    private MediaFileLoader.MediaType fileType;


    public AudioAddViewModel(@NonNull Application application) {
        super(application);
        // Starts as the Photo type until setFileType is called.
        this.fileType = MediaFileLoader.MediaType.Photo;
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super List<MediaFileLoader.MediaFileItem>> observer) {
        files.observe(owner, observer);
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // A new task is started whatever value loading has. fileType is read here, so setFileType
        // only affects loads started after it.
        DialogTask<Void, Void, List<MediaFileLoader.MediaFileItem>> task = new LoadFilesTask(getApplication(), fileType);
        task.addListeners(new DialogTask.TaskListener<Void, List<MediaFileLoader.MediaFileItem>>() {
            @Override
            public void onStart() {
                getLoading().setValue(true);
            }

            @Override
            public void onProgress(Void... values) {

            }

            @Override
            public void onFinish(List<MediaFileLoader.MediaFileItem> result) {
                // Files are published before loading is cleared, so observers already have the new
                // list by the time the flag turns false.
                files.setValue(result);
                getLoading().setValue(false);
            }
        });
        // The empty array fills the task's Void varargs parameters.
        executor.execute(task, new Void[0]);
    }

    public MutableLiveData<List<MediaFileLoader.MediaFileItem>> getFiles() {
        return files;
    }

    public void setFileType(MediaFileLoader.MediaType fileType) {
        this.fileType = fileType;
    }
}
