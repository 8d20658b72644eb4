/*
 * Lists audio files from AudioOfflineViewModel in a recycler view. The fragment inflates the
 * layout and hands the screen's behaviour to an anonymous list controller. The controller gets its
 * view model from the fragment's ViewModelProvider and finds the recycler and placeholder views by
 * id. In onViewCreated it wires item taps to playback and menu choices to file actions. The action
 * dialogs are created there, so the remove paths need onViewCreated to have run first.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.offline;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.files.actions.FileActionDialogs;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.RecyclerBinding2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.base.controller.AudioContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.base.controller.BaseAudioContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.offline.viewmodel.AudioOfflineViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.list.base.AudioListFragment;
import ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.list.base.adapter.AudioListAdapter;

public class AudioOfflineFragment
        extends AudioListFragment<AudioOfflineViewModel> {
    private        Logger            logger        = LoggerManager.getLogger(AudioOfflineFragment.class);
    /**
     * Assigned in the controller's onViewCreated and used by both menu handlers. It stays null
     * until then.
     */
    private        FileActionDialogs actionHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding only supplies the root view and is not kept. The controller later looks up
        // R.id.rv, R.id.placeholderCl and R.id.photoTopLineTv in this root by id, so the layout
        // must contain them.
        RecyclerBinding2 binding = RecyclerBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected BaseAudioContentListController<AudioOfflineViewModel> createController(Context context) {
        return new AudioContentListController<AudioOfflineViewModel>(getAppCompatActivity(), this, getListSettings()) {

            @Override
            public ContentStateHelper createPlaceholderHelper(View rootView, RealmResults<UserFile> files) {
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), rootView.findViewById(R.id.placeholderCl));
            }

            @Override
            public AudioOfflineViewModel createViewModel() {
                // A provider on getFragment() returns the instance already held in that owner's
                // store, so repeated calls reuse one AudioOfflineViewModel.
                ViewModelProvider provider = new ViewModelProvider(getFragment());
                return provider.get(AudioOfflineViewModel.class);
            }

            @Override
            public void onViewCreated(View rootView) {
                super.onViewCreated(rootView);
                setChangeListener(new FolderViewHolder(rootView, R.id.photoTopLineTv));
                // Item taps go to onFileClick. The cast requires getAdapter() to return an
                // AudioListAdapter, and every later cast in this controller assumes the same.
                actionHandler = new FileActionDialogs(getActivity(), getViewModel());
                ((AudioListAdapter) getAdapter()).addOnItemClickListener((view, file, pos) -> onFileClick(view, file, pos));
                ViewModelProvider provider = new ViewModelProvider(getFragment());
                MenuItemViewModel viewModel = provider.get(MenuItemViewModel.class);
                // The subscription is bound to getLifecycleOwner(), so it ends with that owner.
                viewModel.getSelectedItem().observe(getLifecycleOwner(), this::handleMenuClick);
            }

            @Override
            public SwipeRefreshLayout createRefreshLayout(View rootView) {
                // Returning null means this screen provides no pull-to-refresh layout.
                return null;
            }


            private void handleMenuClick(Integer id) {
                // All menu choices are ignored while shouldLoad() is false. Ids other than remove
                // and select match no case and do nothing.
                if (shouldLoad()) {
                    switch (id) {
                        case R.id.remove:
                            actionHandler.removeFileIds(((AudioListAdapter) getAdapter()).getSelectedIds(), this);
                            break;
                        case R.id.select:
                            startActionMode();
                            break;
                    }
                }
            }

            private void onFileClick(View view, UserFile file, int pos) {
                // While selection mode is active, a tap never starts playback.
                if (!isActionModeActive()) {
                    getPlayer().playFile(file, true);
                }
            }

            @Override
            public void onSelect(Integer id) {
                // A null id is ignored, and ids other than the three cases do nothing. For
                // removeFiles, false is passed to removeFilesOptional, where the remote screen
                // calls removeFilesWithConfirm.
                if (id != null) {
                    switch (id) {
                        case R.id.removeFiles:
                            actionHandler.removeFilesOptional(((AudioListAdapter)getAdapter()).getSelectedIds(), false, this);
                            break;
                        case R.id.removeFolders:
                            actionHandler.removeFolderIds(((AudioListAdapter)getAdapter()).getSelectedIds(), this);
                            break;
                        case R.id.openMenu:
                            Fragment fragment = getFragment();
                            // The sheet goes into this fragment's child fragment manager, so it
                            // belongs to the fragment rather than to the activity.
                            MenuBottomSheet.show(fragment.getChildFragmentManager(), R.menu.menu_top_line_offline_items, true);
                            break;

                    }
                }
            }

            @Override
            public RecyclerView createRecyclerView(View rootView) {
                return rootView.findViewById(R.id.rv);
            }
        };
    }
}
