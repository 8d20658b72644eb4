/*
 * Shows the user's files and folders as a selectable list, either at the root or inside one folder
 * whose id comes from the navigation arguments. onCreate builds the upload and permission helpers,
 * hands the parent id to the list view model and to a folder-state view model shared with the host
 * activity, then creates the selection actions. The anonymous controller from createController
 * supplies the recycler view, placeholder, menus and click handling, and routes bottom-sheet menu
 * choices to navigation, uploads and selection actions. onViewCreated wires the toolbar and keeps
 * its title and back icon in step with the current folder.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.activity.ComponentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.logging.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.lib.base.extensions.LoggerProvider;
import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.mmbbase.common.queue.controller.UploadFileSelector;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.main.photo.slider2.simple.SlideSimpleActivity;
import ru.zalrora.mmbbase.shared.folder.model.FolderStateViewModel;
import ru.zalrora.mmbbase.files.actions.SelectionActions;
import ru.zalrora.mmbbase.files.adapter.UserItemAdapter;
import ru.zalrora.mmbbase.files.viewmodel.UserFilesViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.filelist.picker.StoragePermissionHelper;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.binding.ToolbarRecyclerBaseBinding;
import ru.zalrora.mtsamarket2memory.android.section.main.deprecated.NavigationHelper;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.AddAudioFragmentArgs;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.controller.FilesContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.move.MoveFilesFragmentArgs;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;
import ru.zalrora.realmbase.util.RealmUtils;

/**
 * Фрагмент со списком файлов пользователя. Этот экземпляр может использоваться как
 * в корневом просмотре, так и в папке.
 * Список файлов использует {@link UserItemAdapter}
 */
public final class FilesFragment extends ContentListFragment<RealmObject, RealmResults<? extends RealmObject>, UserItemAdapter, UserFilesViewModel, FilesContentListController<UserFilesViewModel>> {

    /**
     * Assigned in onCreateView; its root is the view this fragment returns, and it only lives as
     * long as that view.
     */
    private ToolbarRecyclerBaseBinding binding;

    /**
     * Created at the end of onCreate. The menu handlers assert it is non-null, so they rely on
     * onCreate having run before any menu choice arrives.
     */
    @Nullable
    private SelectionActions selectionController;

    /**
     * Camera and video capture requests from the add menu go through this helper. The same
     * instance is also given to pickerNavigationController, so both paths share one selector.
     */
    @Nullable
    private UploadFileSelector uploadFileHelper;

    /**
     * The gallery entry of the add menu calls requestPermissions on this helper.
     */
    @Nullable
    private StoragePermissionHelper pickerNavigationController;

    private final Logger logger = LoggerProvider.INSTANCE.getLogger(this);

    /**
     * requireActivity is deferred until the first getValue call. At field-initialisation time the
     * fragment is not yet attached, and requireActivity would throw IllegalStateException.
     */
    private final Lazy<NavigationHelper> deprecatedHelperLazy = LazyKt.lazy(new Function0<NavigationHelper>() {
        @Override
        public NavigationHelper invoke() {
            final FragmentActivity activity = FilesFragment.this.requireActivity();
            return new NavigationHelper(activity);
        }
    });

    /**
     * Returns the single helper created on the first call; every later call gets that same
     * instance.
     */
    @NonNull
    private NavigationHelper getDeprecatedHelper() {
        return deprecatedHelperLazy.getValue();
    }

