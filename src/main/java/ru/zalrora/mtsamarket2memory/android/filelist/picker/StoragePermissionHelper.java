/*
 * Requests the two external-storage permissions and, once every requested permission is granted,
 * navigates from the current screen to the folder picker. The launcher is registered in the
 * constructor. Its result callback reads the upload selector's parent id and the restriction
 * checker's video rule to build the picker's arguments. If any permission is denied, nothing
 * happens.
 */
package ru.zalrora.mtsamarket2memory.android.filelist.picker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.zalrora.lib.base.network.ConversionUtils;
import ru.zalrora.mmbbase.common.queue.controller.UploadFileSelector;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.restrictions.RestrictionChecker;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.picker.fragment.PickFolderFragmentArgs;

public final class StoragePermissionHelper {
    private final Fragment fragment;
    private final ActivityResultLauncher<String[]> permissionLauncher;

    public StoragePermissionHelper(final Fragment fragment, UploadFileSelector uploadFileHelper, RestrictionChecker restrictionController) {
        this.fragment = fragment;
        StoragePermissionHelper helper = this;
        // registerForActivityResult has to run before the fragment is started, so the helper must
        // be constructed while the fragment is being created, not later.
        this.permissionLauncher = fragment.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                permissions -> onPermissionResult(helper, uploadFileHelper, restrictionController, permissions));
    }

    public StoragePermissionHelper(Fragment fragment1, UploadFileSelector uploadFileHelper, RestrictionChecker restrictionController, int mask, DefaultConstructorMarker defaultMarker) {
        // Bit 4 of mask marks the checker as omitted, so one is built from the fragment's activity
        // instead; the marker argument is ignored.
        this(fragment1, uploadFileHelper, (mask & 4) != 0 ? new RestrictionChecker(fragment1.requireActivity()) : restrictionController);
    }

    public StoragePermissionHelper(Fragment fragment1, UploadFileSelector uploadFileHelper) {
        // Passes mask 4, so the fragment must already be attached to an activity for
        // requireActivity to succeed.
        this(fragment1, uploadFileHelper, null, 4, null);
    }

    public final Fragment getFragment() {
        return this.fragment;
    }

    public final void requestPermissions() {
        this.permissionLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    private static final void onPermissionResult(final StoragePermissionHelper helper, final UploadFileSelector uploadFileHelper, final RestrictionChecker restrictionController, Map permissions) {
        // Starts true, so an empty result map counts as all granted and still leads to navigation.
        boolean allGranted = true;
        Iterator iterator = permissions.values().iterator();

        while (iterator.hasNext()) {
            Boolean value = (Boolean) iterator.next();
            allGranted = allGranted && value;
        }

        if (allGranted) {
            NavDestination currentDestination = FragmentKt.findNavController(helper.getFragment()).getCurrentDestination();
            // The current destination's id, or null when there is none, is converted by
            // ConversionUtils and becomes the picker's first argument.
            int destinationId = ConversionUtils.toInt(currentDestination == null ? null : Integer.valueOf(currentDestination.getId()));
            Number parent = uploadFileHelper.getViewModel().getParent();
            long parentId = parent.longValue();
            PickFolderFragmentArgs.PickFolderFragmentArgsBuilder builder = new PickFolderFragmentArgs.PickFolderFragmentArgsBuilder(destinationId, parentId);
            // Video is included only when the restriction checker allows the Video type with false
            // as its second argument.
            if (restrictionController.isAllowed(FileType.Video, false)) {
                builder.setWithVideo(true);
            } else {
                builder.setWithVideo(false);
            }

            FragmentKt.findNavController(helper.getFragment()).navigate(R.id.action_photosFragment_to_pickFolderFragment, builder.build().toBundle());
        }

    }
}
