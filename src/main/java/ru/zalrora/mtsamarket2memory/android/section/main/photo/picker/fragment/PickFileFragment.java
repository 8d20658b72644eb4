/*
 * Lists the local files of one folder in selection mode so the user can pick files and confirm
 * them through ConfirmDialogController. onCreate parses the folder path, pop-back destination and
 * parent id, creates the confirm controller and gives the parent id to the queue controller's view
 * model. onCreateView inflates the binding that the controller's refresh and list hooks return, so
 * those hooks depend on onCreateView having run. onViewCreated points the files view model at the
 * folder path and wires up selection, subtitle and title updates. When the controller's
 * convertBack runs, navigation pops back to the destination given in the arguments.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.picker.fragment;

import ru.zalrora.mtsamarket2memory.android.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.realm.RealmResults;

import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;
import ru.zalrora.mmbbase.ui.picker.adapter.LocalFileAdapter;
import ru.zalrora.mmbbase.ui.picker.fragment.LocalFilesFragment;
import ru.zalrora.mmbbase.ui.picker.viewmodel.LocalFilesViewModel;
import ru.zalrora.mmbbase.main.picker.controller.LocalFilesContentController;
import ru.zalrora.mtsamarket2memory.android.binding.SwipeRecyclerToolbarBinding;
import ru.zalrora.mtsamarket2memory.android.filelist.picker.ConfirmDialogController;

public class PickFileFragment extends LocalFilesFragment {

    private ConfirmDialogController confirmController;
    private PickFileFragmentArgs args;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalArgumentException if any of the three arguments is missing or if
        // parentFolder is null.
        args = PickFileFragmentArgs.fromBundle(requireArguments());
        confirmController = new ConfirmDialogController(getContext(), getQueueController());

        getQueueController().getViewModel().setParent(Long.valueOf(args.getParentId()));
    }

    /**
     * Assigned in onCreateView; createRefreshLayout and createRecyclerView read it, so either one
     * throws a NullPointerException if called before the view is inflated.
     */
    private SwipeRecyclerToolbarBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = SwipeRecyclerToolbarBinding.inflate(inflater, container,
                false);
        // Ties the binding's observers to the view lifecycle, so they stop when the view is
        // destroyed even while the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String path = args.getParentFolder();
        setupToolbar(binding.toolbar, false);
        getToolbar().setOnMenuItemClickListener(this::onOptionsItemClick);

        getViewModel().setParent(path);

        // Selection mode is on from the start, and each selection change reports its count to
        // updateSubtitle.
        getAdapter().setSelectionMode(true);
        getAdapter().setSelectListener(this::updateSubtitle);
        ((LocalFileAdapter) getAdapter()).addOnItemClickListener(this::onFileClick);

        ((LocalFilesViewModel) getViewModel()).folders.observe(getViewLifecycleOwner(), this::updateTitle);

    }

    @Override
    protected LocalFilesContentController createController(Context context) {
        return new LocalFilesContentController(getAppCompatActivity(), this, getDelegate()) {

            @Override
            public LocalFileAdapter createAdapter(
                    RealmResults<LocalFile> localfileRealmResults) {
                return new LocalFileAdapter(getContext(), R.layout.fragment_main_picker_gallery_file_row_item_layout, null, true, true);
            }

            @Override
            public LocalFilesViewModel createViewModel() {
                // Scoped to this fragment rather than to the activity.
                return new ViewModelProvider(PickFileFragment.this).get(LocalFilesViewModel.class);
            }

            @Override
            public SwipeRefreshLayout createRefreshLayout(View rootView) {
                return PickFileFragment.this.binding.swipeRefresh;
            }

            @Override
            public RecyclerView createRecyclerView(View rootView) {
                return PickFileFragment.this.binding.recyclerView;
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View rootView,
                                                              RealmResults<LocalFile> items) {
                return new ContentViewHelper(getContext(), getItems(), getAdapter(),
                        rootView.findViewById(R.id.empty_view));
            }

            @Override
            public Void convertBack(Void data) {
                // popBackStack with inclusive false removes every entry above the destination and
                // leaves the destination itself showing; this happens before the base convertBack
                // runs.
                Navigation.findNavController(PickFileFragment.this.requireView())
                        .popBackStack(PickFileFragment.this.args.getPopBackDestination(), false);
                return super.convertBack(data);
            }

        };

    }

    private boolean onOptionsItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Hands the ids of all currently selected files to the confirm controller, along with
            // the list controller.
            case R.id.menu_upload_selected:
                // Casts getController() to TwoWayTransformer; a handler of another type throws
                // ClassCastException here.
                confirmController.dispatchSelection(((LocalFileAdapter) getAdapter()).getSelectedIds(),
                        (TwoWayTransformer) getController());
                break;
            case R.id.menu_select_mode:
                // Clears the selection; selection mode itself stays on.
                getAdapter().clearSelection();
                break;
            default:
                break;
        }

        // Every item, including unknown ids, is reported as handled.
        return true;
    }

    private void updateSubtitle(int count) {
        // The count is boxed and formatted by the selected_count string, so 3 selected files fill
        // its placeholder with 3.
        getToolbar().setSubtitle(getString(R.string.selected_count, Integer.valueOf(count)));
    }

    private void onFileClick(View itemView, LocalFile model, int position) {
        // A row click only toggles that row's selection; it does not open the file.
        getAdapter().toggleSelection(position);
    }

    private void updateTitle(LocalFolder dir) {
        // A null folder from the LiveData leaves the current title unchanged.
        if (dir != null) {
            getToolbar().setTitle(dir.getName());
        }
    }
}
