/*
 * Shows the DVR file list under a toolbar and connects user actions to uploads, a photo slider,
 * the camera and file removal. onCreate builds the uploader from an activity-scoped
 * UploadViewModel. onCreateView inflates the binding. createController returns an anonymous
 * controller: its onViewCreated attaches the adapter listeners and menu observers, and its
 * createRecyclerView reads the list from the binding. Menu choices arrive through the
 * fragment-scoped MenuItemViewModel's selected-item event or through the controller's onSelect.
 * The binding must exist before the controller asks for its recycler view, and the action handler
 * exists only once the controller's view has been created.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.fragment;

import ru.zalrora.mtsamarket2memory.android.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.logging.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.lib.base.extensions.LoggerProvider;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener.LifecycleDispatcher;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mmbbase.files.actions.FileActionDialogs;
import ru.zalrora.mmbbase.main.photo.slider2.simple.SlideSimpleActivity;
import ru.zalrora.mtsamarket2memory.android.binding.RecyclerToolbarBinding;
import ru.zalrora.mtsamarket2memory.android.section.main.deprecated.NavigationHelper;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.CameraActivity;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.controller.BaseDVRContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.controller.DVRContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.controller.DVRFileUploader;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.viewmodel.DvrFilesViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;

public final class DVRFragment extends BaseDVRFragment<DvrFilesViewModel> {

    private final Logger logger = LoggerProvider.INSTANCE.getLogger(this);

    /**
     * Set in onCreateView; createRecyclerView throws if it is still null.
     */
    private RecyclerToolbarBinding binding;

    /**
     * Resolved on the first getViewModel() call, which onCreate makes. The UploadViewModel comes
     * from the activity's store and default factory, so fragments of the same activity get the
     * same instance. Resolving it before the fragment is attached fails, because both suppliers
     * call requireActivity().
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(UploadViewModel.class),
            new ViewModelStoreSupplier(this),
            new ViewModelFactorySupplier(this));

    /**
     * Created in onCreate; the options click asserts it is non-null before uploading.
     */
    private DVRFileUploader fileUploader;

    /**
     * Assigned in the controller's onViewCreated; the remove actions assert it is non-null, so
     * they only work after that point.
     */
    private FileActionDialogs actionHandler;

    /**
     * Built once, on first use, around the fragment's AppCompatActivity, which must be non-null at
     * that moment.
     */
    private final Lazy deprecatedHelperLazy = LazyKt.lazy(new Function0<NavigationHelper>() {
        @Override
        public NavigationHelper invoke() {
            AppCompatActivity appCompatActivity = DVRFragment.this.getAppCompatActivity();
            Intrinsics.checkNotNullExpressionValue(appCompatActivity, "appCompatActivity");

            return new NavigationHelper(appCompatActivity);
        }
    });

    private final NavigationHelper getDeprecatedHelper() {
        return (NavigationHelper) this.deprecatedHelperLazy.getValue();
    }

    private final UploadViewModel getViewModel() {
        return (UploadViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Every toolbar menu item, whatever its id, opens the dvr_sheet bottom sheet and consumes the
     * click.
     */
    @Override
    public void bindView(View rootView) {
        super.bindView(rootView);
        setupToolbar(rootView, R.id.toolbar, false);
        getToolbar().setOnMenuItemClickListener(item -> {
            MenuBottomSheet.show(DVRFragment.this.getChildFragmentManager(), R.menu.dvr_sheet, true);
            return true;
        });
    }

    /**
     * The screen's behaviour lives in this anonymous subclass. Inside it, getViewModel() resolves
     * to the controller's inherited method, which returns the DvrFilesViewModel, and not to the
     * fragment's private UploadViewModel getter, because the inherited member shadows the outer
     * one.
     */
    @Override
    protected BaseDVRContentListController<DvrFilesViewModel> createController(Context context) {
        final AppCompatActivity activity = this.getAppCompatActivity();
        LifecycleDispatcher dispatcher = this.getLifecycleDispatcher();
        return new DVRContentListController<DvrFilesViewModel>(activity, DVRFragment.this, dispatcher) {
            @Override
            public void onViewCreated(final View rootView) {
                super.onViewCreated(rootView);
                setMenuResId(R.menu.list_action_mode);
                setChangeListener(new FolderViewHolder(rootView, R.id.wait_view));

                // Built only once the controller's view exists; the remove actions below depend on
                // it.
                actionHandler = new FileActionDialogs(getActivity(), getViewModel());

                // Each emission of upload files from the controller's view model replaces the
                // adapter's upload set.
                getViewModel().observeUploadFiles(getLifecycleOwner(), results -> {
                    getAdapter().setUploadFiles(results);
                });

                // Click routing works as follows. In action mode, any click toggles that row's
                // selection. Outside action mode, a click on the options view queues an upload,
                // and any other click opens the slider activity with a shared-element transition
                // from the row's image.
                getAdapter().addOnItemClickListener((ClickListener<UserFile>) (view, recyclerViewItem, position) -> {
                    if (isActionModeActive()) {
                        getAdapter().toggleSelection(position);
                    } else {
                        if (view.getId() == R.id.options) {
                            DVRFileUploader uploader = DVRFragment.this.fileUploader;
                            Intrinsics.checkNotNull(uploader);
                            uploader.upload(recyclerViewItem);
                        } else {
                            // The transition name is the file id as a string; for example, id 42
                            // gives "42".
                            ActivityOptionsCompat transition = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    getActivity(), view.findViewById(R.id.image), String.valueOf(recyclerViewItem.getId()));
                            Intrinsics.checkNotNullExpressionValue(transition,
                                    "makeSceneTransitionAnima\u2026                        )");
                            SlideSimpleActivity.start(getContext(), transition, getViewModel().createBundle(recyclerViewItem));
                        }
                    }
                });

                getAdapter().registerSelectionCallback((view, recyclerViewItem, position) -> {
                    selectItem(position);
                });

                Fragment fragment = getFragment();
                Intrinsics.checkNotNullExpressionValue(fragment, "fragment");
                // The MenuItemViewModel is scoped to this fragment, and its selected-item event is
                // observed below.
                SingleLiveEvent selected = (new ViewModelProvider(fragment).get(MenuItemViewModel.class)).getSelectedItem();
                LifecycleOwner lifecycleOwner = getLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "lifecycleOwner");
                // Nothing happens while shouldLoad() is false. Otherwise: menu_dvr_camera
                // navigates and starts the camera; menu_select_mode starts action mode;
                // menu_dvr_remove removes the selected ids through the action handler, with the
                // controller as callback; null or any other id is ignored. For example, a null id
                // passes the first two tests, fails the third, and does nothing.
                selected.observe(lifecycleOwner, (Observer<Integer>) selectedMenuId -> {
                    if (shouldLoad()) {
                        if (selectedMenuId == null || selectedMenuId != R.id.menu_dvr_camera) {
                            if (selectedMenuId == null || selectedMenuId != R.id.menu_select_mode) {
                                if (selectedMenuId != null && selectedMenuId == R.id.menu_dvr_remove) {
                                    FileActionDialogs dialogs = DVRFragment.this.actionHandler;
                                    Intrinsics.checkNotNull(dialogs);
                                    dialogs.removeFileIds(getAdapter().getSelectedIds(), this);
                                }
                            } else {
                                startActionMode();
                            }
                        } else {
                            // Packages the camera start as a no-argument function handed to the
                            // navigation helper; the camera starts only when that function is
                            // invoked.
                            class StartCameraAction extends Lambda<Unit> implements Function0<Unit> {

                                StartCameraAction() {
                                    super(0);
                                }

                                public final void startCamera() {
                                    CameraActivity.start(getContext());
                                }

                                @Override
                                public Unit invoke() {
                                    this.startCamera();
                                    return Unit.INSTANCE;
                                }
                            }

                            // mask 2 leaves the boolean argument at its default value
                            NavigationHelper.navigateIfNeededDefault(getDeprecatedHelper(),
                                    FragmentKt.findNavController(DVRFragment.this), false, new StartCameraAction(), 2,
                                    null);
                        }

                    }
                });
            }

            // Scoped to the fragment, unlike the activity-scoped UploadViewModel, so repeated
            // calls return the same DvrFilesViewModel for as long as the fragment's store lives.
            @Override
            public DvrFilesViewModel createViewModel() {
                Fragment fragment = getFragment();
                Intrinsics.checkNotNullExpressionValue(fragment, "fragment");
                return new ViewModelProvider(fragment).get(DvrFilesViewModel.class);
            }

            // Reads the list from the binding filled in onCreateView. If the controller asks
            // before then, an UninitializedPropertyAccessException is thrown, and a null list
            // fails the following check.
            @Override
            public RecyclerView createRecyclerView(View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                RecyclerToolbarBinding currentBinding = DVRFragment.this.binding;
                RecyclerView recyclerView;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    recyclerView = null;
                } else {
                    recyclerView = currentBinding.list;
                }

                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rv");
                return recyclerView;
            }

            // Handles selection-menu ids: removeFiles asks for confirmation, removeFolders removes
            // folders by the selected ids, and openMenu shows the dvr_selection_sheet. A null id
            // or any other id does nothing. Both removals pass the controller as callback and
            // assert that the action handler exists.
            @Override
            public void onSelect(final Integer itemId) {
                if (itemId != null) {
                    switch (itemId) {
                        case R.id.removeFiles:
                            FileActionDialogs confirmDialogs = DVRFragment.this.actionHandler;
                            Intrinsics.checkNotNull(confirmDialogs);
                            confirmDialogs.removeFilesWithConfirm(getAdapter().getSelectedIds(), this);
                            break;
                        case R.id.removeFolders:
                            FileActionDialogs folderDialogs = DVRFragment.this.actionHandler;
                            Intrinsics.checkNotNull(folderDialogs);
                            folderDialogs.removeFolderIds(getAdapter().getSelectedIds(), this);
                            break;
                        case R.id.openMenu:
                            MenuBottomSheet.show(getFragment().getChildFragmentManager(), R.menu.dvr_selection_sheet, true);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Resolving the UploadViewModel here ties it to the activity's store before any view exists;
     * the uploader keeps that instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileUploader = new DVRFileUploader(getViewModel());
    }

    /**
     * Inflates without attaching to the container, since the returned root is attached by the
     * fragment machinery, and stores the binding for createRecyclerView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        RecyclerToolbarBinding inflated = RecyclerToolbarBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        binding = inflated;
        ViewDataBinding currentBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        } else {
            currentBinding = binding;
        }

        // Uses the view lifecycle, so data-binding observers stop when the view is destroyed
        // rather than when the fragment is.
        currentBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding = binding;
        View root = currentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
