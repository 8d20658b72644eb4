/*
 * Drives a three-column grid of UserFile rows with sticky headers. A tap opens the full-screen
 * slider or, during action mode, toggles the item's selection; a long press selects the item.
 * onViewCreated must run before any menu handling, because it creates the FileActionDialogs,
 * fetches the fragment-scoped MenuItemViewModel and the activity-scoped ProgressViewModel, and
 * subscribes to data, menu picks and menu events. Starting a selection publishes a menu resource
 * id into the shared progress value, and destroying action mode resets it to null. File actions
 * receive this controller as their callback, and its convertBack ends action mode.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.controller;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.decor.HeaderProvider;
import ru.zalrora.lib.base.decor.StickyHeaderDecoration;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener.LifecycleDispatcher;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.layoutmanager.MeasuredGridLayoutManager;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.gallery.adapter.GalleryAdapter;
import ru.zalrora.mmbbase.pager2.ArgumentsReceiver;
import ru.zalrora.mmbbase.pager2.BundleProvider;
import ru.zalrora.mmbbase.pager2.PageableViewModel;
import ru.zalrora.mmbbase.files.actions.FileActionDialogs;
import ru.zalrora.mmbbase.files.viewmodel.FileActionsViewModel;
import ru.zalrora.mmbbase.account.ProgressViewModel;
import ru.zalrora.mmbbase.main.photo.gallery.controller.BaseGalleryContentListController;
import ru.zalrora.mmbbase.main.photo.gallery.controller.GalleryItemDecoration;
import ru.zalrora.mmbbase.main.photo.gallery.controller.GallerySpanSizeLookup;
import ru.zalrora.mmbbase.main.photo.slider2.simple.SlideSimpleActivity;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.userfile.list.UserFileAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.move.MoveToAlbumFromGalleryFragmentArgs;

public abstract class GalleryContentListController<V extends FileActionsViewModel & ContentStateOwner & ObservableCollection<UserFile, RealmResults<UserFile>>
        & PageableViewModel<UserFile> & ArgumentsReceiver & BundleProvider<UserFile>>
        extends BaseGalleryContentListController<V> {
    /**
     * Constant variables, so they can serve as case labels in getMenuRes; they are the mode values
     * passed to beginSelectionMode.
     */
    private final int normalMode = 0;
    private final int selectionMode = 1;
    private ProgressViewModel menuViewModel;
    private FileActionDialogs selectionActions;
    private GallerySpanSizeLookup spanSizeLookup;
    private Logger logger = LoggerManager.getLogger(GalleryContentListController.class);

    public GalleryContentListController(AppCompatActivity activity, Fragment fragment, LifecycleDispatcher lifecycle) {
        super(activity, fragment, lifecycle);
    }

    /**
     * Screens without a permission page or load guard leave these to the defaults.
     */
    @Override
    public BasePermissionHelper createViewState(View view) {
        return null;
    }

    @Override
    public DialogHelper createLoadGuard() {
        return null;
    }

    /**
     * This controller is passed as the completion callback to the FileActionDialogs removal calls
     * below; convert does nothing.
     */
    @Override
    public Void convert(Void value) {
        return null;
    }

    /**
     * Ends action mode; the move-to-album flow also calls it explicitly once navigation is
     * requested.
     */
    @Override
    public Void convertBack(Void value) {
        finishActionMode();
        return null;
    }

    /**
     * Handles changing action menu item selection.
     *
     * @param actionId ID of the selected item.
     */
    private void onMenuActionChanged(Integer actionId) {
        // Events from the activity ProgressViewModel are acted on only during action mode; events
        // that arrive at other times are dropped, not queued.
        if (isActionModeActive()) {
            onSelect(actionId);
        }
    }

    /**
     * Creates an adapter for the new data.
     *
     * @param data new chunk of data.
     * @return adapter for the current view.
     */
    @Override
    public UserFileAdapter createAdapter(RealmResults<UserFile> data) {
        // The data argument is not passed on; rows reach the adapter through updateData in
        // onDataUpdated.
        UserFileAdapter adapter = new UserFileAdapter(
                getContext(),
                null,
                true,
                true,
                R.layout.userfile_grid_item_layout
        );
        adapter.addOnItemClickListener(
                (view, item, index) -> {
                    onItemClick(adapter, view, item, index);
                }
        );
        // The selection callback routes to onItemLongClick, which selects the row by its index.
        adapter.registerSelectionCallback(
                (view, item, index) -> {
                    onItemLongClick(view, item, index);
                }
        );
        return adapter;
    }

    private void onItemLongClick(View view, UserFile item, int index) {
        selectItem(index);
    }

    private void onMenuItemClicked(Integer menuId) {
        // Picks are ignored while shouldLoad() is false, and ids not listed below are ignored too.
        if (shouldLoad()) {
            switch (menuId) {
                case R.id.menu_move_to_album_from_gallery: {
                    // Selected adapter ids are turned into file ids; the transformer's convertBack
                    // receives the resulting long[] and opens the move dialog with it as
                    // arguments.
                    selectionActions.collectFileIds(((GalleryAdapter) getAdapter()).getSelectedIds(), new TwoWayTransformer<Void, long[]>() {
                        @Nullable
                        @Override
                        public Void convert(long[] value) {
                            return null;
                        }

                        @Nullable
                        @Override
                        public Void convertBack(long[] value) {
                            logger.info("menu_move_to_album_from_gallery size = " + value.length);
                            Navigation.findNavController(getFragment().requireView()).navigate(
                                    R.id.show_move_to_album_from_gallery_dialog,
                                    new MoveToAlbumFromGalleryFragmentArgs
                                            .Builder(value)
                                            .build()
                                            .toBundle()
                            );
                            // A qualified call to the controller's own convertBack, not this
                            // transformer's, so action mode ends after navigation is requested.
                            GalleryContentListController.this.convertBack(null);
                            return null;
                        }
                    });
                    break;
                }
                case R.id.menu_delete_photos_from_gallery: {
                    selectionActions.removeFileIds(((GalleryAdapter) getAdapter()).getSelectedIds(), this);
                    break;
                }
                // menu_select starts the normal action mode, while menu_select_back switches to
                // the selection menu; see the worked example at beginSelectionMode.
                case R.id.menu_select: {
                    logger.info("menuBottomSheetDialogViewModel menu_select");
                    startActionMode();
                    break;
                }
                case R.id.menu_select_back: {
                    enterSelectionMode();
                    break;
                }
                case R.id.menu_photo_upload_request: {
                    Navigation
                            .findNavController(getFragment().requireView())
                            .navigate(R.id.show_upload_photo_request_fragment);
                    break;
                }
            }
        }
    }

    /**
     * Handles data updates.
     *
     * @param data updated data list.
     */
    private void onDataUpdated(RealmResults data) {
        ((GalleryAdapter) getAdapter()).updateData(data);
        // spanSizeLookup is null until createLayoutManager runs; its cache is cleared on every
        // update so span sizes from the previous rows are not reused.
        if (spanSizeLookup != null) {
            spanSizeLookup.clearCache();
        }
    }

    /**
     * Puts the selection menu on the action bar and starts with mode 1, for which getMenuRes gives
     * 0.
     */
    public void enterSelectionMode() {
        setMenuResId(R.menu.menu_gallery_selection);
        beginSelectionMode(selectionMode);
    }

    @Override
    public int getMenuRes(int mode) {
        switch (mode) {
            case normalMode:
                return R.menu.menu_gallery_normal;
            default:
                return 0;
        }
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // Must exist before any menu pick or onSelect runs, because those paths dereference it
        // without a null check.
        selectionActions = new FileActionDialogs(getActivity(), getViewModel());
        new ViewModelProvider(getFragment())
                .get(MenuItemViewModel.class)
                .getSelectedItem()
                .observe(getLifecycleOwner(),
                        this::onMenuItemClicked
                );

        menuViewModel = new ViewModelProvider(getActivity())
                .get(ProgressViewModel.class);

        getViewModel().observe(getLifecycleOwner(), this::onDataUpdated);

        // Casts the adapter to HeaderProvider; the 3 here must equal the column count in
        // createLayoutManager.
        StickyHeaderDecoration headerDecoration = new StickyHeaderDecoration((HeaderProvider) getAdapter());
        headerDecoration.setOffsetListener(new GalleryItemDecoration(headerDecoration, 3));
        getRecyclerView().addItemDecoration(headerDecoration);
        menuViewModel.getEvents().observe(getLifecycleOwner(),
                this::onMenuActionChanged);
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Select-all toggles the adapter's selection, and every item, this one included, still
            // goes on to the base handler.
            case R.id.menu_select_all: {
                ((GalleryAdapter) getAdapter()).toggleAll();
                break;
            }
        }
        return super.onActionItemClicked(actionMode, menuItem);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        super.onDestroyActionMode(mode);
        // Resets the shared value to null, which PhotoTabFragment in this document treats as the
        // signal to show its bottom sheet again.
        menuViewModel.getProgress().setValue(null);
    }

    @Override
    public void onSelect(final Integer menuItemId) {
        // A null id does nothing, and unknown ids fall through the switch.
        if (menuItemId != null) {
            switch (menuItemId) {
                case R.id.viewHide: {
                    MenuBottomSheet
                            .show(getFragment().getChildFragmentManager(),
                                    R.menu.menu_gallery_bottom_sheet,
                                    true);

                    break;
                }
                case R.id.viewDelete: {
                    selectionActions.removeFilesWithConfirm(((GalleryAdapter) getAdapter()).getSelectedIds(), this);
                    break;
                }
                case R.id.viewMoreForDelete: {
                    selectionActions.removeFolderIds(((GalleryAdapter) getAdapter()).getSelectedIds(), this);
                    break;
                }
            }
        }
    }

    @Override
    public void onSelectItem(int count) {
        super.onSelectItem(count);
        // Fills the title template with the current count; for example, 4 selected items put 4
        // into the string.
        getActionMode().setTitle(getContext().getString(R.string.file_select_menu_text_template, count));
    }

    @Override
    public void startActionMode() {
        setMenuResId(R.menu.menu_actionmode_gallery);
        beginSelectionMode(normalMode);
    }

    /**
     * Starts the base action mode and publishes getMenuRes(mode) only if it actually became
     * active. Example: startActionMode passes 0 and publishes R.menu.menu_gallery_normal;
     * enterSelectionMode passes 1 and publishes 0.
     */
    private void beginSelectionMode(int mode) {
        super.startActionMode();
        if (isActionModeActive()) {
            logger.info("startSelectionMode type = " + mode + " " + getMenuRes(mode));
            menuViewModel.getProgress().setValue(getMenuRes(mode));
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Three columns; the span lookup is kept in a field so onDataUpdated can clear its cache.
        GridLayoutManager layoutManager = new MeasuredGridLayoutManager(getContext(), 3);
        spanSizeLookup = new GallerySpanSizeLookup((HeaderProvider) getAdapter(), 3, layoutManager);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        return layoutManager;
    }


    private void onItemClick(UserFileAdapter adapter, View v, UserFile item, int index) {
        // In action mode a tap only toggles selection; otherwise a non-null item opens the slider.
        if (isActionModeActive()) {
            adapter.toggleSelection(index);
        } else {
            if (item != null) {
                // The item id, as a string, is the shared-element transition name for the
                // thumbnail view item_image.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this.getActivity(),
                        v.findViewById(R.id.item_image),
                        String.valueOf(item.getId())
                );
                // The view model builds the bundle that describes the slider's content for the
                // tapped item.
                SlideSimpleActivity.start(getContext(), options, getViewModel().createBundle(item));
            }
        }
    }
}