    // Shared with the hosting activity
    private final Lazy<FolderStateViewModel> folderStateViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(FolderStateViewModel.class),
            new ActivityStoreGetter(this), new ActivityFactoryGetter(this));

    /**
     * The view model is looked up in the host activity's ViewModelStore through
     * ActivityStoreGetter and ActivityFactoryGetter, so fragments in one activity share it. The
     * first call must happen while the fragment is attached.
     */
    private FolderStateViewModel getFolderStateViewModel() {
        return folderStateViewModel.getValue();
    }

    /**
     * Runs before any of the view callbacks, which is why the helpers the menu handlers use are
     * all built here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppCompatActivity appCompatActivity = getAppCompatActivity();
        final UploadFileSelector helper = new UploadFileSelector(
                appCompatActivity, this, false);
        uploadFileHelper = helper;
        pickerNavigationController = new StoragePermissionHelper(this, helper);
        // With no arguments the id stays 0, and that value is what both view models receive for
        // the root view.
        long parentId = 0;
        if (getArguments() != null) {
            // requireArguments cannot throw here because the null check above has already passed.
            parentId = FilesFragmentArgs.fromBundle(requireArguments()).getParentId();
        }
        logger.info("parentId " + parentId);
        final UserFilesViewModel viewModel = getViewModel();
        // The view model can be null at this point, so the parent is only set when it exists; the
        // shared folder state is updated either way.
        if (viewModel != null) {
            viewModel.setParent(parentId);
        }
        getFolderStateViewModel().setParentId(parentId);
        selectionController = new SelectionActions(
                getAppCompatActivity(), getViewModel(), getViewModel());
    }

    /**
     * Returns an anonymous controller whose overrides supply the list's views, menus and click
     * handling. It is bound to this fragment, its activity and the delegate.
     */
    @NonNull
    @Override
    protected FilesContentListController<UserFilesViewModel> createController(
            @NonNull final Context context) {
        return new FilesContentListController<UserFilesViewModel>(
                getAppCompatActivity(), this, getDelegate()) {

            @NonNull
            @Override
            public UserFilesViewModel createViewModel() {
                // Scoped to the fragment returned by getFragment, so the instance survives
                // configuration changes but is not shared with the activity.
                return new ViewModelProvider(getFragment()).get(UserFilesViewModel.class);
            }

            @Override
            public int getMenuRes(int viewType) {
                // Every view type gets the same selection-bar menu.
                return R.menu.selection_bar;
            }

            @Nullable
            @Override
            public ContentViewHelper createPlaceholderHelper(
                    @NonNull final View rootView, @Nullable final RealmResults<? extends RealmObject> items) {
                // Built from the controller's current items and adapter rather than the items
                // argument, and attached to the motionLayout view of the root.
                return new ContentViewHelper(
                        getContext(), getItems(), getAdapter(), rootView.findViewById(R.id.motionLayout)
                );
            }

            @NonNull
            @Override
            public RecyclerView createRecyclerView(
                    @NonNull final View rootView) {
                return rootView.findViewById(R.id.rv);
            }

            @Nullable
            @Override
            public BasePermissionHelper createViewState(
                    @NonNull final View rootView) {

                // Returning null leaves the list without a view-state helper.
                return null;
            }

            @NonNull
            @Override
            public DialogHelper createLoadGuard() {
                // While content loads, the controller is guarded by a plain dialog built on the
                // fragment's context.
                return new SimpleDialogHelper(requireContext());
            }

            // The Integer is unboxed to int when it is passed on, so a null index would throw
            // NullPointerException.
            @Override
            public void onSelect(Integer index) {
                onMenuItemSelected(index);
            }

            public void onMenuItemSelected(int index) {
                // Ids that match no case are ignored.
                switch (index) {
                    case R.id.action_items_add:
                        // The sheet is shown in the child fragment manager, so its lifetime is
                        // tied to this fragment rather than to the activity.
                        MenuBottomSheet.show(
                                FilesFragment.this.getChildFragmentManager(), R.menu.files_add_sheet, true
                        );
                        break;
                    case R.id.action_items_selection_add_to_queue:
                        final SelectionActions contr2 = FilesFragment.this.selectionController;
                        // Assertions are off by default on Android, so a null controller would
                        // only show up as a NullPointerException on the next call.
                        assert contr2 != null;
                        // Passes the selected items together with this controller.
                        contr2.removeFiles(getAdapter().getSelectedIds(), this);
                        break;
                    case R.id.action_items_selection_remove:
                        final SelectionActions contr = FilesFragment.this.selectionController;
                        assert contr != null;
                        // Hands the adapter's currently selected ids to the selection actions,
                        // together with this controller.
                        contr.removeSelection(getAdapter().getSelectedIds(), this);
                        break;
                }
            }

            @Override
            public void onViewCreated(@NonNull final View rootView) {
                super.onViewCreated(rootView);

                // Menu choices arrive as integer ids through this LiveData. They are observed with
                // the controller's lifecycle owner, so delivery stops when that owner is
                // destroyed.
                new ViewModelProvider(getFragment()).get(MenuItemViewModel.class).getSelectedItem().observe(
                        getLifecycleOwner(), integer -> {
                            // Null values are skipped, and so is every choice while shouldLoad
                            // returns false.
                            if (integer != null && shouldLoad()) {
                                switch (integer) {
                                    // Each entry that goes through navigateIfNeededDefault hands
                                    // over its action as a callback instead of running it
                                    // directly. The action only runs when the helper invokes that
                                    // callback.
                                    case R.id.action_photo_camera_select:
                                        // 2 leaves the boolean argument at its default
                                        NavigationHelper.navigateIfNeededDefault(getDeprecatedHelper(), FragmentKt.findNavController(
                                                FilesFragment.this
                                        ), false, () -> {
                                            // Starts the camera-permission request.
                                            // uploadFileHelper is set in onCreate, so it is
                                            // non-null by the time a menu choice arrives.
                                            uploadFileHelper.requestCameraPermission();
                                            return Unit.INSTANCE;
                                        }, 2, null);
                                        break;
                                    case R.id.action_photo_gallery_select:
                                        NavigationHelper.navigateIfNeededDefault(getDeprecatedHelper(), FragmentKt.findNavController(
                                                FilesFragment.this
                                        ), false, () -> {
                                            // Gallery picking goes through the storage permission
                                            // helper, which wraps the same upload selector.
                                            pickerNavigationController.requestPermissions();
                                            return Unit.INSTANCE;
                                        }, 2, null);
                                        break;
                                    case R.id.action_video_camera_select:
                                        NavigationHelper.navigateIfNeededDefault(getDeprecatedHelper(), FragmentKt.findNavController(
                                                FilesFragment.this
                                        ), false, () -> {
                                            uploadFileHelper.requestVideoPermission();
                                            return Unit.INSTANCE;
                                        }, 2, null);
                                        break;
                                    case R.id.action_audio_camera_select:
                                        NavigationHelper.navigateIfNeededDefault(getDeprecatedHelper(), FragmentKt.findNavController(
                                                FilesFragment.this
                                        ), false, () -> {
                                            // The recorder screen gets the current folder as its
                                            // parent id. For example, inside folder 15 it receives
                                            // setParentId(15), and at the root it receives 0.
                                            NavController controller = Navigation.findNavController(requireView());
                                            AddAudioFragmentArgs.Builder builder = new AddAudioFragmentArgs.Builder();
                                            // getParent returns a Number, so longValue converts it
                                            // to the long the argument builder needs.
                                            Number parent = getViewModel().getParent();
                                            AddAudioFragmentArgs args = builder
                                                    .setParentId(parent.longValue())
                                                    .build();
                                            controller.navigate(
                                                    R.id.audioRecorder, args.toBundle()
                                            );
                                            return Unit.INSTANCE;
                                        }, 2, null);
                                        break;
                                    case R.id.action_files_selection_move:
                                        final SelectionActions contr = FilesFragment.this.selectionController;
                                        assert contr != null;
                                        // Only convertBack acts; convert does nothing. The array
                                        // given to convertBack holds the file ids in slot 0 and
                                        // the folder ids in slot 1.
                                        contr.collectSelectionIds(getAdapter().getSelectedIds(), new TwoWayTransformer<Void, long[][]>() {
                                            @Override
                                            public Void convert(long[][] param) {
                                                return null;
                                            }

                                            @Override
                                            public Void convertBack(long[][] param) {

                                                // Action mode is finished before navigating, so the
                                                // move screen does not open over an active
                                                // selection.
                                                ContentListController controller = FilesFragment.this.getController();
                                                assert controller != null;
                                                ((FilesContentListController) controller).finishActionMode();

                                                final NavController navController = Navigation.findNavController(FilesFragment.this.requireView());
                                                // For example, files {3, 8} with folder {5} become
                                                // fileIds [3, 8] and folderIds [5] in the moveTo
                                                // arguments.
                                                final MoveFilesFragmentArgs args = new MoveFilesFragmentArgs.Builder()
                                                        .setFileIds(param[0])
                                                        .setFolderIds(param[1])
                                                        .build();
                                                navController.navigate(R.id.moveTo, args.toBundle());
                                                return null;
                                            }
                                        });
                                        break;
                                    case R.id.action_items_selection_change_favorite:
                                        NavigationHelper.navigateIfNeededDefault(getDeprecatedHelper(), FragmentKt.findNavController(
                                                FilesFragment.this
                                        ), false, () -> {
                                            // Unlike the move entry, the favourite toggle passes
                                            // no ids and runs inside the navigateIfNeededDefault
                                            // callback.
                                            final SelectionActions contr2 = FilesFragment.this.selectionController;
                                            assert contr2 != null;
                                            contr2.changeFavorite();
                                            return Unit.INSTANCE;
                                        }, 2, null);
                                        break;
                                    case R.id.action_items_selection_close:
                                        // Passes the selected ids and this controller on, the same
                                        // way as the selection actions above.
                                        final SelectionActions contr3 = FilesFragment.this.selectionController;
                                        assert contr3 != null;
                                        contr3.removeFolders(getAdapter().getSelectedIds(), this);
                                        break;
                                    case R.id.action_back_to_root:
                                        // Going back to the root reloads the list; true is passed
                                        // to requestLoad.
                                        requestLoad(true);
                                        break;
                                }
                            }
                        }
                );

                // While items are selected, the toolbar shows this selection menu.
                setMenuResId(R.menu.content_list_toolbar_selection);

                // Clicks are resolved in this order: action mode, then file, then folder, then the
                // fixed upload entries. While action mode is active, a tap only toggles the item's
                // selection.
                getAdapter().addOnItemClickListener((view, recyclerViewItem, position) -> {
                    if (isActionModeActive()) {
                        getAdapter().toggleSelection(position);
                    } else if (recyclerViewItem instanceof UserFile) {
                        RealmUtils.ifValid((UserFile) recyclerViewItem, userFile -> {
                            FileType fileType = userFile.getFileType();
                            // Video, Photo and DVR files open in the slide viewer, Audio files
                            // play in the audio player, and all other types do nothing on tap.
                            if (fileType == FileType.Video || fileType == FileType.Photo || fileType == FileType.DVR) {
                                // The shared-element name is the file id as a string, so file 42
                                // animates its iv image under the name "42".
                                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view
                                        .findViewById(R.id.iv), String.valueOf(userFile.getId()));
                                SlideSimpleActivity.start(getContext(), activityOptionsCompat, getViewModel().createBundle(userFile));
                            } else if (fileType == FileType.Audio) {
                                getAudioPlayer().play(userFile);
                            }
                            // The Unit value only satisfies the Kotlin function type expected by
                            // ifValid.
                            return Unit.INSTANCE;
                        });
                    } else if (recyclerViewItem instanceof UserFolder) {
                        RealmUtils.ifValid((UserFolder) recyclerViewItem, it -> {
                            // The folder destination takes FilesFragmentArgs, so opening a folder
                            // pushes a new list whose parent id is that folder's id.
                            final FilesFragmentArgs args = new FilesFragmentArgs.FilesFragmentArgsBuilder()
                                    .setParentId(((UserFolder) recyclerViewItem).getId())
                                    .build();
                            final NavController navController = Navigation.findNavController(FilesFragment.this.requireView());
                            navController.navigate(R.id.folder, args.toBundle());
                            return Unit.INSTANCE;
                        });
                    } else {
                        // Items that are neither files nor folders map by position: 0 opens photo
                        // upload, 1 video upload, 2 document upload. Any other position does
                        // nothing.
                        NavController navController;
                        switch (position) {
                            case 0: {
                                navController = Navigation.findNavController(FilesFragment.this.requireView());
                                navController.navigate(R.id.uploadPhoto);
                                break;
                            }
                            case 1: {
                                navController = Navigation.findNavController(FilesFragment.this.requireView());
                                navController.navigate(R.id.uploadVideo);
                                break;
                            }
                            case 2: {
                                navController = Navigation.findNavController(FilesFragment.this.requireView());
                                navController.navigate(R.id.uploadDocs);
                                break;
                            }
                        }
                    }
                });
                // A long press passes the position to selectItem; taps alone never start
                // selection.
                getAdapter().addOnItemLongClickListener((view, recyclerViewItem, position) -> {
                    selectItem(position);
                });
                // Change notifications go to a FolderViewHolder built on the root's wait_view.
                setChangeListener(new FolderViewHolder(rootView, R.id.wait_view));
            }
        };
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ToolbarRecyclerBaseBinding.inflate(inflater, container, false);
        // Bindings follow the view lifecycle rather than the fragment's, so they stop updating
        // once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar must be initialised before getToolbar is used below.
        initToolbar(view, R.id.flToolbar, false);
        // Every toolbar menu item opens the main bottom sheet, whichever item was tapped;
        // returning true marks the click as handled.
        getToolbar().setOnMenuItemClickListener(item -> {
            MenuBottomSheet.show(
                    this.getChildFragmentManager(), R.menu.menu_bottom_sheet_main, true
            );
            return true;
        });
        final UserFilesViewModel viewModel = getViewModel();
        if (viewModel != null) {
            // Both the view model and its folder LiveData may be null, and when either is, the
            // toolbar keeps its initial state.
            final LiveData<UserFolder> folderListData = viewModel.getFolderListData();
            if (folderListData != null) {
                folderListData.observe(getViewLifecycleOwner(), folder -> {
                    // A null folder means the root: the title becomes files_screen_title and the
                    // navigation icon is removed. Any other folder shows its own name with a left
                    // chevron.
                    final boolean isRoot = (folder == null);
                    getToolbar().setTitle(isRoot ? getString(R.string.files_screen_title) : folder == null ? null : folder.getName());
                    final Toolbar toolbar = getToolbar();
                    if (isRoot) {
                        toolbar.setNavigationIcon(null);
                    } else {
                        toolbar.setNavigationIcon(R.drawable.ic_chevron_left);
                    }
                });
            }
        }
    }

    /**
     * Supplies the ViewModelStore of the activity hosting the fragment.
     */
    static final class ActivityStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        /**
         * The fragment whose host activity supplies the store; it is only dereferenced when invoke
         * runs.
         */
        final Fragment fragment;

        public ActivityStoreGetter(Fragment fragment) {
            // 0 is the arity of the Kotlin function this object implements, matching the
            // no-argument invoke.
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            // Runs only when the view model lazy is first resolved. requireActivity throws
            // IllegalStateException if the fragment is not attached at that moment.
            ComponentActivity activity = this.fragment.requireActivity();
            return activity.getViewModelStore();
        }
    }

    /**
     * Supplies the default ViewModel factory of the activity hosting the fragment.
     */
    static final class ActivityFactoryGetter extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        /**
         * The fragment whose host activity supplies the factory, read on each invoke call.
         */
        final Fragment fragment;

        public ActivityFactoryGetter(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            // Uses the activity's default factory, so the shared view model is created the same
            // way the activity would create it itself.
            ComponentActivity activity = fragment.requireActivity();
            return activity.getDefaultViewModelProviderFactory();
        }
    }
}
