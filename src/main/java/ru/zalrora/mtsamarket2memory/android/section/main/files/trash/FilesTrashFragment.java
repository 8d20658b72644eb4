/*
 * Trash screen listing the files and folders under one parent folder from Realm. onCreate reads
 * parentId from the navigation arguments and sets it on the view-model, then builds the
 * FolderActionHelper that delete and restore go through. An anonymous controller wires the
 * recycler, adapter, placeholder, selection menu and clicks. The clear-trash command arrives
 * through a fragment-scoped MenuItemViewModel and is carried out as select-all followed by delete.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.trash;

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
import ru.zalrora.lib.base.controller.action.ActionCallback;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.files.adapter.UserItemAdapter;
import ru.zalrora.mmbbase.ui.files.trash.helper.FolderActionHelper;
import ru.zalrora.mmbbase.ui.files.trash.viewmodel.FileListViewModel;
import ru.zalrora.mmbbase.main.photo.slider2.simple.SlideSimpleActivity;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.AbstractRecyclerBinding;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.adapter.FilesContentAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.controller.BaseFilesContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.controller.FilesContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.SharedFragmentArgs;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;

public class FilesTrashFragment extends ContentListFragment<RealmObject,
        RealmResults<? extends RealmObject>,
        UserItemAdapter,
        FileListViewModel,
        BaseFilesContentListController<FileListViewModel>> {

    /**
     * Built in onCreate and used by onSelect, so selection actions rely on onCreate having run.
     */
    private FolderActionHelper actions;
    private AbstractRecyclerBinding binding;
    private Logger logger = LoggerManager.getLogger(FilesTrashFragment.class);


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the parent is 0, the same value FilesTrashFragmentArgs gives when the
        // key is absent.
        long parentId = 0;
        if (getArguments() != null) {
            FilesTrashFragmentArgs args = FilesTrashFragmentArgs.fromBundle(getArguments());
            parentId = args.getParentId();
        }
        // The parent is set before the helper is built; the helper receives this same view-model.
        getViewModel().setParent(parentId);
        actions = new FolderActionHelper(getAppCompatActivity(), getViewModel());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = AbstractRecyclerBinding.inflate(inflater, container, false);
        // Bound to the view lifecycle, so bindings stop when the view is destroyed even if the
        // fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected FilesContentListController<FileListViewModel> createController(Context context) {

        return new FilesContentListController<FileListViewModel>(getAppCompatActivity(), this, getDelegate()) {

            @Override
            public RecyclerView createRecyclerView(View root) {
                return root.findViewById(R.id.recycler_view);
            }

            @Override
            public UserItemAdapter createAdapter(RealmResults<? extends RealmObject> items) {
                // The items argument is unused; the adapter is built with separate item and header
                // layouts.
                return new FilesContentAdapter(getContext(), R.layout.item_album_gallery_main, R.layout.item_album_header);
            }

            @Override
            public int getMenuRes(int viewType) {
                // Every view type gets the trash selection menu.
                return R.menu.menu_selection_trash_files;
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View root, RealmResults<? extends RealmObject> items) {
                // Built from the controller's current items and adapter rather than the items
                // parameter, showing its state in layout_placeholder.
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), root.findViewById(R.id.layout_placeholder));
            }

            @Override
            public FileListViewModel createViewModel() {
                return new ViewModelProvider(getFragment()).get(FileListViewModel.class);
            }

            @Override
            public BasePermissionHelper createViewState(View root) {
                return null;
            }

            @Override
            public void onViewCreated(View root) {
                super.onViewCreated(root);

                // Taken from the fragment's ViewModelProvider, so any code using the same fragment
                // scope shares this instance and its selected-item value.
                MenuItemViewModel menuItemViewModel = new ViewModelProvider(getFragment()).get(MenuItemViewModel.class);
                menuItemViewModel.getSelectedItem().observe(getLifecycleOwner(), this::onSelectionChanged);

                setMenuResId(R.menu.menu_selection_shared_files);
                getAdapter().addOnItemClickListener(this::onItemClick);
                getAdapter().addOnItemLongClickListener(this::onItemLongClick);

                setChangeListener(new FolderViewHolder(root, R.id.title));
            }

            @Override
            public void onSelect(Integer menuItemId) {
                // A null id does nothing, and ids other than Delete and Restore are ignored. Both
                // actions pass the adapter's selected ids with this fragment's controller cast to
                // ActionCallback, so that controller must implement ActionCallback or the cast
                // fails.
                if (menuItemId != null) {
                    switch (menuItemId) {

                        case R.id.menuDelete: {
                            actions.removeSelected(getAdapter().getSelectedIds(), (ActionCallback) FilesTrashFragment.this.getController());
                            break;
                        }
                        case R.id.menuRestore: {
                            actions.restoreSelected(getAdapter().getSelectedIds(), (ActionCallback) FilesTrashFragment.this.getController());
                            break;
                        }
                    }
                }
            }

            private void onSelectionChanged(Integer menuItemId) {

                // Clear-trash runs only while shouldLoad() is true. Other menu ids and null are
                // ignored. Every listed item is selected and purged as Delete does; the selection
                // is then dropped.
                if (menuItemId != null && shouldLoad() && menuItemId == R.id.menuClearTrash) {
                    // Selection must come first, because onSelect reads getSelectedIds when the
                    // delete runs.
                    getAdapter().selectAll(true);
                    onSelect(R.id.menuDelete);
                    getAdapter().clearSelection();
                }
            }

            // In action mode a click only toggles selection. Otherwise Video, Photo and DVR files
            // open the slider, Audio files play, and other file types do nothing. A folder
            // navigates one level deeper with its id as the parent.
            private void onItemClick(View view, RealmObject o, int position) {

                if (isActionModeActive()) {

                    getAdapter().toggleSelection(position);

                } else if (o instanceof UserFile) {
                    UserFile file = (UserFile) o;
                    switch (file.getFileType()) {

                        case Video:
                        case Photo:
                        case DVR: {

                            ActivityOptionsCompat sceneTransitionAnimation;

                            View indicative = view.findViewById(R.id.indicative);
                            // The transition name is the file id as text, so file 42 becomes "42";
                            // the shared view in the slider must carry the same name.
                            String transitionName = String.valueOf(file.getId());
                            sceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                    indicative,
                                    transitionName);

                            SlideSimpleActivity.start(getContext(), sceneTransitionAnimation, getViewModel().createBundle(file));
                            break;
                        }

                        case Audio: {
                            getAudioPlayer().play(file);
                            break;
                        }
                    }
                } else if (o instanceof UserFolder) {
                    UserFolder folder = (UserFolder) o;
                    // The folder's id is sent as parentId through the gotoTrashFolder action from
                    // this fragment's view.
                    SharedFragmentArgs args = new SharedFragmentArgs.Builder().setParentId(folder.getId()).build();
                    Navigation.findNavController(FilesTrashFragment.this.requireView()).navigate(R.id.gotoTrashFolder, args.toBundle());
                }
            }

            private void onItemLongClick(View view, RealmObject o, int position) {
                selectItem(position);
            }

            @Override
            public DialogHelper createLoadGuard() {
                // requireContext means the guard can be created only while the fragment is
                // attached.
                return new SimpleDialogHelper(FilesTrashFragment.this.requireContext());
            }
        };
    }
}
