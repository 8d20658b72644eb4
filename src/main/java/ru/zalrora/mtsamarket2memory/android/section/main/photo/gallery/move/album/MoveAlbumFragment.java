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
import ru.zalrora.lib.base.ui.list.adapter.ContentListAdapter;
import ru.zalrora.lib.base.ui.list.adapter.SelectableGridAdapter;
import ru.zalrora.lib.base.ui.list.empty.EmptyView;
import ru.zalrora.lib.base.ui.list.layout.GridLayoutManagerProvider;
import ru.zalrora.lib.base.ui.list.layout.LayoutManagerProvider;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.data.folder.viewmodel.FolderViewModel;
import ru.zalrora.mmbbase.ui.appbar.AppBarViewModel;
import ru.zalrora.mmbbase.ui.base.contentlist.fragment.ContentListFragment;
import ru.zalrora.mmbbase.ui.base.contentlist.viewmodel.SelectableContentListViewModel;
import ru.zalrora.mmbbase.ui.files.move.MoveFilesViewModel;
import ru.zalrora.mmbbase.ui.files.operation.UploaderManager;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.common.view.toolbar.MultiSelectToolbar;
import ru.zalrora.mtsamarket2memory.android.databinding.MoveAlbumFragmentBinding;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.controller.GalleryContentListController;

/**
 * Moves the files passed in its arguments, listing the parent folder's contents in a selectable
 * grid. The move is started from the app bar menu.
 */
public class MoveAlbumFragment extends ContentListFragment<MoveFilesViewModel> {
    private Logger logger = LoggerManager.getLogger(MoveAlbumFragment.class);
    private UploaderManager uploaderManager;
    private AppBarViewModel appBarViewModel;
    private MoveAlbumFragmentBinding binding;

    public MoveAlbumFragment() {
        // Set in the constructor so the bottom bar is already hidden before any lifecycle callback
        // runs.
        this.setBottomBarVisible(false);
    }

    @Override
    protected GalleryContentListController<MoveFilesViewModel> createController(Context context) {
        // This subclass only supplies views and factories. It returns null for the floating
        // button, refresh layout and empty view, which this screen does without.
        return new GalleryContentListController<MoveFilesViewModel>(getHostActivity(), this, getListSettings()) {
            @Override
            public ContentListAdapter createAdapter(View view, RealmResults<UserFile> realmResults) {
                return new SelectableGridAdapter(getContext(), getLifecycleOwner(), getListViewModel(), view.findViewById(R.id.root));
            }

            @Override
            public MoveFilesViewModel provideViewModel() {
                return new ViewModelProvider(getViewModelStoreOwner()).get(MoveFilesViewModel.class);
            }

            @Override
            public void bindViews(View root) {

                super.bindViews(root);
                // The selection lives in the view model, which can outlive the view, so a rebuilt
                // view starts with nothing selected.
                setSelectionToolbar(new MultiSelectToolbar(root, R.id.multiSelectToolbar));
                ((SelectableContentListViewModel) getListViewModel()).getSelection().clear();
            }


            @Override
            public int getSelectionMenu(int count) {
                // The same menu resource is returned whatever the selected count is.
                return 2131623975;
            }

            @Override
            public void onRefreshingChanged(boolean refreshing) {
                super.onRefreshingChanged(refreshing);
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
            public EmptyView createEmptyView(View root) {
                return null;
            }

            @Override
            public LayoutManagerProvider createLayoutManagerProvider() {
                return new GridLayoutManagerProvider(getContext());
            }

            @Override
            public RecyclerView createRecyclerView(View root) {
                return root.findViewById(R.id.list);
            }
        };
    }

    @Override
    public boolean onBackPressed() {
        // The app bar model is activity-scoped, so the menu must be cleared here or it would stay
        // on the next screen.
        appBarViewModel.getMenuRes().setValue(null);
        return super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment and given the same parentId as the move view model.
        FolderViewModel mainViewModel = new ViewModelProvider(MoveAlbumFragment.this).get(FolderViewModel.class);
        MoveAlbumFragmentArgs args = MoveAlbumFragmentArgs.fromBundle(requireArguments());
        long parentId = args.getParentId();
        List<Long> fileIds = new ArrayList<>();
        // fromBundle already rejects a missing or null fileIds. An empty array yields an empty
        // list.
        if (args.getFileIds() != null) {
            for (long id : args.getFileIds()) {
                fileIds.add(id);
            }
        }

        // Bound to the same view model that receives the ids below; it is started only from the
        // menu handler.
        uploaderManager = new UploaderManager(getHostActivity(), getViewModel());
        getViewModel().setParentId(parentId);
        getViewModel().setFileIds(fileIds);
        mainViewModel.setFolderId(parentId);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = MoveAlbumFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);

        setupAppBar(root, R.id.appBar, false);
        // Shared with other screens through the activity, so the menu set here is cleared in
        // onBackPressed and in E.
        appBarViewModel = new ViewModelProvider(requireActivity()).get(AppBarViewModel.class);
        appBarViewModel.getMenuRes().setValue(R.menu.move_file);
        // Observed with the fragment's own lifecycle, so these observers last until the fragment
        // is destroyed, not just until the view is.
        appBarViewModel.getMenuItemClick().observe(MoveAlbumFragment.this, value -> MoveAlbumFragment.this.C(value));

        getViewModel().getMoveCompleted().observe(MoveAlbumFragment.this, moved -> MoveAlbumFragment.this.E(moved));
    }


    /**
     * Null values and clicks outside selection mode are ignored. Only the send action starts the
     * uploader.
     */
    private void C(Integer item) {
        if (item != null) {
            if (getListController().isSelectionMode()) {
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
        // The Boolean is not read, so any emitted value clears the shared menu and pops back to
        // the file list, keeping that destination on the stack.
        appBarViewModel.getMenuRes().setValue(null);
        NavController navContoller = Navigation.findNavController(requireView());
        navContoller.popBackStack(R.id.simpleFileContentListFragment, false);
    }


}
