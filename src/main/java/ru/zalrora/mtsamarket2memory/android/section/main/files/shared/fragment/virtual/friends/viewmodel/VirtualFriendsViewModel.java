/*
 * Supplies the virtual friends list from the local store through SharedFolderDao and asks the
 * loader to fetch friends on refresh. The query is set on first observe, and later observers share
 * it. The loader is built with the true flag and with no repository or folder store.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.friends.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualFriend;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.dao.SharedFolderDao;
import ru.zalrora.mtsamarket2memory.android.folder.dialog.FolderSharingLoader;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public class VirtualFriendsViewModel extends ContentListViewModel implements ObservableCollection<VirtualFriend, RealmResults<VirtualFriend>> {
    private Logger log = LoggerManager.getLogger(VirtualFriendsViewModel.class);
    private RealmResultsLiveData<VirtualFriend> friends = new RealmResultsLiveData<>();
    private SharedFolderDao repository = SharedFolderDao.create();
    private FolderSharingLoader fetcher;

    public VirtualFriendsViewModel(@NonNull Application application) {
        super(application);
        fetcher = new FolderSharingLoader(application, true, repository, null, null);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<VirtualFriend>> observer) {
        // The query runs only while friends holds no value; after that, observers share the same
        // results.
        if (friends.getValue() == null) {
            // Logs the count by running findVirtualFriends a second time, apart from the query set
            // on the next line.
            log.info("observeContentLiveData" + repository.findVirtualFriends().size());
            friends.setResults(repository.findVirtualFriends());
        }

        friends.observe(owner, observer);
    }

    @Override
    public void setLoading(boolean refresh) {
        // false does nothing here; only true starts a fetch.
        if (refresh) {
            fetcher.loadFriends();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        log.info("onCleared");
        // Closes the DAO and releases the results, then drops the loader reference.
        repository.close();
        RealmResultsLiveData.releaseResults(friends);
        fetcher = null;
    }
}
