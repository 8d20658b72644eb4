/*
 * Shows the contents of one album as a gallery list. onCreate reads the required parentId argument
 * and gives it to both the fragment's MediaFilesViewModel and a fragment-scoped UploadViewModel.
 * createController builds an anonymous list controller that takes its RecyclerView, empty view and
 * wait view from the inflated layout, and supplies no swipe-refresh layout, floating button or
 * permission state. Each page fetch also reports its isNew flag to an activity-scoped
 * ContentRefreshViewModel. Fields are filled in lifecycle order: sharedViewModel in onCreate, then
 * albumController once the view exists, and a toolbar menu click opens the gallery through
 * albumController.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.album.fragment;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mmbbase.files.actions.FileActionDialogs;
import ru.zalrora.mmbbase.files.viewmodel.ContentRefreshViewModel;
import ru.zalrora.mmbbase.files.viewmodel.MediaFilesViewModel;
import ru.zalrora.mmbbase.gallery.fragment.BaseGalleryFragment;
import ru.zalrora.mtsamarket2memory.android.binding.SimpleListBinding2;
import ru.zalrora.mtsamarket2memory.android.gallery.launcher.GalleryLauncher;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.controller.GalleryContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;

public class AlbumFragment extends BaseGalleryFragment<MediaFilesViewModel> {
    private SimpleListBinding2 binding;

    private FileActionDialogs presenter;
    private ContentRefreshViewModel sharedViewModel;
    private GalleryLauncher albumController;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, which is
     * why the album id travels in the arguments bundle and this constructor only switches off the
     * base class's auto refresh.
     */
    public AlbumFragment() {
        setAutoRefresh(false);
    }

    /**
     * Ignores which item was clicked, so every entry of the toolbar menu opens the gallery;
     * returning true marks the click as consumed.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        albumController.showGallery(getChildFragmentManager());
        return true;
    }

    @Override
    protected GalleryContentListController<MediaFilesViewModel> createController(Context context) {
        // The generic argument ties the controller to the same MediaFilesViewModel type that the
        // fragment is parameterised with.
        return new GalleryContentListController<MediaFilesViewModel>(getAppCompatActivity(),
                this, getDelegate()) {
            @Override
            public ContentStateHelper createPlaceholderHelper(View view, RealmResults<UserFile> items) {
                // Uses the controller's own getItems() and adapter, and binds the empty
                // placeholder to R.id.empty_view in the fragment layout.
                return new ContentViewHelper(getContext(), getItems(), getAdapter(), view.findViewById(R.id.empty_view));
            }

            @Override
            public MediaFilesViewModel createViewModel() {
                // The view model is scoped to the owner returned by getFragment(), not to the
                // activity as in MoveToAlbumFragment.
                return new ViewModelProvider(getFragment()).get(MediaFilesViewModel.class);
            }

            @Override
            public void onViewCreated(View view) {
                super.onViewCreated(view);
                // Runs after super.onViewCreated so the base views already exist.
                setChangeListener(new FolderViewHolder(view, R.id.wait_view));
            }

            @Override
            public void fetchPage(boolean isNew) {
                super.fetchPage(isNew);
                // The activity-scoped flag receives isNew unchanged; because sharedViewModel is
                // only assigned in onCreate, fetches must not start before onCreate has run.
                sharedViewModel.setLoading(isNew);
            }

            @Override
            public SwipeRefreshLayout createRefreshLayout(View view) {
                // No pull-to-refresh layout is supplied for this screen.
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
                // Page loads are guarded with a plain dialog helper built on the current context.
                return new SimpleDialogHelper(getContext());
            }

            @Override
            public RecyclerView createRecyclerView(View view) {
                // The list view is R.id.rv from the SimpleListBinding2 layout inflated in
                // onCreateView.
                return view.findViewById(R.id.rv);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity scope means this instance is shared with other fragments in the same activity
        // and outlives this fragment.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ContentRefreshViewModel.class);
        // Fragment-scoped, so each album screen has its own upload target.
        UploadViewModel uploadViewModel = new ViewModelProvider(this).get(UploadViewModel.class);
        // requireArguments throws IllegalStateException when no bundle was passed, and fromBundle
        // throws IllegalArgumentException when the bundle lacks parentId.
        AlbumFragmentArgs args = AlbumFragmentArgs.fromBundle(requireArguments());
        long parentId = args.getParentId();

        // Both view models get the same album id, so the listed items and the upload target point
        // at the same parent.
        getViewModel().setParent(parentId);
        uploadViewModel.setParent(parentId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed only for layout parameters; the fragment manager attaches the
        // returned view itself.
        binding = SimpleListBinding2.inflate(inflater, container, false);
        // Binding with the view lifecycle stops updates when the view is destroyed, even if the
        // fragment instance stays alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built here instead of in onCreate because requireView throws until the view exists, and
        // findNavController walks up from that view to its hosting navigation controller.
        albumController = new GalleryLauncher(getAppCompatActivity(),
                Navigation.findNavController(requireView()),
                new ViewModelProvider(this).get(MenuItemViewModel.class),
                getController(),
                getQueueController());

        presenter = new FileActionDialogs(getAppCompatActivity(), getViewModel());
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);

        setupToolbar(view.findViewById(R.id.toolbar), false);
        // Menu clicks are routed to onMenuItemSelected, which needs albumController from
        // onViewCreated.
        getToolbar().inflateMenu(R.menu.toolbar_more);
        getToolbar().setOnMenuItemClickListener(item -> onMenuItemSelected(item));
    }
}
