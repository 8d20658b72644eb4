/*
 * Shows the files and folders under one parent folder as a selectable list and turns clicks and
 * menu choices into file actions and navigation. onCreate reads parentId from the arguments (0
 * when there are none), gives it to both the picker view model and the upload view model, and then
 * builds the upload selector, permission helper and selection actions. Menu handlers call those
 * helpers, so onCreate must run before any menu event reaches them. The controller made in
 * createController links adapter clicks and bottom-sheet choices to these helpers. A folder click
 * opens this same destination one level deeper, and a file click opens a viewer or the audio
 * player.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.queue.controller.UploadFileSelector;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.files.actions.SelectionActions;
import ru.zalrora.mmbbase.files.adapter.UserItemAdapter;
import ru.zalrora.mmbbase.main.photo.slider2.simple.SlideSimpleActivity;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.SimpleListBinding;
import ru.zalrora.mtsamarket2memory.android.filelist.picker.StoragePermissionHelper;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.navigation.NavControllerViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.adapter.FilesContentAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.controller.FilesContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.move.MoveArgs;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.destination.SharePickerViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;

/**
 * The list holds RealmObject rows (UserFile or UserFolder) from RealmResults, shown by a
 * UserItemAdapter and driven by a FilesContentListController over SharePickerViewModel.
 */
public class SharedFragment extends ContentListFragment<RealmObject, RealmResults<? extends RealmObject>, UserItemAdapter, SharePickerViewModel, FilesContentListController<SharePickerViewModel>> {

    private Logger logger = LoggerManager.getLogger(SharedFragment.class);

