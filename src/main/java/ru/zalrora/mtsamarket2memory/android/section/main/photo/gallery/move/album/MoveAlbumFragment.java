/*
 * Lets the user pick where a set of files is moved, shown as a three-column selectable grid with
 * no fab, refresh layout or placeholder. onCreate has to run before bindView. It copies parentId
 * and fileIds from the navigation arguments into the MoveFilesViewModel and FolderViewModel, and
 * it builds the UploaderManager that C later starts. bindView publishes the move_file menu through
 * the activity-scoped ProgressViewModel and listens to its events. A send_files event starts the
 * uploader, and when the view model reports the move as completed, E clears that menu and pops
 * back to simpleFileContentListFragment.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.move.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.mmbbase.account.ProgressViewModel;
import ru.zalrora.mmbbase.common.layoutmanager.MeasuredGridLayoutManager;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;
import ru.zalrora.mmbbase.gallery.adapter.GalleryAdapter;
import ru.zalrora.mmbbase.gallery.fragment.BaseGalleryFragment;
import ru.zalrora.mmbbase.ui.base.contentlist.viewmodel.SelectableContentListViewModel;
import ru.zalrora.mmbbase.ui.files.move.MoveFilesViewModel;
import ru.zalrora.mmbbase.ui.files.operation.UploaderManager;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.common.view.toolbar.MultiSelectToolbar;
import ru.zalrora.mtsamarket2memory.android.databinding.MoveAlbumFragmentBinding;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.controller.GalleryContentListController;
import ru.zalrora.mtsamarket2memory.android.userfile.list.SelectableGridAdapter;

public class MoveAlbumFragment extends BaseGalleryFragment<MoveFilesViewModel> {
    private Logger logger = LoggerManager.getLogger(MoveAlbumFragment.class);
    private UploaderManager uploaderManager;
    /**
     * Comes from the activity's ViewModelStore, so every component of the same activity gets this
     * one instance. It is assigned in bindView, so any method that reads it needs bindView to have
     * run first.
     */
    private ProgressViewModel appBarViewModel;
    private MoveAlbumFragmentBinding binding;

    public MoveAlbumFragment() {
        this.setAutoRefresh(false);
    }

    @Override
    protected GalleryContentListController<MoveFilesViewModel> createController(Context context) {
        // The anonymous controller supplies the grid's pieces; the fab, refresh layout and
        // placeholder factories return null, so this screen is built without them.
        return new GalleryContentListController<MoveFilesViewModel>(getAppCompatActivity(), this, getDelegate()) {
            @Override
            public GalleryAdapter createAdapter(View view, RealmResults<UserFile> realmResults) {
                // The adapter is handed the controller's view model and the view found under
                // R.id.root inside the given view.
                return new SelectableGridAdapter(getContext(), getLifecycleOwner(), getViewModel(), view.findViewById(R.id.root));
            }

            @Override
            public MoveFilesViewModel createViewModel() {
                // Resolved through getViewModelStoreOwner(), so repeated calls with the same owner
                // return one instance instead of creating a new one each time.
                return new ViewModelProvider(getViewModelStoreOwner()).get(MoveFilesViewModel.class);
            }

            @Override
            public void onViewCreated(View root) {

                super.onViewCreated(root);
                // Attaches the multi-select toolbar as the change listener, then clears whatever
                // the view model's selection still holds, so each newly created view starts with
                // no items selected.
                setChangeListener(new MultiSelectToolbar(root, R.id.multiSelectToolbar));
                ((SelectableContentListViewModel) getViewModel()).getSelection().clear();
            }


            @Override
            public int getMenuRes(int count) {
                // count is ignored: move_here is shown whatever the number of selected items, zero
                // included.
                return R.menu.move_here;
            }

            @Override
            public void notifyLoading(Boolean refreshing) {
                super.notifyLoading(refreshing);
            }

            @Override
            public FloatingActionButton createFab(View root) {
                return null;
            }


            /**
             * без SwipeRefreshLayout, возвращаю null
             */
            @Override
            public SwipeRefreshLayout createRefreshLayout(View root) {
                return null;
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View root, RealmResults<UserFile> realmResults) {
                return null;
            }

            @Override
            public RecyclerView.LayoutManager createLayoutManager() {
                // Three columns per row.
                return new MeasuredGridLayoutManager(getContext(), 3);
            }

            @Override
            public RecyclerView createRecyclerView(View root) {
                return root.findViewById(R.id.list);
            }
        };
    }

    @Override
    public boolean isDelegateEnabled() {
        // Clears the app bar progress value on every query of the delegate state, before returning
        // the base result. appBarViewModel is set in bindView, so a call before then throws
        // NullPointerException.
        appBarViewModel.getProgress().setValue(null);
        return super.isDelegateEnabled();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so it lives as long as this fragment and is separate from any
        // FolderViewModel held by other owners.
        FolderViewModel mainViewModel = new ViewModelProvider(MoveAlbumFragment.this).get(FolderViewModel.class);
        // fromBundle throws IllegalArgumentException if parentId or fileIds is missing, so the
        // fragment's arguments must carry both.
        MoveAlbumFragmentArgs args = MoveAlbumFragmentArgs.fromBundle(requireArguments());
        long parentId = args.getParentId();
        // Boxes each primitive id into a list, so {7, 9} becomes [7, 9] and an empty array gives
        // an empty list.
        List<Long> fileIds = new ArrayList<>();
        if (args.getFileIds() != null) {
            for (long id : args.getFileIds()) {
                fileIds.add(id);
            }
        }

        // Built with the move view model here; C starts it when the send action arrives.
        uploaderManager = new UploaderManager(getAppCompatActivity(), getViewModel());
        // The parent and file ids are set in onCreate, so they are in place before bindView starts
        // listening for the send event that triggers the uploader.
        getViewModel().setParentId(parentId);
        getViewModel().setFileIds(fileIds);
        mainViewModel.setParent(parentId);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = MoveAlbumFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void bindView(View root) {
        super.bindView(root);

        initToolbar(root, R.id.appBar, false);
        appBarViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);
        // Puts the move_file menu resource into the progress LiveData; E and isDelegateEnabled
        // reset it to null.
        appBarViewModel.getProgress().setValue(R.menu.move_file);
        // Observed with the fragment itself as lifecycle owner, not its view lifecycle.
        appBarViewModel.getEvents().observe(MoveAlbumFragment.this, value -> MoveAlbumFragment.this.C(value));

        getViewModel().getMoveCompleted().observe(MoveAlbumFragment.this, moved -> MoveAlbumFragment.this.E(moved));
    }


    /**
     * Acts only when three conditions hold: the event is non-null, the controller's shouldLoad()
     * is true, and the id equals action_send_files. Any other event is ignored.
     */
    private void C(Integer item) {
        if (item != null) {
            if (getController().shouldLoad()) {
                if (item == R.id.action_send_files) {
                    uploaderManager.start();
                }
            }
        }
    }


    /**
     * сработает после того как завершится перенос файлов
     */
    private void E(Boolean aBoolean) {
        // The Boolean value is not read; any emission clears the menu and navigates.
        appBarViewModel.getProgress().setValue(null);
        NavController navContoller = Navigation.findNavController(requireView());
        // Pops the entries above simpleFileContentListFragment and keeps that destination itself,
        // because inclusive is false.
        navContoller.popBackStack(R.id.simpleFileContentListFragment, false);
    }


}
