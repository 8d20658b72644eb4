/*
 * Shows a gallery list of the photos whose ids arrive in the photoIds navigation argument, and
 * lets the user act on a selection of them. onCreate parses the ids into selectedIds and hands
 * them to a SelectionViewModel. The controller built in createController gets its own
 * SelectionViewModel from the activity and passes it the same selectedIds list on every fetchPage.
 * onActivityCreated needs the view to exist; it builds a GalleryMenuHandler from the nav
 * controller, a fragment-scoped MenuItemViewModel, the list controller and the queue controller.
 * The toolbar's menu item opens a bottom sheet of actions only while the adapter reports a
 * selection.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.map.selectcluster.fragment;

import ru.zalrora.mtsamarket2memory.android.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.gallery.fragment.BaseGalleryFragment;
import ru.zalrora.mmbbase.main.photo.gallery.controller.BaseGalleryContentListController;
import ru.zalrora.mtsamarket2memory.android.filelist.viewmodel.SelectionViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.controller.GalleryContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.controller.GalleryMenuHandler;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;

public class PhotoSelectedFragment extends BaseGalleryFragment<SelectionViewModel> {

    /**
     * Created in onActivityCreated, once the view and its nav controller exist.
     */
    private GalleryMenuHandler selectionController;
    /**
     * Filled once per instance in onCreate from the argument array, keeping order and duplicates;
     * fetchPage passes this same list object, not a copy.
     */
    List<Long> selectedIds = new ArrayList<>();

    /**
     * Scoped to this fragment, so it is a different instance from the activity-scoped one that the
     * controller's createViewModel returns.
     */
    SelectionViewModel viewModel;

    @Override
    protected BaseGalleryContentListController<SelectionViewModel> createController(Context context) {
        // Returns null from the refresh layout, FAB, view state and load guard hooks, so this
        // screen supplies none of those; the list comes from R.id.rv in the inflated layout.
        return new GalleryContentListController<SelectionViewModel>(getAppCompatActivity(), this, getDelegate()) {

            @Override
            public int getMenuRes(int position) {
                return R.menu.selection_bar;
            }

            @Override
            public void fetchPage(boolean isRefresh) {
                // Ignores isRefresh: the first load and any later fetch both resend the same fixed
                // id list.
                getViewModel().setFileIds(PhotoSelectedFragment.this.selectedIds);

            }

            @Override
            public void onViewCreated(View rootView) {
                super.onViewCreated(rootView);
            }

            @Override
            public SwipeRefreshLayout createRefreshLayout(View rootView) {
                //Ignored
                return null;
            }

            @Override
            public RecyclerView createRecyclerView(View rootView) {
                return rootView.findViewById(R.id.rv);
            }

            @Override
            public FloatingActionButton createFab(View rootView) {
                // Ignored
                return null;
            }

            @Override
            public BasePermissionHelper createViewState(View rootView) {
                // Ignored
                return null;
            }

            @Override
            public DialogHelper createLoadGuard() {
                //Ignored
                return null;
            }

            @Override
            public ContentStateHelper createPlaceholderHelper(View rootView,
                                                              RealmResults<UserFile> items) {
                // Uses getItems() rather than the items parameter; the empty state is shown in
                // R.id.empty_view.
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), rootView.findViewById(R.id.empty_view));
            }

            @Override
            public SelectionViewModel createViewModel() {
                // Activity scope lets other fragments of the same activity share this view model
                // instance.
                return new ViewModelProvider(PhotoSelectedFragment.this.requireActivity()).get(SelectionViewModel.class);
            }

        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireView() needs a view, so this must run after onCreateView has returned one; called
        // earlier, it would throw.
        selectionController = new GalleryMenuHandler(getAppCompatActivity(),
                Navigation.findNavController(requireView()),
                new ViewModelProvider(this).get(MenuItemViewModel.class),
                getController(),
                getQueueController()
        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws IllegalArgumentException when photoIds is missing or null.
        PhotoSelectedFragmentArgs args = PhotoSelectedFragmentArgs.fromBundle(requireArguments());
        // Each primitive id is boxed into the list, so an array {5, 9, 5} becomes [5, 9, 5].
        for (long aLong : args.getPhotoIds()) {
            selectedIds.add(aLong);
        }

        viewModel = new ViewModelProvider(this).get(SelectionViewModel.class);

        viewModel.setFileIds(selectedIds);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_photo_map_selected, container, false);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        setupToolbar(view.findViewById(R.id.toolbar), false);

        getToolbar().inflateMenu(R.menu.toolbar_more);
        getToolbar().setOnMenuItemClickListener(this::onMenuItemClick);
    }

    private boolean onMenuItemClick(MenuItem menuItem) {
        // With no selection the click is still consumed (true), but nothing opens.
        if (getAdapter().hasSelection()) {
            MenuBottomSheet.show(getChildFragmentManager(), R.menu.photo_selected_sheet, true);
        }

        return true;
    }
}
