/*
 * Shows the contents of one folder as a selectable list of folders and files, backed by
 * VirtualFilesViewModel and a FilesContentAdapter. onCreate reads the parent id and friend
 * username from the navigation arguments and pushes the parent id into both the list view model
 * and the UploadViewModel. It then builds the SelectionActions and the upload permission helper
 * that the menu handlers use. The controller returned by createController wires item clicks, long
 * clicks and menu picks once the view exists. Tapping a folder navigates to this same fragment
 * with that folder as parent, and tapping media opens a player or slide viewer. While action mode
 * is active, a tap toggles selection instead.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.queue.controller.UploadFileSelector;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mmbbase.main.photo.slider2.simple.SlideSimpleActivity;
import ru.zalrora.mmbbase.files.actions.SelectionActions;
import ru.zalrora.mmbbase.files.adapter.UserItemAdapter;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.filelist.picker.StoragePermissionHelper;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.binding.RecyclerViewBinding;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.adapter.FilesContentAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.controller.FilesContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.files.VirtualFilesViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;

public class VirtualFragment
        extends ContentListFragment<RealmObject, RealmResults<? extends RealmObject>, UserItemAdapter, VirtualFilesViewModel, FilesContentListController<VirtualFilesViewModel>> {


    /**
     * Asks for storage permission on the upload action; it is built around selectionController, so
     * both are created together in onCreate.
     */
    private StoragePermissionHelper dialogHelper;
    /**
     * Runs remove, share and folder-creation actions on the selected ids; it stays null until
     * onCreate runs.
     */
    private SelectionActions filesActions;
    /**
     * Kept in step with the list, because it receives the same parent id in onCreate.
     */
    private UploadViewModel parentViewModel;
    private UploadFileSelector selectionController;
    private RecyclerViewBinding binding;

    private Logger log = LoggerManager.getLogger(VirtualFragment.class);

    @Override
    protected FilesContentListController<VirtualFilesViewModel> createController(Context context) {
        // Anonymous controller that supplies the view pieces (recycler, adapter, placeholder, load
        // dialog) and routes clicks and menu picks to filesActions and the adapter.
        return new FilesContentListController<VirtualFilesViewModel>(getAppCompatActivity(), this, getDelegate()) {
            @Override
            public ContentStateHelper createPlaceholderHelper(View view, RealmResults<? extends RealmObject> data) {
                // Ties the placeholder to the current items, the adapter and the empty_view found
                // in this layout.
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), view.findViewById(R.id.empty_view));
            }

            @Override
            public VirtualFilesViewModel createViewModel() {
                // Scoped to this fragment, so the same VirtualFilesViewModel instance comes back
                // for as long as the fragment's scope lives, including across configuration
                // changes.
                return new ViewModelProvider(getFragment()).get(VirtualFilesViewModel.class);
            }

            @Override
            public void onViewCreated(View view) {
                super.onViewCreated(view);
                // Menu picks arrive as item ids through the fragment-scoped MenuItemViewModel and
                // are observed with the controller's lifecycle owner, so they stop arriving once
                // that owner is destroyed.
                new ViewModelProvider(getFragment()).get(MenuItemViewModel.class).getSelectedItem().observe(getLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer itemId) {
                        onSelectionMenuItem(itemId);
                    }
                });
                setMenuResId(R.menu.menu_files_editor);
                ((UserItemAdapter) getAdapter()).addOnItemClickListener((v, s, p) -> onItemClick(v, s, p));
                ((UserItemAdapter) getAdapter()).addOnItemLongClickListener((v, s, p) -> onItemLongClick(v, s, p));
                setChangeListener(new FolderViewHolder(view, R.id.fab_id));
            }

            // A long press only selects the position; it never opens the item.
            private void onItemLongClick(View v, RealmObject s, int p) {
                selectItem(p);
            }

            private void onSelectionMenuItem(Integer itemId) {
                // Menu ids are ignored when null or when shouldLoad() reports false.
                if (itemId != null && shouldLoad()) {
                    switch (itemId) {
                        case R.id.action_publish_selected_id:
                            filesActions.removeFiles(((UserItemAdapter) getAdapter()).getSelectedIds(), this);
                            break;
                        case R.id.action_select_all_id:
                            ((UserItemAdapter) getAdapter()).selectAll(true);
                            break;
                        case R.id.action_unselect_all_id:
                            ((UserItemAdapter) getAdapter()).selectAll(false);
                            break;
                        case R.id.action_share_selected_id:
                            filesActions.removeSelectedFiles(((UserItemAdapter) getAdapter()).getSelectedIds(), this);
                            break;
                        case R.id.action_upload_files_id:
                            // Upload starts by requesting storage permissions through dialogHelper
                            // rather than acting on files directly.
                            dialogHelper.requestPermissions();
                            break;
                        case R.id.action_add_folder_id:
                            filesActions.openFolderCreator();
                            break;
                    }
                }
            }

            // The folder id is ignored, so every folder gets the same sessions menu.
            @Override
            public int getMenuRes(int folderId) {
                return R.menu.menu_main_sessions;
            }

            @Override
            public void onSelect(Integer menuId) {
                // A null id is ignored, and ids not matched below do nothing.
                if (menuId != null) {
                    switch (menuId) {
                        case R.id.action_remove_selected_id:
                            filesActions.removeSelectedFiles(((UserItemAdapter) getAdapter()).getSelectedIds(), this);
                            break;
                        case R.id.action_remove_id:
                            filesActions.removeSelection(((UserItemAdapter) getAdapter()).getSelectedIds(), this);
                            break;
                        case R.id.action_add_id:
                            // The add action opens a bottom sheet with the FAB menu in this
                            // fragment's child fragment manager instead of acting directly.
                            MenuBottomSheet.show(VirtualFragment.this.getChildFragmentManager(), R.menu.menu_files_fab, true);

                            break;
                    }
                }

            }

            private void onItemClick(View v, RealmObject realmObject, int position) {
                // Selection mode wins over opening: while action mode is active, any tap on a file
                // or folder only toggles that position.
                if (isActionModeActive()) {
                    VirtualFragment.this.getAdapter().toggleSelection(position);
                } else if (realmObject instanceof UserFile) {
                    UserFile file = (UserFile) realmObject;
                    // Audio goes to the audio player, and DVR, Video and Photo open the slide
                    // viewer; any other file type does nothing on tap.
                    switch (file.getFileType()) {
                        case Audio:
                            getAudioPlayer().play(file);
                            break;
                        case DVR:
                        case Video:
                        case Photo:
                            // The file icon is the shared element, with the file id as its
                            // transition name, and the viewer's arguments come from the view
                            // model's createBundle.
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v.findViewById(R.id.file_icon), String.valueOf(file.getId()));
                            SlideSimpleActivity.start(getContext(), compat, getViewModel().createBundle(file));
                            break;
                    }
                } else if (realmObject instanceof UserFolder) {
                    // Copies the current arguments, friend username included, and replaces only
                    // parentId; fromBundle throws if the username argument is absent.
                    Bundle bundle = new VirtualFragmentArgs.Builder(VirtualFragmentArgs.fromBundle(VirtualFragment.this.requireArguments()))
                            .setParentId(((UserFolder) realmObject).getId())
                            .build()
                            .toBundle();
                    // Navigates to this same destination with the tapped folder as the new parent.
                    Navigation.findNavController(VirtualFragment.this.requireView()).navigate(R.id.action_virtualFragment_self, bundle);
                }

            }

            @Override
            public BasePermissionHelper createViewState(View view) {
                return null;
            }


            @Override
            public RecyclerView createRecyclerView(View view) {
                return view.findViewById(R.id.central_recycler_id);
            }

            @Override
            public DialogHelper createLoadGuard() {
                // requireContext throws if the fragment is detached at the moment the controller
                // asks for the dialog.
                return new SimpleDialogHelper(VirtualFragment.this.requireContext());
            }

            @Override
            public UserItemAdapter createAdapter(RealmResults<? extends RealmObject> data) {
                // The data argument is not used; the adapter is built only from its item and empty
                // layouts.
                return new FilesContentAdapter(getContext(), R.layout.view_files_item, R.layout.view_files_empty);

            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UploadViewModel is fragment-scoped, like the list view model.
        parentViewModel = new ViewModelProvider(this).get(UploadViewModel.class);

        selectionController = new UploadFileSelector(getAppCompatActivity(), this, false);
        dialogHelper = new StoragePermissionHelper(this, selectionController);
        // These defaults apply when the fragment has no arguments: parent 0 and no username.
        long parentId = 0L;
        String addv = null;
        if (getArguments() != null) {
            // fromBundle throws IllegalArgumentException if the arguments lack friendUsername, so
            // any bundle given to this fragment must carry it.
            VirtualFragmentArgs args = VirtualFragmentArgs.fromBundle(requireArguments());
            parentId = args.getParentId();
            addv = args.getFriendUsername();
        }
        log.info("parentId " + parentId + " username " + addv);
        // getViewModel() is used only after super.onCreate, and the same parent id goes to both
        // view models.
        getViewModel().setParent(parentId);
        getViewModel().setSrc(addv);

        parentViewModel.setParent(parentId);
        // The list view model fills both SelectionActions arguments, and it is built only after
        // that view model's parent and source are set.
        filesActions = new SelectionActions(getAppCompatActivity(), getViewModel(), getViewModel());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RecyclerViewBinding.inflate(inflater, container, false);
        // Binding to the view lifecycle means bound live data stops updating once the view is
        // destroyed, even while the fragment itself remains.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
