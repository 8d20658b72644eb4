/*
 * Shows the user's gallery files as a grid under a toolbar and keeps the toolbar subtitle set to
 * the photo count. createController builds the list controller. It reads the recycler from rv,
 * uses an activity-scoped GalleryViewModel, and returns null for the refresh layout, FAB,
 * permission view state and load guard. bindView wires the toolbar and the observers. Date
 * requests are stored in moveToDate, and each new result set clears the adapter's checked cache,
 * updates the subtitle and scrolls to that date once it is found. Filter changes go straight to
 * the adapter, and page fetches copy their clear flag into a shared ContentRefreshViewModel.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.util.Date;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.gallery.GalleryFilter;
import ru.zalrora.mmbbase.files.viewmodel.ContentRefreshViewModel;
import ru.zalrora.mmbbase.gallery.content.GalleryViewModel;
import ru.zalrora.mmbbase.gallery.fragment.BaseGalleryFragment;
import ru.zalrora.mmbbase.main.photo.gallery.controller.BaseGalleryContentListController;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.ToolbarListBinding;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.controller.GalleryContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.controller.GalleryMenuHandler;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;
import ru.zalrora.mtsamarket2memory.android.userfile.list.UserFileAdapter;

public class GalleryFragment extends BaseGalleryFragment<GalleryViewModel> {

    private Logger logger = LoggerManager.getLogger(GalleryFragment.class);

    private ToolbarListBinding binding;
    /**
     * Created at the end of bindView, so the navigation click handler depends on bindView having
     * run.
     */
    private GalleryMenuHandler galleryController;
    /**
     * Activity-scoped: any other holder scoped to the same activity gets this same instance, and
     * the controller's fetchPage writes its loading flag here.
     */
    private ContentRefreshViewModel galleryViewModel;
    // Date to scroll to once the gallery results are available
    private Date moveToDate = null;

    /**
     * Results observer: a list of 12 items sets the subtitle to photos_number formatted with 12,
     * and null results clear the subtitle. The toolbar check covers emissions that arrive before
     * setupToolbar has run.
     */
    private void updateSubtitle(RealmResults<UserFile> items) {
        ((UserFileAdapter) getAdapter()).clearCheckedCache();
        if (getToolbar() != null) {
            getToolbar().setSubtitle(items != null ? getString(R.string.photos_number, items.size()) : null);
        }
    }

    /**
     * Opens the gallery menu in this fragment's child fragment manager.
     */
    private void onNavigationClicked(View v) {
        galleryController.showMenu(getChildFragmentManager());
    }

    /**
     * Every item of the toolbar_more menu lands here, whatever its id, and opens the gallery_more
     * sheet. Passing true dismisses the sheet after a pick, and returning true marks the click as
     * handled.
     */
    private boolean onMoreMenuItemClicked(MenuItem item) {
        MenuBottomSheet.show(getChildFragmentManager(), R.menu.gallery_more, true);
        return true;
    }

    /**
     * Null values are ignored, and that includes the null this method writes back itself.
     * Resetting the LiveData consumes the date, so it is not replayed when the view is observed
     * again.
     */
    private void onMoveToDateRequested(Date date) {
        logger.info("get moveToDate date = " + date);
        if (date != null) {
            moveToDate = date;
            getViewModel().getDateLiveData().setValue(null);
            // The date was picked under the stored filter: re-applying it requeries when it
            // changed, so the position is not taken from the previous filter's list.
            getViewModel().setLoading(true);
        }
    }

    /**
     * Same subtitle update as updateSubtitle, plus a pending scroll. If indexOfDate returns a
     * negative index, moveToDate is kept and the next result emission tries again. An index of 40,
     * for example, puts item 40 at the top with offset 0 and clears the request.
     */
    private void updateAndScrollToDate(RealmResults<UserFile> items) {
        ((UserFileAdapter) getAdapter()).clearCheckedCache();
        if (getToolbar() != null) {
            getToolbar().setSubtitle(items != null ? getString(R.string.photos_number, items.size()) : null);
        }
        if (moveToDate != null) {
            RecyclerView.LayoutManager lm = getRecyclerView().getLayoutManager();
            // The offset scroll is only available on GridLayoutManager; with any other manager the
            // date stays pending.
            if (lm instanceof GridLayoutManager) {
                int index = getViewModel().indexOfDate(moveToDate);
                logger.info("getMoveToDate index = " + index);
                if (index >= 0) {
                    // Posting defers the scroll until the RecyclerView has handled the pending
                    // adapter update.
                    getRecyclerView().post(() -> ((GridLayoutManager) lm).scrollToPositionWithOffset(index, 0));
                    moveToDate = null;
                }
            }
        }
    }

    /**
     * Hands each emitted filter to the adapter.
     */
    private void applyFilter(GalleryFilter galleryFilter) {
        ((UserFileAdapter)getAdapter()).setFilter(galleryFilter);
    }

    public static GalleryFragment newInstance() {
        return new GalleryFragment();
    }

    @Override
    protected BaseGalleryContentListController<GalleryViewModel> createController(Context context) {
        return new GalleryContentListController<GalleryViewModel>(getAppCompatActivity(), this, getDelegate()) {
            @Override
            public ContentStateHelper createPlaceholderHelper(View view, RealmResults<UserFile> items) {
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), view.findViewById(R.id.placeholder_view_target));
            }

            @Override
            public GalleryViewModel createViewModel() {
                // Scoped to the activity, so the same instance survives recreation of this
                // fragment's view.
                return new ViewModelProvider(requireActivity()).get(GalleryViewModel.class);
            }

            @Override
            public void onViewCreated(View mainView) {
                super.onViewCreated(mainView);
                // The folder_view inside the main view is registered as the controller's change
                // listener.
                setChangeListener(new FolderViewHolder(mainView, R.id.folder_view));
            }

            @Override
            public void fetchPage(boolean clear) {
                super.fetchPage(clear);
                // After the base fetch, the clear flag is published as the loading state: true for
                // a fresh load, false for a further page.
                galleryViewModel.setLoading(clear);
            }

            // The null returns here and below turn off pull-to-refresh, the FAB, the permission
            // view state and the load-guard dialog for this screen.
            @Override
            public SwipeRefreshLayout createRefreshLayout(View view) {
                return null;
            }

            @Override
            public FloatingActionButton createFab(View view) {
                return null;
            }

            @Override
            public BasePermissionHelper createViewState(View view) {
                return null;
            }

            @Override
            public DialogHelper createLoadGuard() {
                return null;
            }

            @Override
            public RecyclerView createRecyclerView(View view) {
                return (RecyclerView) view.findViewById(R.id.rv);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate, before any view exists.
        galleryViewModel = new ViewModelProvider(requireActivity()).get(ContentRefreshViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ToolbarListBinding.inflate(inflater, container, false);
        // Tying the binding to the view lifecycle stops its observers when the view is destroyed
        // rather than the fragment.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void bindView(View view) {
        getViewModel().observe(getViewLifecycleOwner(), this::updateSubtitle);
        super.bindView(view);
        setupToolbar((Toolbar) view.findViewById(R.id.toolbar), false);
        getToolbar().inflateMenu(R.menu.toolbar_more);
        getToolbar().setNavigationOnClickListener(this::onNavigationClicked);
        getToolbar().setOnMenuItemClickListener(this::onMoreMenuItemClicked);
        getViewModel().getDateLiveData().observe(getViewLifecycleOwner(), this::onMoveToDateRequested);
        getViewModel().observe(getViewLifecycleOwner(), this::updateAndScrollToDate);
        getViewModel().getFilterLiveData().observe(getViewLifecycleOwner(), this::applyFilter);
        // Needs the view attached, because of requireView. The MenuItemViewModel is scoped to this
        // fragment, and a MenuBottomSheet shown through getChildFragmentManager resolves that same
        // instance through its parent fragment, so sheet picks reach this handler.
        galleryController = new GalleryMenuHandler(getAppCompatActivity(), Navigation.findNavController(requireView()), new ViewModelProvider(this).get(MenuItemViewModel.class), getController(), getQueueController());
    }

}
