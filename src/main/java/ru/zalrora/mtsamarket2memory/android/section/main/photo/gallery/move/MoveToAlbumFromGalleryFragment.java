/*
 * Lists albums so that gallery files, whose ids arrive as navigation arguments, can be moved into
 * one of them. The anonymous controller supplies the recycler view, the placeholder helper, an
 * activity-scoped AlbumViewModel and a SimpleDialogHelper load guard. It returns null for the
 * refresh layout, FAB and permission view state. Tapping an album navigates to the move screen
 * with the album id and the file ids. The toolbar menu opens the new-album dialog through
 * AlbumActionsController, which shares a fragment-scoped FolderViewModel that the list controller
 * also observes.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.move;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.realm.model.file.Album;
import ru.zalrora.mmbbase.album.viewmodel.AlbumViewModel;
import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.album.list.AlbumAdapter;
import ru.zalrora.mtsamarket2memory.android.binding.RecyclerToolbarLayoutBinding;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.controller.AlbumActionsController;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.controller.AlbumContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.move.album.MoveAlbumFragmentArgs;

public class MoveToAlbumFromGalleryFragment extends ContentListFragment<Album, RealmResults<Album>, AlbumAdapter, AlbumViewModel, AlbumContentListController> {

    private Logger logger = LoggerManager.getLogger(MoveToAlbumFromGalleryFragment.class);

    private RecyclerToolbarLayoutBinding binding;
    private AlbumActionsController albumController;

    /**
     * Every toolbar item, whatever its id, opens the new-album dialog.
     */
    private boolean onMenuItemClicked(MenuItem item) {
        albumController.showNewAlbumDialog();
        return false;
    }

    @Override
    protected AlbumContentListController createController(Context context) {
        return new AlbumContentListController(getAppCompatActivity(), this, getDelegate()) {

            // Taps are ignored while action mode is active and for a null model. fromBundle throws
            // IllegalArgumentException if fileIds is missing or null. For example, three file ids
            // and album 7 become MoveAlbumFragmentArgs(7, ids), which are passed to the move
            // destination.
            private void onAlbumClicked(View v, Album model, int position) {
                if (!isActionModeActive() && model != null) {
                    long[] fileIds = MoveToAlbumFromGalleryFragmentArgs.fromBundle(requireArguments()).getFileIds();
                    long albumId = model.getId();
                    MoveToAlbumFromGalleryFragment.this.logger.info("menu_move_to_album_from_gallery size = " + fileIds.length);
                    MoveAlbumFragmentArgs args = new MoveAlbumFragmentArgs.MoveAlbumFragmentArgsBuilder(albumId, fileIds).build();
                    NavController navController = Navigation.findNavController(requireView());
                    navController.navigate(R.id.action_moveToAlbumFromGalleryFragment_to_moveAlbumFragment, args.toBundle());
                }
            }

            @Override
            public void onViewCreated(View mainView) {
                super.onViewCreated(mainView);
                setChangeListener(new FolderViewHolder(mainView, R.id.folder_view));
                ((AlbumAdapter) getAdapter()).addOnItemClickListener(this::onAlbumClicked);
            }

            @Override
            public SwipeRefreshLayout createRefreshLayout(View mainView) {
                return null;
            }

            @Override
            public FloatingActionButton createFab(View mainView) {
                return null;
            }

            @Override
            public BasePermissionHelper createViewState(View mainView) {
                return null;
            }

            @Override
            public DialogHelper createLoadGuard() {
                // Unlike the gallery screen, this list shows a dialog as its load guard.
                return new SimpleDialogHelper(getContext());
            }

            @Override
            public RecyclerView createRecyclerView(View mainView) {
                return (RecyclerView) mainView.findViewById(R.id.recycler);
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View mainView, RealmResults<Album> items) {
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), mainView.findViewById(R.id.placeholder_view_target));
            }

            @Override
            public AlbumViewModel createViewModel() {
                // Activity-scoped, so it survives recreation of this fragment.
                return new ViewModelProvider(requireActivity()).get(AlbumViewModel.class);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment; the same instance goes to both the actions controller and the
        // list controller's observation.
        FolderViewModel folderViewModel = new ViewModelProvider(this).get(FolderViewModel.class);
        albumController = new AlbumActionsController(getAppCompatActivity(), folderViewModel);
        getController().observeViewModel(folderViewModel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RecyclerToolbarLayoutBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // initToolbar returns the toolbar so that its item clicks can be routed.
        Toolbar toolbar = initToolbar(view, R.id.toolbar, false);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClicked);
    }

}
