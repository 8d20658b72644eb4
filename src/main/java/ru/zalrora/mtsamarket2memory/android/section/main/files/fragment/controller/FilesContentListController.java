/*
 * Controls the files list: it adds header rows when the shown folder is the root, and sets up
 * selection, dividers and animations once the view exists.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.controller;

import ru.zalrora.mtsamarket2memory.android.R;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;

import io.realm.RealmObject;
import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.mmbbase.files.adapter.UserItemAdapter;
import ru.zalrora.mmbbase.livedata.GroupedObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.adapter.FilesContentAdapter;

public abstract class FilesContentListController<VM extends ViewModel
        & TreeNode<Long>
        & ContentStateOwner
        & GroupedObservableCollection<Integer, RealmObject, RealmResults<? extends RealmObject>>>
        extends BaseFilesContentListController<VM> {

    public FilesContentListController(AppCompatActivity activity, Fragment fragment, LifecycleListener.LifecycleDispatcher lifecycle) {
        super(activity, fragment, lifecycle);
    }


    /*
        Адаптер с заголовками для корневого каталога
     */
    @Override
    public UserItemAdapter createAdapter(RealmResults<? extends RealmObject> results) {
        // Headers appear only when the view model's parent id is 0, the root; in any subfolder the
        // adapter has no header rows and the header layout goes unused.
        return new FilesContentAdapter(getContext(), R.layout.files_file_row_item, R.layout.files_folder_row_item, R.layout.files_header_row_item, getViewModel().getParent() == 0);
    }


    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // Enables the list action-mode menu for selection, draws a vertical divider between rows
        // and turns off item animations.
        setMenuResId(R.menu.list_action_mode);
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        getRecyclerView().setItemAnimator(null);
    }
}