    /**
     * Asks for storage permission and then hands off to queueController; the photo menu item uses
     * it.
     */
    private StoragePermissionHelper shareActions;
    /**
     * Fragment-scoped upload view model. It gets the same parent id as the list, so uploads go
     * into the folder on screen.
     */
    private UploadViewModel viewModel;
    private SimpleListBinding binding;
    /**
     * Used directly by the upload menu item, and also passed to shareActions.
     */
    private UploadFileSelector queueController;
    /**
     * Runs folder creation, removal and move-id collection on the current selection. It needs the
     * parent to be set first, so it is created at the end of onCreate.
     */
    private SelectionActions fileController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SimpleListBinding.inflate(inflater, container, false);
        // Binding to the view lifecycle stops bound LiveData updates when the view is destroyed,
        // even though the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    protected FilesContentListController<SharePickerViewModel> createController(final Context context) {
        // The anonymous controller reaches the fragment's fields through SharedFragment.this, so
        // its handlers see the helpers set in onCreate.
        return new FilesContentListController<SharePickerViewModel>(getAppCompatActivity(), this, getDelegate()) {

            @Override
            public ContentStateHelper createPlaceholderHelper(View view, RealmResults<? extends RealmObject> contentList) {
                // Builds the placeholder from the controller's current items and adapter plus the
                // loading view in the inflated layout.
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), view.findViewById(R.id.placeholder_loading));
            }

            @Override
            public SharePickerViewModel createViewModel() {
                // Scoped to the fragment, so the same instance survives configuration changes and
                // is the one getViewModel() returns in onCreate.
                return new ViewModelProvider(getFragment()).get(SharePickerViewModel.class);
            }

            @Override
            public void onViewCreated(View view) {
                super.onViewCreated(view);

                // Bottom-sheet choices arrive through this fragment-scoped view model;
                // onBottomMenuSelected ignores null values.
                MenuItemViewModel menuViewModel = new ViewModelProvider((getFragment())).get(MenuItemViewModel.class);

                menuViewModel.getSelectedItem().observe(getLifecycleOwner(), item -> onBottomMenuSelected(item));

                setMenuResId(R.menu.menu_bottom_files_02);

                getAdapter().addOnItemClickListener((view12, item, position) -> onItemClick(view12, item, position));
                getAdapter().addOnItemLongClickListener((view1, item, pos) -> onItemLongClick(view1, item, pos));

                // Keeps the folder_title view up to date when the shown folder changes.
                setChangeListener(new FolderViewHolder(view, R.id.folder_title));
            }

            private void onItemLongClick(View view, RealmObject item, int pos) {
                // A long press selects the pressed row. After that, onItemClick toggles rows for
                // as long as action mode is active.
                selectItem(pos);
            }

            private void onBottomMenuSelected(Integer item) {
                // Null events are dropped. All actions are also skipped while the controller's
                // shouldLoad() returns false.
                if (item != null && shouldLoad()) {
                    switch (item) {
                        case R.id.menu_folder_create:
                            fileController.openFolderCreator();
                            break;
                        case R.id.menu_file_upload:
                            queueController.selectFiles();
                            break;
                        case R.id.menu_file_photo:
                            shareActions.requestPermissions();
                            break;
                        case R.id.menu_file_remove_from:
                            // Here "this" is the controller, passed so the action can report back
                            // to the list.
                            fileController.removeFolders(getAdapter().getSelectedIds(), this);
                            break;
                        case R.id.menu_file_move:
                            // The callback gets the selection split into two id arrays. Only
                            // convertBack acts, reading longs[0] as file ids and longs[1] as
                            // folder ids, and convert returns null without doing anything.
                            fileController.collectSelectionIds(getAdapter().getSelectedIds(), new TwoWayTransformer<Void, long[][]>() {
                                @Override
                                public Void convert(long[][] longs) {
                                    return null;
                                }

                                @Override
                                public Void convertBack(long[][] longs) {
                                    // Opens the move screen for the two id groups of the selection
                                    Bundle args = new MoveArgs.Builder().setFileIds(longs[0]).setFolderIds(longs[1]).build().toBundle();
                                    Navigation.findNavController(SharedFragment.this.requireView()).navigate(R.id.action_shared_to_move, args);
                                    SharedFragment.this.getController().convertBack(null);
                                    return null;
                                }
                            });
                            break;
                        case R.id.menu_files_refresh:
                            requestLoad(true);
                            break;
                        case R.id.menu_storage_remove:
                            fileController.removeSelection(getAdapter().getSelectedIds(), this);
                            break;
                        case R.id.menu_file_download:
                            fileController.removeFiles(getAdapter().getSelectedIds(), this);
                            break;
                        case R.id.menu_shared_add:
                            // The view model is scoped to the activity, so the navigation goes
                            // through the activity-level nav controller instead of this fragment's
                            // own host.
                            NavControllerViewModel model = new ViewModelProvider(SharedFragment.this.requireActivity()).get(NavControllerViewModel.class);
                            model.getNavController().navigate(R.id.pick_account_fragment);
                            break;
                    }
                }
            }

            private void onItemClick(View view, RealmObject item, int pos) {
                // While action mode is active, every click toggles selection and nothing is
                // opened.
                if (isActionModeActive()) {
                    SharedFragment.this.getAdapter().toggleSelection(pos);
                } else if (item instanceof UserFile) {
                    UserFile file = ((UserFile) item);
                    // Photo, Video and DVR open the slide viewer, and Audio plays in place. Any
                    // other file type does nothing.
                    switch (file.getFileType()) {
                        case Photo:
                        case Video:
                        case DVR:
                            // The shared-element name is the file id as a string, for example "42"
                            // for id 42, and it is tied to the row's preview image.
                            ActivityOptionsCompat transform = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    getActivity(),
                                    view.findViewById(R.id.preview_image),
                                    String.valueOf(file.getId()));
                            SlideSimpleActivity.start(getContext(), transform, getViewModel().createBundle(file));
                            break;
                        case Audio:
                            getAudioPlayer().play(file);
                            break;
                    }
                } else if (item instanceof UserFolder) {
                    // Opening a folder pushes another instance of this screen with the folder's id
                    // as parentId, so Back returns to the outer folder.
                    SharedFragmentArgs args = new SharedFragmentArgs.Builder()
                            .setParentId(((UserFolder) item).getId())
                            .build();
                    Navigation.findNavController(SharedFragment.this.requireView()).navigate(R.id.action_shared_to_shared, args.toBundle());
                }
            }

            @Override
            public int getMenuRes(int type) {
                // The same item menu is returned for every type value.
                return R.menu.menu_item_file;
            }

            @Override
            public BasePermissionHelper createViewState(View view) {
                return null;
            }

            @Override
            public void onSelect(Integer id) {
                // Handles selections from the controller's own menu. A null id is ignored.
                if (id != null) {
                    switch (id) {
                        case R.id.menu_files_settings:
                            MenuBottomSheet.show(
                                    getChildFragmentManager(),
                                    getViewModel().getParent() == 0 ? R.menu.menu_bottom_sheets_files_root : R.menu.menu_bottom_sheets_files,
                                    true);
                            break;
                        case R.id.menu_sorted:
                            fileController.removeSelectedFiles(getAdapter().getSelectedIds(), this);
                            break;
                        case R.id.menu_sheared:
                            fileController.removeSelectedFiles(getAdapter().getSelectedIds(), this);
                            break;
                    }
                }
            }

            @Override
            public DialogHelper createLoadGuard() {
                return new SimpleDialogHelper(requireContext());
            }

            @Override
            public RecyclerView createRecyclerView(View view) {
                return view.findViewById(R.id.list);
            }

            @Override
            public UserItemAdapter createAdapter(RealmResults<? extends RealmObject> items) {
                // The adapter is built from the folder row and header layouts only. The items
                // argument is not handed to it here.
                return new FilesContentAdapter(getContext(), R.layout.pick_item_folder, R.layout.pick_header_item);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(UploadViewModel.class);
        // Created before shareActions because the permission helper wraps it.
        queueController = new UploadFileSelector(getAppCompatActivity(), this, false);
        shareActions = new StoragePermissionHelper(this, queueController);

        // 0 stands for the root. It is used when no arguments exist, and fromBundle also returns 0
        // when the key is missing.
        long parent = 0;
        if (getArguments() != null) {
            parent = SharedFragmentArgs.fromBundle(requireArguments()).getParentId();
        }

        logger.info("parentId " + parent);

        // Both view models get the same parent before fileController is built from the picker view
        // model.
        getViewModel().setParent(parent);
        viewModel.setParent(parent);
        // The picker view model is passed for both of SelectionActions' view-model parameters.
        fileController = new SelectionActions(getAppCompatActivity(), getViewModel(), getViewModel());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
