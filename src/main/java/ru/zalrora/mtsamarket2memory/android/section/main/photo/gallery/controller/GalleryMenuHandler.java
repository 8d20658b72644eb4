/*
 * Turns upload choices picked from a menu into permission and upload requests. The constructor
 * stores its collaborators and subscribes to the MenuItemViewModel's selected item with the
 * activity as lifecycle owner, so the subscription lasts as long as the activity and needs no
 * separate teardown. A pick is acted on only when a content list controller was given and its
 * shouldLoad() is true, and only for the three upload ids. Each of those is wrapped in a callback
 * handed to NavigationHelper.navigateIfNeeded, which decides whether the step runs. showMenu opens
 * the bottom sheet of upload choices.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.controller;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.mmbbase.common.queue.controller.UploadFileSelector;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.filelist.picker.StoragePermissionHelper;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.restrictions.RestrictionChecker;
import ru.zalrora.mtsamarket2memory.android.section.main.deprecated.NavigationHelper;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;

public class GalleryMenuHandler {
    /**
     * A Kotlin Lazy of NavigationHelper, built on the first getValue, so nothing is created until
     * the first upload pick; Kotlin's default lazy is synchronized.
     */
    private final Lazy dialogHelper;
    private final RestrictionChecker permissionChecker;
    @NotNull
    private final AppCompatActivity activity;
    @NotNull
    private final NavController navController;
    @NotNull
    private final UploadFileSelector uploadHelper;
    @NotNull
    private StoragePermissionHelper uploadQueue;

    public GalleryMenuHandler(@NotNull AppCompatActivity appCompatActivity,
                              @NotNull NavController navController,
                              @NotNull MenuItemViewModel menuItemViewModel,
                              final ContentListController<?, ?, ?, ?> contentListController,
                              @NotNull UploadFileSelector uploadFileHelper) {
        // Fails fast on null for the four annotated arguments; contentListController is not
        // checked, and if it is null every pick is ignored.
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(menuItemViewModel, "menuBottomSheetDialogViewModel");
        Intrinsics.checkNotNullParameter(uploadFileHelper, "uploadFileHelper");

        this.activity = appCompatActivity;
        this.navController = navController;
        this.uploadHelper = uploadFileHelper;
        // Construction is deferred; the factory reads the activity field, which is assigned just
        // above.
        this.dialogHelper = LazyKt.lazy(
                new Function0<NavigationHelper>() {
                    public final NavigationHelper invoke() {
                        return new NavigationHelper(getActivity());
                    }
                }
        );
        // Created before uploadQueue because it is passed into it; the same checker instance also
        // gates video uploads below.
        this.permissionChecker = new RestrictionChecker(appCompatActivity);

        this.uploadQueue = new StoragePermissionHelper(
                uploadFileHelper.getFragment(),
                uploadFileHelper,
                permissionChecker
        );

        // The activity, not a fragment, is the lifecycle owner, so picks are delivered while the
        // activity is at least started.
        menuItemViewModel
                .getSelectedItem()
                .observe(
                        appCompatActivity,
                        (menuItemId) -> {
                            // Null picks are skipped.
                            if (menuItemId != null) {
                                if (contentListController != null && contentListController.shouldLoad()) {
                                    switch (menuItemId) {
                                        case R.id.menu_photo_upload:
                                        case R.id.menu_photo_upload_photo_part:
                                        case R.id.menu_photo_upload_video_part: {
                                            // navigateIfNeeded receives the upload step as a callback;
                                            // performAction runs only when navigateIfNeeded invokes
                                            // it.
                                            getNavigationHelper()
                                                    .navigateIfNeeded(
                                                            navController,
                                                            false,
                                                            new Function0() {
                                                                @Override
                                                                public final Object invoke() {
                                                                    // Function0 must return a value, so Unit.INSTANCE is
                                                                    // returned after the work runs.
                                                                    performAction();
                                                                    return Unit.INSTANCE;
                                                                }

                                                                public final void performAction() {
                                                                    // Example: menu_photo_upload_video_part requests
                                                                    // video permission only when
                                                                    // isAllowed(FileType.Video, true) passes and
                                                                    // otherwise does nothing. The photo part goes
                                                                    // straight to the camera request, and the general
                                                                    // upload id goes through the storage permission
                                                                    // helper.
                                                                    switch (menuItemId) {
                                                                        case R.id.menu_photo_upload_photo_part: {
                                                                            uploadHelper.requestCameraPermission();
                                                                            break;
                                                                        }
                                                                        case R.id.menu_photo_upload_video_part: {
                                                                            if (permissionChecker.isAllowed(FileType.Video, true)) {
                                                                                uploadHelper.requestVideoPermission();
                                                                            }
                                                                            break;
                                                                        }
                                                                        case R.id.menu_photo_upload: {
                                                                            uploadQueue.requestPermissions();
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                    );
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                );
    }

    private final NavigationHelper getNavigationHelper() {
        // The first call creates the lazily built helper, and later calls return that same
        // instance.
        return (NavigationHelper) dialogHelper.getValue();
    }

    @NotNull
    public final AppCompatActivity getActivity() {
        return this.activity;
    }

    @NotNull
    public final NavController getNavController() {
        return this.navController;
    }

    @NotNull
    protected final StoragePermissionHelper getUploadQueue() {
        return this.uploadQueue;
    }

    public final RestrictionChecker getPermissionChecker() {
        return this.permissionChecker;
    }

    @NotNull
    public final UploadFileSelector getUploadHelper() {
        return this.uploadHelper;
    }

    public final void showMenu(FragmentManager fragmentManager) {
        // Opens the upload bottom sheet with the menu_photo_upload menu; a pick made there is
        // handled by the observer set up in the constructor once it reaches MenuItemViewModel.
        MenuBottomSheet.show(fragmentManager, R.menu.menu_photo_upload, true);
    }
}
