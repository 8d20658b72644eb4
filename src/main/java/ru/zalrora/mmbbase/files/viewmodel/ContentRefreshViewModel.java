/*
 * Asks one gallery loader to load the history list and the gallery folders, using a single file
 * DAO that the view model creates itself and closes, along with the loader, when it is cleared.
 */
package ru.zalrora.mmbbase.files.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.files.actions.GalleryLoader;

public class ContentRefreshViewModel extends ContentListViewModel {

    private GalleryLoader contentRepository;
    private UserFileDao repository = UserFileDao.createShared();

    public ContentRefreshViewModel(@NonNull Application application) {
        super(application);
        contentRepository = new GalleryLoader(application, repository);
    }

    @Override
    public void setLoading(boolean showProgress) {
        // The progress flag is ignored: every call reloads the history first, then the folders.
        loadFiles();
        loadFolders();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.close();
        contentRepository.close();
    }


    public void loadFolders() {
        contentRepository.loadGallery();
    }

    public void loadFiles() {
        contentRepository.loadHistory();
    }

}
