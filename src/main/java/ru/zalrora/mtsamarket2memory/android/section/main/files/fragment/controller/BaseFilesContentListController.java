/*
 * Provides a shared list controller for screens that show one folder's subfolders and files from a
 * grouped view model. After the view is created, it subscribes to group 0 for folders and group 1
 * for files, and hands each new result set to the adapter under the matching slot. It also owns an
 * audio player bound to the activity, whose callbacks follow the screen's pause and resume, and it
 * forwards the selection mode's delete action to the adapter. Pull-to-refresh and a floating
 * button are turned off.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.controller;

import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.Set;
import java.util.logging.Logger;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.files.adapter.UserItemAdapter;
import ru.zalrora.mmbbase.main.base.BaseSelectViewModelContentListController;
import ru.zalrora.mmbbase.livedata.GroupedObservableCollection;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.player.AudioPlayer;

public abstract class BaseFilesContentListController<VM extends ViewModel
        & ContentStateOwner
        & GroupedObservableCollection<Integer, RealmObject, RealmResults<? extends RealmObject>>>
        extends BaseSelectViewModelContentListController<RealmObject, RealmResults<? extends RealmObject>,
        Pair<Long, Integer>, Set<Pair<Long, Integer>>, UserItemAdapter, VM> {

    private Logger logger = LoggerManager.getLogger(BaseFilesContentListController.class);
    private AudioPlayer audioPlayer;
    public BaseFilesContentListController(AppCompatActivity activity, Fragment fragment, LifecycleListener.LifecycleDispatcher lifecycle) {
        super(activity, fragment, lifecycle);
    }
    /*
        Обработка изменений в списке у вьюаодели
     */
    private void onUserFoldersChanged(RealmResults<? extends  RealmObject> users) {
        // Folder results go into adapter slot 0, and file results below go into slot 1.
        logger.info("observeUserFolderLiveData "+users.size());
        ((UserItemAdapter)getAdapter()).setResults(users, 0);

    }

    private void onUserFilesChanged(RealmResults<? extends  RealmObject> users) {
        ((UserItemAdapter)getAdapter()).setResults(users, 1);

    }


    /*
        Конструктор адаптера для элементов папки и файла
     */
    @Override
    public UserItemAdapter createAdapter(RealmResults<? extends RealmObject> results) {
        // Builds a plain adapter without header rows; subclasses override this to add them.
        return new UserItemAdapter(getContext(), R.layout.files_file_row_item, R.layout.files_folder_row_item);
    }


    /*
        Отключаем обновление по скрабингу
     */
    @Override
    public SwipeRefreshLayout createRefreshLayout(View rootView) {
        return null;
    }

    @Override
    public FloatingActionButton createFab(View rootView) {
        // These screens have no floating action button.
        return null;
    }
    /*
        Вертикальный линейный лайаут
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);

        // The player is created only here, before the subscriptions, so onPause and onResume must
        // tolerate it being null until the view exists. Both observers are tied to the
        // controller's lifecycle owner.
        audioPlayer = new AudioPlayer(getActivity());
        ((GroupedObservableCollection)getViewModel()).observeGroup(0, getLifecycleOwner(), (Observer<RealmResults<? extends RealmObject>>)results -> {
            onUserFoldersChanged(results);
        });
        ((GroupedObservableCollection)getViewModel()).observeGroup(1, getLifecycleOwner(), (Observer<RealmResults<? extends RealmObject>>)results -> {
            onUserFilesChanged(results);
        });
    }
    @Override
    public void onSelectItem(int count) {
        super.onSelectItem(count);
        // Keeps the selection-mode title in step with the selected count, for example a count of 3
        // formatted into the selected_count string.
        getActionMode().setTitle(getContext().getString(R.string.selected_count, count));
    }

    /*
        При нажатии на кнопку удаления обработку вызываем в адаптере
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The delete menu item first asks the adapter to delete the selected rows; every item,
        // delete included, then reaches the base handling.
        if (item.getItemId() == R.id.delete) {
          ((UserItemAdapter)getAdapter()).deleteSelectedItems();
        }
        return super.onActionItemClicked(mode, item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause the player re-registers its callback, and on resume it resyncs with its
        // controller. The null checks cover calls made before onViewCreated.
        if (audioPlayer != null)
            audioPlayer.registerCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (audioPlayer != null)
            audioPlayer.syncWithController();
    }

    /**
     * Returns null until onViewCreated has run.
     */
    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }
}
