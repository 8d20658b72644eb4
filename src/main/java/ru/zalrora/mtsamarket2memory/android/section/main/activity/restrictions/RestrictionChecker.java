/*
 * Decides whether the user's tariff allows a kind of content, either by FileType through isAllowed
 * or by a navigation item id through apply. Both read the activity-scoped AccountViewModel, start
 * refreshes of the file count and user info, and then use whatever user info the LiveData holds at
 * that moment. Missing user info, tariff or restrictions counts as allowed. On a denial the tariff
 * bottom sheet can be shown, and the denial is still returned.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.activity.restrictions;

import ru.zalrora.mtsamarket2memory.android.R;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.rest.model.info.Restrictions;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.tariffs.dialog.TariffBottomSheetDialog;

public class RestrictionChecker implements Transformer<Boolean, Integer> {

    private FragmentActivity activity;

    public RestrictionChecker(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns its first argument unchanged and only adds the dialog. For example, (false, true)
     * shows it and returns false, (false, false) returns false silently, and true never shows it.
     */
    private boolean maybeShowTariffDialog(boolean allowedByRestrictions, boolean needShowDialog) {
        if (!allowedByRestrictions && needShowDialog) {
            TariffBottomSheetDialog.showDialog(activity.getSupportFragmentManager());
        }
        return allowedByRestrictions;
    }

    public boolean isAllowed(FileType fileType, boolean needShowDialog) {
        AccountViewModel viewModel = new ViewModelProvider(activity).get(AccountViewModel.class);
        viewModel.fetchFileCount();
        viewModel.loadUserInfo();
        // getValue returns the value the LiveData holds right now, not the result of the loads
        // started above. A first call may therefore see null and allow.
        UserInfo userInfo = viewModel.getUserInfoLiveData().getValue();
        if (userInfo == null || userInfo.getTariff() == null || userInfo.getTariff().getRestrictions() == null) {
            return true;
        }
        Restrictions restrictions = userInfo.getTariff().getRestrictions();
        switch (fileType) {
            case Photo:
                return maybeShowTariffDialog(restrictions.isPhotoAvailable(), needShowDialog);
            case Audio:
                return maybeShowTariffDialog(restrictions.isAudioAvailable(), needShowDialog);
            case Video:
                return maybeShowTariffDialog(restrictions.isVideoAvailable(), needShowDialog);
            case DVR:
                return maybeShowTariffDialog(restrictions.isDvrAvailable(), needShowDialog);
            case Contacts:
                return maybeShowTariffDialog(restrictions.isContactsAvailable(), needShowDialog);
            // Other files are governed by the folders restriction.
            case Other:
                return maybeShowTariffDialog(restrictions.isFoldersAvailable(), needShowDialog);
            // Any FileType value not listed is allowed.
            default:
                return true;
        }
    }

    @Override
    public Boolean apply(Integer action) {
        AccountViewModel viewModel = new ViewModelProvider(activity).get(AccountViewModel.class);
        viewModel.fetchFileCount();
        viewModel.loadUserInfo();
        UserInfo userInfo = viewModel.getUserInfoLiveData().getValue();
        if (userInfo == null || userInfo.getTariff() == null || userInfo.getTariff().getRestrictions() == null) {
            return true;
        }
        Restrictions restrictions = userInfo.getTariff().getRestrictions();
        switch (action) {
            // Navigation items always show the dialog on a denial.
            case R.id.navigation_contacts:
                return maybeShowTariffDialog(restrictions.isContactsAvailable(), true);
            case R.id.navigation_files:
                return maybeShowTariffDialog(restrictions.isFoldersAvailable(), true);
            case R.id.navigation_photo:
                return maybeShowTariffDialog(restrictions.isPhotoAvailable(), true);
            // Settings, trash and any id not listed are allowed without checking restrictions.
            case R.id.navigation_settings:
            case R.id.navigation_trash:
                return true;
        }
        return true;
    }

}
