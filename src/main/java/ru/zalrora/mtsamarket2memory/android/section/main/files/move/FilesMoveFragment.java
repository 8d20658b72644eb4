/*
 * Provides the screen for choosing a destination folder while moving files and folders. It copies
 * the parent folder and the selected item ids from its navigation arguments into the view model,
 * then lists that folder's contents through an inline controller. Tapping a folder navigates to
 * the folder destination with the same selection and the tapped folder as parent, and tapping a
 * photo or video opens it in a slide viewer. A done button event from the activity is passed to
 * the selection helper's openCurrentFolder, and the view model's reload event pops back to the
 * files screen.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.move;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.files.actions.SelectionActions;
import ru.zalrora.mmbbase.files.adapter.UserItemAdapter;
import ru.zalrora.mmbbase.files.viewmodel.UserFilesViewModel;
import ru.zalrora.mmbbase.account.ProgressViewModel;
import ru.zalrora.mmbbase.main.photo.slider2.simple.SlideSimpleActivity;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.RecyclerToolbarBinding2;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.controller.BaseFilesContentListController;

public class FilesMoveFragment extends ContentListFragment<RealmObject,
        RealmResults<? extends RealmObject>, UserItemAdapter, UserFilesViewModel, ContentListController<RealmObject, RealmResults<? extends RealmObject>, UserItemAdapter, UserFilesViewModel>> {

    /**
     * Activity-scoped model shared with the host activity; its events carry the ids of buttons
     * pressed there.
     */
    private ProgressViewModel sharedModel;
    /**
     * Built in onCreate, with the view model filling both of its roles.
     */
    private SelectionActions moveHelper;
    private RecyclerToolbarBinding2 binding;
    private Logger logger = LoggerManager.getLogger(FilesMoveFragment.class);

    /*
        При заходе в каталог обновляем заголовок на имя каталога
     */
    private void updateTitle(UserFolder userFolder) {
        // A null folder means the root, which is shown under the move title string.
        getToolbar().setTitle(userFolder == null ? getString(R.string.title_move_root) : userFolder.getName());
    }

    /*
        Если во вьюмодели созалось событие о том, что перемещение закончено -
        закрываем текущий фрагмент
     */
    private void onMoveFinished(Boolean success) {
        // The success flag is ignored; navigation runs only while the fragment is visible, popping
        // back to the files screen and keeping that screen on the stack.
        if (isVisible()) {
            NavController navController = Navigation.findNavController(requireView());
            navController.popBackStack(R.id.filesFragment, false);
        }
    }


    /*
        Обработка событий кнопок из активити
        При нажатии done передаём действие в moveHelper
     */
    private void onActionSelected(Integer buttonId) {
        // Null events are skipped; the done button acts only while the controller reports
        // shouldLoad, and other button ids are ignored.
        if (buttonId != null)
        if (getController().shouldLoad() && buttonId == R.id.action_done) {
            moveHelper.openCurrentFolder();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //при заходе в каталог и при move
        //читаем какой каталог загрузить из аргументов
        long folderId = 0;
        // Arguments are optional: without them, the view model's selection is left as it is and
        // the root, id 0, is loaded. Missing id arrays become empty lists, so whenever arguments
        // exist the view model gets lists rather than null.
        if (getArguments() != null) {
            FilesMoveFragmentArgs args = FilesMoveFragmentArgs.fromBundle(getArguments());

            folderId = args.getParentId();
            List<Long> fileIdsList = new ArrayList<>();
            List<Long> folderIdsList = new ArrayList<>();
            if (args.getFileIds()!= null) {
                for (long id : args.getFileIds()) fileIdsList.add(id);
            }
            if (args.getFolderIds() != null) {
                for (long id : args.getFolderIds()) folderIdsList.add(id);
            }
            (getViewModel()).setSelectedIds(fileIdsList);
            (getViewModel()).setSelectedFolderIds(folderIdsList);
        }
        logger.info("parentId "+folderId+" foldersIds "+((getViewModel()).getSelectedFolderIds() != null ? (getViewModel()).getSelectedFolderIds().size() : "null"));

        //устанавливаем parentId фолдера
        getViewModel().setParent(folderId);

        // The selection helper receives the view model twice, once for each of its roles. The
        // folder observer below uses the fragment itself as owner, so the title follows the
        // current folder for the fragment's whole life.
        moveHelper = new SelectionActions(getAppCompatActivity(), getViewModel(), getViewModel());
        (getViewModel()).getFolderListData().observe(this, userFolder -> {
            updateTitle(userFolder);
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding takes the view lifecycle owner, so its bindings stop with the view rather
        // than with the fragment.
        binding = RecyclerToolbarBinding2.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar(view, R.id.toolbar2, false);

        /*
            По событию окончания перемещения фрагмент
            с перемещением закрываем
         */
       (getViewModel()).getReloadedEvent().observe(this, success -> {
            onMoveFinished(success);
        });

        /*
           вьюмодель для общения с активити
         */
        sharedModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);
        // The model comes from the activity's store, so the activity and this fragment see one
        // instance; button events stop when the view is destroyed.
        sharedModel.getEvents().observe(getViewLifecycleOwner(), this::onActionSelected);
    }


    @Override
    protected ContentListController<RealmObject, RealmResults<? extends RealmObject>, UserItemAdapter, UserFilesViewModel>
    createController(Context context) {
        // Inline controller: the base folder and file list with a move-specific menu, empty
        // placeholder and click handling, and no header rows.
        return new BaseFilesContentListController<UserFilesViewModel>(getAppCompatActivity(), this, getDelegate()) {


            /*
                Подключаем item_clicklistener
             */
            @Override
            public void onViewCreated(View rootView) {
                // After the base setup the adapter exists, so row clicks can be attached here; the
                // change-folder view is wired through a FolderViewHolder on action_change_folder.
                super.onViewCreated(rootView);
                setMenuResId(R.menu.list_action_mode);
                getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                getRecyclerView().setItemAnimator(null);

                ((UserItemAdapter)getAdapter()).addOnItemClickListener(
                        (view, item,position) -> {
                            onItemClick(view, item,position);
                        }
                );
                setChangeListener(new FolderViewHolder(rootView, R.id.action_change_folder));
            }

            @Override
            public UserFilesViewModel createViewModel() {
                // Scoped to the hosting fragment, so repeated calls for that fragment return the
                // same instance.
                return  new ViewModelProvider(getFragment()).get(UserFilesViewModel.class);
            }

            @Override
            public DialogHelper createLoadGuard() {
                // Guards loading with a simple dialog on the fragment's context.
                return new SimpleDialogHelper(FilesMoveFragment.this.requireContext());
            }

            @Nullable
            @Override
            public BasePermissionHelper createViewState(View rootView) {
                // This screen uses no permission helper.
                return null;
            }

            // State changes need no action on this screen.
            @Override
            public void onSelect(Integer userState) {
            }

            @Override
            public int getMenuRes(int userState) {
                // The action-mode menu is the move-here menu for every user state.
                return R.menu.move_here;
            }

            @Override
            public RecyclerView createRecyclerView(View rootView) {
                return (RecyclerView) rootView.findViewById(R.id.list_content);
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View rootView, RealmResults<? extends RealmObject> items) {
                // The empty placeholder is built from the controller's items and adapter and from
                // the view with id empty.
                return new ContentViewHelper(
                        getContext(),
                        getItems(),
                        getAdapter(),
                        rootView.findViewById(R.id.empty));
            }



            private void onItemClick(View rootView, RealmObject object, int position) {
                // Photos and videos open in the slide viewer with a shared-element transition from
                // the row icon, named by the file id; other file types do nothing.
                if (object instanceof UserFile) {
                    UserFile file = (UserFile) object;
                    switch (file.getFileType()) {
                        case Photo:
                        case Video:
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                    rootView.findViewById(R.id.header_icon),
                                    String.valueOf(file.getId()));
                            SlideSimpleActivity.start(getContext(), options, getViewModel().createBundle(file));
                            break;
                        default:
                            break;
                    }
                }
                else if (object instanceof UserFolder) {
                    // Copies the current arguments so the selected file and folder ids travel
                    // along, and replaces only the parent. For example, tapping folder 42 with
                    // fileIds {7, 9} navigates with parentId 42 and fileIds {7, 9}.
                    FilesMoveFragmentArgs currentArgs = FilesMoveFragmentArgs.fromBundle(FilesMoveFragment.this.getArguments());
                    FilesMoveFragmentArgs args = new FilesMoveFragmentArgs.FilesMoveFragmentArgsBuilder(currentArgs)
                            .setParentId(((UserFolder) object).getId())
                            .build();
                    NavController navController = Navigation.findNavController(FilesMoveFragment.this.requireView());
                    navController.navigate(R.id.filesFolderFragment, args.toBundle());
                }
            }

        };
    }
}
