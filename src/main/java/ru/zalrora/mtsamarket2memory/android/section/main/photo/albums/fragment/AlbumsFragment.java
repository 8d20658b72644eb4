/*
 * Shows the user's albums as a selectable grid and routes menu choices to an
 * AlbumActionsController. createController builds an anonymous AlbumContentListController: tapping
 * an album opens it, and tapping its more button selects only that album and shows the selection
 * menu. onCreate links a FolderViewModel to both controllers and observes MenuItemViewModel, so
 * each chosen menu id runs move, print, remove or rename on the adapter's selected ids. The list
 * controller is passed as the callback, so a finished action ends action mode. The toolbar
 * navigation button opens the new-album dialog.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.lib.base.logger.LoggerManager;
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
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.album.fragment.AlbumFragmentArgs;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.controller.AlbumActionsController;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.controller.AlbumContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;

public class AlbumsFragment
        extends ContentListFragment<Album, RealmResults<Album>, AlbumAdapter, AlbumViewModel, AlbumContentListController> {
    private Logger logger = LoggerManager.getLogger(AlbumsFragment.class);
    /**
     * Fragment-scoped view model shared by albumActions and the list controller; both fields stay
     * null until onCreate assigns them.
     */
    private FolderViewModel selectionViewModel;
    private AlbumActionsController albumActions;

    /**
     * Null ids are ignored, nothing happens unless the controller's shouldLoad() is true, and ids
     * other than the four cases fall through silently. With two albums selected, move opens the
     * move screen for only the first id in the set's order.
     */
    private void onMenuItemSelected(final Integer id) {
        if ((null != id) && (getController()).shouldLoad()) {
            final NavController nc;
            switch (id) {
                case R.id.menu_print:
                    this.albumActions.printSelectedAlbums(getAdapter().getSelectedIds(),
                            getController());
                    break;
                case R.id.menu_move:
                    logger.info("menu_move");
                    nc = Navigation.findNavController(requireView());
                    this.albumActions
                            .moveAlbums(nc, getAdapter().getSelectedIds(), getController());
                    break;
                case R.id.menu_remove:
                    this.albumActions.removeSelectedAlbums(getAdapter().getSelectedIds(),
                            getController());
                    break;
                case R.id.menu_rename:
                    this.albumActions
                            .renameSelectedAlbums(getAdapter().getSelectedIds(), getController());
                    break;
            }
        }
    }

    public static AlbumsFragment newInstance() {
        return new AlbumsFragment();
    }

    @Override
    protected AlbumContentListController createController(Context context) {
        // Only the load guard, recycler view, placeholder helper and view model get real objects
        // here; the refresh layout, FAB and view-state factories return null.
        return new AlbumContentListController(getAppCompatActivity(), this, getDelegate()) {

            @Override
            public SwipeRefreshLayout createRefreshLayout(View view) {
                return null;
            }

            @Override
            public FloatingActionButton createFab(View view) {
                return null;
            }

            @Override
            public BasePermissionHelper createViewState(View view) {
                return null;
            }

            @Override
            public DialogHelper createLoadGuard() {
                return new SimpleDialogHelper(getContext());
            }

            @Override
            public void onViewCreated(View view) {
                super.onViewCreated(view);
                // Runs after the parent onViewCreated, which has already started observing the
                // album view model.
                setMenuResId(R.menu.menu_albums_selection);
                setChangeListener(new FolderViewHolder(view, R.id.menu_albums_primary));

                // This listener is added beside the one from createAdapter; that one acts only in
                // action mode, this one only outside it.
                getAdapter().addOnItemClickListener((view1, item, position) -> {
                    this.handleAlbumClick(view1, item, position);
                });
            }

            private void handleAlbumClick(final View view, final Album item, final int position) {
                // Skipped during action mode, where a tap only toggles selection, and for a null
                // item.
                if (isActionModeActive() || item == null) {
                    return;
                }
                long id = item.getId();
                // The more button clears the selection and selects only this album, so menu
                // actions that read getSelectedIds() apply to that one album.
                if (view.getId() == R.id.more_button_sdv) {
                    getAdapter().selectAll(false);
                    getAdapter().setItemSelected(item, true);
                    AlbumsFragment.this.albumActions
                            .showGalleryPicker(AlbumsFragment.this.getChildFragmentManager());
                } else {
                    // A tap anywhere else on the item opens the album screen with its id.
                    final AlbumFragmentArgs args = new AlbumFragmentArgs.Builder(id).build();
                    NavController nc = Navigation.findNavController(AlbumsFragment.this.requireView());
                    nc.navigate(R.id.action_global_album, args.toBundle());
                }
            }

            @Override
            public RecyclerView createRecyclerView(View containerView) {
                return containerView.findViewById(R.id.list);
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View containerView, RealmResults<Album> items) {
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), containerView.findViewById(R.id.root_container));
            }

            @Override
            public AlbumViewModel createViewModel() {
                // Scoped to the activity, so this instance outlives the fragment and is shared
                // with any fragment of the same activity that asks for AlbumViewModel.
                return new ViewModelProvider(AlbumsFragment.this.requireActivity()).get(AlbumViewModel.class);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs each lifecycle event of the fragment.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                logger.info("onStateChanged " + event.name());
            }
        });


        // Both this view model and the MenuItemViewModel below are scoped to this fragment, unlike
        // the activity-scoped AlbumViewModel.
        this.selectionViewModel = new ViewModelProvider(this).get(FolderViewModel.class);
        this.albumActions = new AlbumActionsController(getAppCompatActivity(), selectionViewModel);

        new ViewModelProvider(this).get(MenuItemViewModel.class)
                .getSelectedItem()
                .observe(this, this::onMenuItemSelected);

        // Must follow the assignment above, since it passes the view model created there.
        getController().observeViewModel(this.selectionViewModel);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_albums, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logger.info("onHiddenChanged " + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindView(View containerView) {
        super.bindView(containerView);

        final Toolbar toolbar = containerView.findViewById(R.id.toolbar);
        // The navigation listener is set after setupToolbar, so it replaces any listener set
        // there; here it opens the new-album dialog.
        this.setupToolbar(toolbar, false);
        this.getToolbar().setNavigationOnClickListener(view -> {
            this.onNavigationClicked(view);
        });
    }

    private void onNavigationClicked(View view) {
        this.albumActions.showNewAlbumDialog();
    }
}
