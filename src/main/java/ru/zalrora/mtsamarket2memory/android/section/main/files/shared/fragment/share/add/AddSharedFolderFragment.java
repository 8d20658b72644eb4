/*
 * A folder-picking screen. It lists a parent folder's items through UserFilesViewModel, keeps the
 * toolbar title in step with the current folder, and keeps the adapter in selection mode. The
 * activity-scoped ProgressViewModel carries both the toolbar menu id and its click events. A
 * menu_shared_add event passes the selected ids to FolderDialogs.moveFiles. When the view model's
 * share result then emits, the visible instance pops back to shared_fragment. The parent must be
 * set in onCreate before folderActions is built, because FolderDialogs works on the same view
 * model.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.add;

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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.lib.base.contentlist.select.SelectionHelper;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.account.ProgressViewModel;
import ru.zalrora.mmbbase.files.adapter.UserItemAdapter;
import ru.zalrora.mmbbase.files.viewmodel.UserFilesViewModel;
import ru.zalrora.mmbbase.main.photo.slider2.simple.SlideSimpleActivity;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.ListToolbarBinding;
import ru.zalrora.mtsamarket2memory.android.folder.dialog.FolderDialogs;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.controller.BaseFilesContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.add.folder.FolderPickerFragment;

public class AddSharedFolderFragment extends ContentListFragment<RealmObject, RealmResults<? extends RealmObject>, UserItemAdapter, UserFilesViewModel, ContentListController<RealmObject, RealmResults<? extends RealmObject>, UserItemAdapter, UserFilesViewModel>> {

    private Logger logger = LoggerManager.getLogger(AddSharedFolderFragment.class);

    /**
     * Built in onCreate around this fragment and its view model, and used only by the toolbar add
     * action.
     */
    private FolderDialogs folderActions;
    /**
     * Activity-scoped, so the activity toolbar and this fragment share the menu id and the events.
     */
    private ProgressViewModel titleViewModel;
    private ListToolbarBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 0 means the root. It stays 0 when there are no arguments, and fromBundle also returns 0
        // for a missing key.
        long parent = 0L;
        if (getArguments() != null) {
            parent = AddSharedFolderFragmentArgs.fromBundle(getArguments()).getParentId();
        }
        getViewModel().setParent(parent);
        folderActions = new FolderDialogs(this, getViewModel());

        // The observer is owned by the fragment. LiveData delivers only once the fragment is
        // started, which is after onViewCreated has set up the toolbar that updateTitle uses.
        getViewModel().getFolderListData().observe(this, folder -> updateTitle(folder));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ListToolbarBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    private void updateTitle(UserFolder folder) {
        // A null folder is treated as the root. For example, parent 0 shows the label_share_add
        // string, and otherwise the folder's name is shown.
        boolean isRoot = folder == null;
        getToolbar().setTitle(isRoot ? getString(R.string.label_share_add) : folder.getName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar(view, R.id.toolbar2, false);

        // Any emission leads to onFolderSaved. The observer's owner is the fragment, not its view.
        getViewModel().getShareResult().observe(this, value -> onFolderSaved(value));

        titleViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);
        // Stores the menu id in the shared progress value, from which the activity toolbar can
        // show this screen's menu.
        titleViewModel.getProgress().setValue(R.menu.menu_add_folder);
        // Tied to the view lifecycle, so toolbar events stop reaching this fragment once its view
        // is destroyed.
        titleViewModel.getEvents().observe(getViewLifecycleOwner(), item -> onToolbarMenuSelected(item));
    }

    @Override
    protected ContentListController<RealmObject, RealmResults<? extends RealmObject>, UserItemAdapter, UserFilesViewModel> createController(Context appCompatActivity) {
        return new BaseFilesContentListController<UserFilesViewModel>(getAppCompatActivity(), this, getDelegate()) {

            @Override
            public UserFilesViewModel createViewModel() {
                return new ViewModelProvider(getFragment()).get(UserFilesViewModel.class);
            }

            @Override
            public void onViewCreated(View view) {
                super.onViewCreated(view);

                setMenuResId(R.menu.menu_bottom_files_02);

                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
                getRecyclerView().addItemDecoration(dividerItemDecoration);
                // A null item animator switches off RecyclerView change animations for this list.
                getRecyclerView().setItemAnimator(null);
                getAdapter().addOnItemClickListener((view12, item, position) -> onItemClick(view12, item, position));

                // Selection mode is on from the start, and SelectionHelper is attached to the same
                // adapter whose selected ids the add action reads.
                getAdapter().setSelectionMode(true);
                SelectionHelper.attachSelection(getAdapter());

                setChangeListener(new FolderViewHolder(view, R.id.folder_title));
            }

            @Override
            public void onSelect(Integer item) {

            }

            private void onItemClick(View view, RealmObject item, int pos) {
                if (item instanceof UserFile) {
                    UserFile file = ((UserFile) item);
                    // Only Photo and Video open the slide viewer, with the file id as the
                    // shared-element name. Other types are ignored, DVR included, unlike in
                    // SharedFragment.
                    switch (file.getFileType()) {
                        case Photo:
                        case Video:
                            ActivityOptionsCompat transform = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    getActivity(),
                                    view.findViewById(R.id.preview_image),
                                    String.valueOf(file.getId()));
                            SlideSimpleActivity.start(getContext(), transform, getViewModel().createBundle(file));
                            break;
                    }
                } else if (item instanceof UserFolder) {
                    AddSharedFolderFragmentArgs args = new AddSharedFolderFragmentArgs.Builder()
                            .setParentId(((UserFolder) item).getId())
                            .build();
                    // Navigates to share_folder_fragment with the clicked folder's id as the new
                    // parentId.
                    Navigation.findNavController(AddSharedFolderFragment.this.requireView()).navigate(R.id.share_folder_fragment, args.toBundle());
                }
            }

            @Override
            public int getMenuRes(int type) {
                return R.menu.menu_item_folder;
            }

            @Override
            public BasePermissionHelper createViewState(View view) {
                return null;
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
                // FolderPickerFragment serves here as the UserItemAdapter, built from the file row
                // and header layouts.
                return new FolderPickerFragment(getContext(), R.layout.file_modal_item_file, R.layout.pick_header_item);
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View view, RealmResults<? extends RealmObject> items) {
                // Uses the controller's current items and adapter plus the loading view found in
                // the layout.
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), view.findViewById(R.id.placeholder_loading));
            }
        };
    }

    private void onFolderSaved(Boolean value) {
        // The Boolean itself is not checked, so a false result pops too. The isVisible guard keeps
        // a fragment that is not showing from popping.
        if (isVisible()) {
            // inclusive is false, so shared_fragment stays and becomes the top of the back stack.
            Navigation.findNavController(requireView()).popBackStack(R.id.shared_fragment, false);
        }
    }

    private void onToolbarMenuSelected(Integer item) {
        // Null events are dropped. Actions only run while the controller's shouldLoad() returns
        // true.
        if (item != null && getController().shouldLoad()) {
            switch (item) {
                case R.id.menu_shared_add:
                    // The cast holds because createController returns a
                    // BaseFilesContentListController.
                    folderActions.moveFiles(getAdapter().getSelectedIds(), (BaseFilesContentListController) getController());
                    break;
            }
        }
    }
}
