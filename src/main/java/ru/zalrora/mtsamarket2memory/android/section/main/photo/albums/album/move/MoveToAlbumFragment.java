/*
 * Lets the user choose gallery items and move them into the album whose id arrives as parentId.
 * The list stays permanently in selection mode: a tap toggles an item, and the toolbar title shows
 * how many are selected. An activity-scoped ProgressViewModel carries the selection menu resource
 * one way and menu item ids back. A menu_move id passes the adapter's selected ids to
 * FileActionDialogs.exportFileSet, which works on a FileActionsViewModel set to the album id. When
 * that view model's reloaded event fires, the fragment leaves through onBackPressed, and its
 * refreshing flag drives the controller's loading state.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.album.move;

import ru.zalrora.mtsamarket2memory.android.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.account.ProgressViewModel;
import ru.zalrora.mmbbase.files.actions.FileActionDialogs;
import ru.zalrora.mmbbase.files.viewmodel.ContentRefreshViewModel;
import ru.zalrora.mmbbase.files.viewmodel.FileActionsViewModel;
import ru.zalrora.mmbbase.gallery.adapter.GalleryAdapter;
import ru.zalrora.mmbbase.gallery.content.GalleryViewModel;
import ru.zalrora.mmbbase.gallery.fragment.BaseGalleryFragment;
import ru.zalrora.mtsamarket2memory.android.binding.ToolbarListBinding2;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.controller.GalleryContentListController;

public class MoveToAlbumFragment extends BaseGalleryFragment<GalleryViewModel> {
    private ToolbarListBinding2 binding;
    private Logger logger = LoggerManager.getLogger(MoveToAlbumFragment.class);

    private FileActionDialogs presenter;
    private FileActionsViewModel albumViewModel;
    private ProgressViewModel moveViewModel;
    private ContentRefreshViewModel sharedViewModel;

    /**
     * The boolean is ignored, so any emission triggers back navigation; isVisible keeps a hidden
     * or detached fragment from popping the screen.
     */
    private void onBackRequested(Boolean onBackRequested) {
        if (isVisible()) {
            requireActivity().onBackPressed();
        }
    }

    /**
     * The refreshing value from albumViewModel is passed straight to the controller's loading
     * state.
     */
    private void onSelectionChanged(Boolean selected) {
        getController().notifyLoading(selected);
    }

    private void onMenuItemSelected(Integer itemId) {
        // Null ids are dropped, and so are all ids while the controller's shouldLoad() is false;
        // ids other than menu_move fall through the switch without effect.
        if (itemId == null || !getController().shouldLoad()) {
            return;
        }

        switch (itemId) {
            case R.id.menu_move:
                logger.info("menu_move");
                // Relies on the adapter being a GalleryAdapter and the controller a
                // TwoWayTransformer; either cast throws ClassCastException otherwise.
                presenter.exportFileSet(((GalleryAdapter) getAdapter()).getSelectedIds(),
                        (TwoWayTransformer) getController());
                break;
        }
    }

    @Override
    protected GalleryContentListController<GalleryViewModel> createController(Context context) {
        return new GalleryContentListController<GalleryViewModel>(getAppCompatActivity(),
                this, getDelegate()) {
            @Override
            public ContentStateHelper createPlaceholderHelper(View view, RealmResults<UserFile> items) {
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), view.findViewById(R.id.empty_view));
            }

            @Override
            public GalleryViewModel createViewModel() {
                // Unlike AlbumFragment, the gallery view model is activity-scoped, so its state is
                // shared with other fragments of the activity.
                return new ViewModelProvider(requireActivity()).get(GalleryViewModel.class);
            }

            @Override
            public void onViewCreated(View view) {
                super.onViewCreated(view);

                // The adapter's selection handlers and listeners are then cleared, dropping any
                // registered earlier, before the tap-to-toggle click listener is added.
                setChangeListener(new FolderViewHolder(view, R.id.wait_view));

                ((GalleryAdapter) getAdapter()).getSelectionHandlers().clear();
                ((GalleryAdapter) getAdapter()).getSelectionListeners().clear();

                // Always in selection mode: a tap toggles the item's selection
                getAdapter().setSelectionMode(true);
                ((GalleryAdapter) getAdapter()).addOnItemClickListener((view1, item, position) ->
                        onItemClick(view1, item, position));
            }

            // Only the position is used; toggling it updates the selection that onSelectItem
            // reports.
            private void onItemClick(View view, UserFile item, int position) {
                getAdapter().toggleSelection(position);
            }

            @Override
            public int getMenuRes(int position) {
                // Zero means no menu resource for individual items.
                return 0;
            }

            @Override
            public void fetchPage(boolean isNew) {
                super.fetchPage(isNew);
                // Like AlbumFragment, the activity-scoped flag receives isNew as is, and it
                // depends on sharedViewModel from onCreate.
                sharedViewModel.setLoading(isNew);
            }

            @Override
            public SwipeRefreshLayout createRefreshLayout(View view) {
                return null;
            }

            @Override
            public FloatingActionButton createFab(View view) {
                return null;
            }

            @Override
            public void onSelect(Integer integer) {}

            @Override
            public void onSelectItem(int count) {
                // Example: with three items selected, the title is the selected_count string
                // formatted with 3.
                getToolbar().setTitle(getContext().getString(R.string.selected_count, count));
            }

            @Override
            public BasePermissionHelper createViewState(View view) {
                return null;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                super.onDestroyActionMode(mode);
                // Called only for its side effect of clearing the published menu resource; the
                // return value is discarded, and moveViewModel must already be set by bindView.
                isDelegateEnabled();
            }

            @Override
            public DialogHelper createLoadGuard() {
                return new SimpleDialogHelper(getContext());
            }

            @Override
            public RecyclerView createRecyclerView(View view) {
                return view.findViewById(R.id.rv);
            }
        };
    }

    @Override
    public boolean isDelegateEnabled() {
        // Clears the R.menu.selection_move value published in bindView before deferring to the
        // base decision.
        moveViewModel.getProgress().setValue(null);
        return super.isDelegateEnabled();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment-scoped view model owns the move action, and the presenter is built on it so
        // exports act on this album's parent.
        albumViewModel = new ViewModelProvider(this).get(FileActionsViewModel.class);
        presenter = new FileActionDialogs(getAppCompatActivity(), albumViewModel);

        MoveToAlbumFragmentArgs args = MoveToAlbumFragmentArgs.fromBundle(requireArguments());
        long parentId = args.getParentId();
        albumViewModel.setParent(parentId);
        // The reloaded event is observed with the fragment as owner, while refreshing uses the
        // view lifecycle, which is available here because onActivityCreated runs after the view is
        // created.
        albumViewModel.getReloadedEvent().observe(this, isReloaded -> onBackRequested(isReloaded));
        albumViewModel.getRefreshing().observe(getViewLifecycleOwner(), refresh -> onSelectionChanged(refresh));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned in onCreate, before any page fetch reports to it.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ContentRefreshViewModel.class);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is used only for layout parameters; the fragment manager attaches the
        // returned root.
        binding = ToolbarListBinding2.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);

        // The toolbar is looked up in the ToolbarListBinding2 layout by R.id.toolbar.
        initToolbar(view, R.id.toolbar, false);
        moveViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);
        // Publishes the move-selection menu resource on the activity-scoped view model;
        // isDelegateEnabled later resets it to null.
        moveViewModel.getProgress().setValue(R.menu.selection_move);
        // Each emitted menu item id is handled by onMenuItemSelected for as long as the fragment
        // lives.
        moveViewModel.getEvents().observe(this, itemId -> onMenuItemSelected(itemId));
    }
}
