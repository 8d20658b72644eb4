/*
 * Shows a list of the distinct day or month periods that the user's gallery files fall into, and
 * lets the user change how that list is built: by created or filming date, by day or month, and by
 * photo, video or both. Each toggle change goes to GalleryFilterViewModel, which re-queries the
 * periods and pushes the new results and format flags to GalleryFilterAdapter. Tapping a period
 * saves the filter, hands that period's date to the activity-scoped GalleryViewModel and navigates
 * back. The save menu item saves the filter the same way without choosing a date.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.filter;

import ru.zalrora.mtsamarket2memory.android.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import io.realm.RealmResults;

import java.util.Date;
import java.util.logging.Logger;

import ru.zalrora.lib.base.toggle.ToggleUncheckListener;
import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.gallery.GalleryFilter;
import ru.zalrora.mmbbase.gallery.content.GalleryViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.filter.adapter.GalleryFilterAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.filter.controller.GalleryFilterContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.filter.viewmodel.GalleryFilterViewModel;

public class FilterGalleryFragment extends ContentListFragment<UserFile, RealmResults<UserFile>, GalleryFilterAdapter, GalleryFilterViewModel, GalleryFilterContentListController<GalleryFilterViewModel>> {
    private Logger logger = ru.zalrora.lib.base.logger.LoggerManager.getLogger(FilterGalleryFragment.class);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_photo_gallery_filter, container, false);
    }

    @Override
    protected GalleryFilterContentListController<GalleryFilterViewModel> createController(Context context) {
        // The controller is built as an anonymous subclass so it can reach the fragment's activity
        // and its own view model and adapter when wiring the item click to moveToDate.
        return new GalleryFilterContentListController<GalleryFilterViewModel>(getAppCompatActivity(), this, getDelegate()) {
            @Override
            public GalleryFilterViewModel createViewModel() {
                // Scoped to the fragment, so toggle state survives configuration changes but is
                // not shared with other screens.
                return new ViewModelProvider(getFragment()).get(GalleryFilterViewModel.class);
            }

            @Override
            public RecyclerView createRecyclerView(View view) {
                return view.findViewById(R.id.rv);
            }

            // Item click handler. Stale or deleted Realm objects are skipped because reading their
            // dates would not be valid.
            private void moveToDate(View view, UserFile item, int position) {
                if (item == null || !item.isValid()) {
                    return;
                }
                // The filter is persisted before leaving, so the gallery and the next visit to
                // this screen use the same settings the user picked the period under.
                getViewModel().saveFilter();

                // Activity scope is what lets the gallery screen, which shares this activity, see
                // the chosen date after this fragment is popped.
                GalleryViewModel viewModel = new ViewModelProvider(requireActivity()).get(GalleryViewModel.class);
                // Pick the period of the item that matches the current filter format
                Date dateTime;
                // Example: day grouping with the create-date button checked uses
                // getCreatedDateDay; month grouping with upload date uses getFilmingDateMonth.
                // This keeps the posted date at the same granularity as the row the user tapped.
                if (getViewModel().getFormatDay()) {
                    if (getViewModel().getCreateFormat()) {
                        dateTime = item.getCreatedDateDay();
                    } else {
                        dateTime = item.getFilmingDateDay();
                    }
                } else {
                    if (getViewModel().getCreateFormat()) {
                        dateTime = item.getCreatedDateMonth();
                    } else {
                        dateTime = item.getFilmingDateMonth();
                    }
                }
                logger.info("set moveToDate " + dateTime);
                // postValue delivers the date asynchronously on the main thread, so the gallery's
                // observer receives it after this handler returns.
                viewModel.getDateLiveData().postValue(dateTime);
                requireActivity().onBackPressed();
            }

            @Override
            public void onViewCreated(View view) {
                super.onViewCreated(view);
                getAdapter().addOnItemClickListener(this::moveToDate);
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        setupToolbar(toolbar, false);

        // Returns true for every item, so all menu clicks are consumed here even if only the save
        // item does anything.
        getToolbar().setOnMenuItemClickListener(this::handleMenuItem);

        final MaterialButtonToggleGroup formatToggleGroup = view.findViewById(R.id.mbtg_date_format);
        // Each group is checked before its listeners are added, so restoring the saved state does
        // not call the view model setters and re-run the query.
        formatToggleGroup.check(getViewModel().getCreateFormat() ? R.id.mb_create_date : R.id.mb_upload_date);
        formatToggleGroup.addOnButtonCheckedListener(this::onCreateFormatToggled);
        formatToggleGroup.addOnButtonCheckedListener(new ToggleUncheckListener());

        final MaterialButtonToggleGroup fileTypeToggleGlow = view.findViewById(R.id.mbtg_file_type);
        // Any file type not matched by these cases leaves the group with no button checked.
        switch (getViewModel().getFileType()) {
            case Photo_Video:
                fileTypeToggleGlow.check(R.id.mb_all_files);
                break;
            case Photo:
                fileTypeToggleGlow.check(R.id.mb_photo);
                break;
            case Video:
                fileTypeToggleGlow.check(R.id.mb_video);
                break;
        }
        fileTypeToggleGlow.addOnButtonCheckedListener(this::onFileTypeToggled);
        fileTypeToggleGlow.addOnButtonCheckedListener(new ToggleUncheckListener());

        final MaterialButtonToggleGroup sortCreateFormatToggle = view.findViewById(R.id.mbtg_grouping);
        sortCreateFormatToggle.check(getViewModel().getFormatDay() ? R.id.mb_day : R.id.mb_month);
        sortCreateFormatToggle.addOnButtonCheckedListener(this::onFormatDayToggled);
        sortCreateFormatToggle.addOnButtonCheckedListener(new ToggleUncheckListener());

        // LiveData delivers its current value when the observer becomes active, so the adapter
        // starts with the same flags as the view model; later changes each trigger a full rebind
        // of the rows.
        getViewModel().getCreateFormatLive().observe(getViewLifecycleOwner(), getAdapter()::setCreateFormat);
        getViewModel().getFormatDayLive().observe(getViewLifecycleOwner(), getAdapter()::setFormatDay);
    }

    private boolean handleMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.menu_filter_save) {
            getViewModel().saveFilter();
            requireActivity().onBackPressed();
        }
        return true;
    }

    /**
     * Callbacks with isChecked false are ignored, so only the newly checked button updates the
     * view model. mb_create_date maps to true; any other button in this group maps to false.
     */
    private void onCreateFormatToggled(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        if (isChecked) {
            getViewModel().setCreateFormat(checkedId == R.id.mb_create_date);
        }
    }

    private void onFormatDayToggled(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        if (isChecked) {
            getViewModel().setFormatDay(checkedId == R.id.mb_day);
        }
    }

    /**
     * Ids other than the three file-type buttons are ignored and leave the current type unchanged.
     */
    private void onFileTypeToggled(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        if (isChecked) {
            switch (checkedId) {
                case R.id.mb_photo:
                    getViewModel().setFileType(GalleryFilter.GalleryFileType.Photo);
                    break;
                case R.id.mb_video:
                    getViewModel().setFileType(GalleryFilter.GalleryFileType.Video);
                    break;
                case R.id.mb_all_files:
                    getViewModel().setFileType(GalleryFilter.GalleryFileType.Photo_Video);
                    break;
            }
        }
    }
}
