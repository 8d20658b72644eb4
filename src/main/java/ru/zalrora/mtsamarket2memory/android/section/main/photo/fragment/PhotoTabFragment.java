/*
 * Hosts a three-page pager of photo views (gallery, albums, cluster selection) that is driven by a
 * horizontal strip of tab buttons rather than by swiping, plus a bottom sheet that swaps between a
 * collapsed icon and expanded content. onViewCreated builds the tabs and the sheet, turns off
 * swiping and subscribes to the activity-wide ProgressViewModel. onResume syncs the highlighted
 * tab with the pager and attaches the page listener. Tab clicks and the collapse button change the
 * page through setCurrentPage, and page changes return through the listener to updateTabSelection.
 * The sheet is visible only while the shared progress value is null.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.logging.Logger;

import ru.zalrora.lib.base.fragment2.PagerFragment;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.VisibilityUtils;
import ru.zalrora.lib.base.views.SwipeableViewPager;
import ru.zalrora.mmbbase.account.ProgressViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.map.cluster.ClusterSelectFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.fragment.AlbumsFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.fragment.tabs.adapter.TabAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.fragment.tabs.model.TabItem;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.GalleryFragment;

public class PhotoTabFragment extends PagerFragment {
    /**
     * The same array is handed to tabAdapter, so setSelected calls on items fetched from the
     * adapter change these objects.
     */
    private TabItem[] tabItems;
    private TabAdapter tabAdapter;
    private RecyclerView tabRecycler;
    private View bottomSheet;
    private Logger logger = LoggerManager.getLogger(PhotoTabFragment.class);
    /**
     * Kept in a final field so onResume can remove and re-add this exact instance; ViewPager keeps
     * a list of listeners, so adding it without removing it first would register it again on every
     * resume.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    updateTabSelection(position);
                }
            };

    /**
     * The framework recreates fragments through a public no-argument constructor, so it must stay.
     */
    public PhotoTabFragment() {
    }

    /**
     * Requires a layout with the three ids below; the callback captures the two child views found
     * here.
     */
    private void initBottomSheet(@NonNull View view) {
        this.bottomSheet = view.findViewById(R.id.photo_tabs_bottom_sheet);
        final View expandedContent = view.findViewById(R.id.photo_tabs_expanded_content_layout);
        final ImageView collapsedIcon = view.findViewById(R.id.photo_tabs_collapsed_layout);

        BottomSheetBehavior
                .from(bottomSheet)
                .addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@androidx.annotation.NonNull View view, int newState) {
                        // Only the settled expanded and collapsed states swap the views; dragging,
                        // settling and other states leave the last visibility in place. INVISIBLE
                        // keeps each view's space in the layout.
                        if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                            expandedContent.setVisibility(View.VISIBLE);
                            collapsedIcon.setVisibility(View.INVISIBLE);
                        } else if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                            collapsedIcon.setVisibility(View.VISIBLE);
                            expandedContent.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onSlide(@androidx.annotation.NonNull View bottomSheet, float slideOffset) {

                    }
                });

    }

    private void initTabs(@NonNull View view) {
        // Order must match getItem and getPageTitle: entry i labels page i, and a click index is
        // passed straight to setCurrentPage.
        tabItems = new TabItem[]{
                new TabItem(getString(R.string.photo_tab_filter_all)),
                new TabItem(getString(R.string.photo_tab_filter_albums)),
                new TabItem(getString(R.string.photo_tab_filter_privates)),
        };
        tabRecycler = view.findViewById(R.id.photo_recycler_view);
        this.tabAdapter = new TabAdapter(getContext());
        tabAdapter.setItems(tabItems);
        LinearLayoutManager tabLayoutViewManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        tabRecycler.setLayoutManager(tabLayoutViewManager);
        tabRecycler.setAdapter(tabAdapter);

        tabAdapter.setOnTabClickListener(this::onTabSelected);
    }

    /**
     * Scrolls the strip so the tapped tab is visible, then changes the page; the highlight is not
     * touched here and updates when pageChangeListener reports the new page.
     */
    private void onTabSelected(int index) {
        tabRecycler.scrollToPosition(index);
        setCurrentPage(index);
    }

    /**
     * Requests page index 3, which has a title in getPageTitle and is the one index for which
     * updateTabSelection highlights no tab.
     */
    private void onCollapseClick(View view) {
        setCurrentPage(3);
    }

    @Override
    public Integer getItemPosition(@androidx.annotation.NonNull Object object) {
        return PagerAdapter.POSITION_UNCHANGED;
    }

    @Override
    public Fragment getItem(Integer position) {
        // Each call builds a new fragment instance; positions outside 0 to 2 give null.
        switch (position) {
            case 0:
                return GalleryFragment.newInstance();
            case 1:
                return AlbumsFragment.newInstance();
            case 2:
                return ClusterSelectFragment.newInstance();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(Integer position) {
        switch (position) {
            case 0:
                return getString(R.string.photo_tab_filter_all);
            case 1:
                return getString(R.string.photo_tab_filter_albums);
            case 2:
                return getString(R.string.photo_tab_filter_privates);
            case 3:
                return getString(R.string.photo_tab_filter_public);
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.photo_tab_layout, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logger.info("onHiddenChanged " + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the highlight before the listener is attached, which covers the first resume, when
        // no page event has arrived yet.
        updateTabSelection(getPager().getCurrentItem());
        getPager().removeOnPageChangeListener(pageChangeListener);
        getPager().addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Clears every item's flag, sets it on currentItem, then rebinds all rows. Example:
     * currentItem 1 leaves only the albums tab selected; currentItem 3 leaves none selected. Any
     * other index past the array makes getItem throw ArrayIndexOutOfBoundsException.
     */
    private void updateTabSelection(int currentItem) {
        for (int i = 0; i < tabAdapter.getItemCount(); i++) {
            tabAdapter
                    .getItem(i)
                    .setSelected(false);
        }
        if (currentItem != 3)
            tabAdapter
                    .getItem(currentItem)
                    .setSelected(true);

        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs(view);
        initBottomSheet(view);
        // With swiping off, pages change only through tab clicks and the collapse button.
        getPager().setSwipeable(false);
        setOffscreenPages(true);
        view.findViewById(R.id.photo_collapse_button).setOnClickListener(this::onCollapseClick);
        // Activity-scoped, so this observes the same ProgressViewModel that the gallery controller
        // in this document writes to: a menu id when its selection starts, and null when action
        // mode is destroyed.
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        ProgressViewModel toolbarProgressViewModel = viewModelProvider.get(ProgressViewModel.class);
        toolbarProgressViewModel.getProgress().observe(getViewLifecycleOwner(),
                (progress) -> {
                    updateBottomSheetVisibility(progress);
                });
    }

    /**
     * Shows the sheet when progress is null and hides it for any value, 0 included. Updates that
     * arrive while the fragment is not resumed, or before bottomSheet is found, are dropped, and
     * the sheet keeps its last visibility.
     */
    private void updateBottomSheetVisibility(Integer progress) {
        if (bottomSheet != null && isAdded()) {
            if (this.isResumed()) {
                bottomSheet.setVisibility(VisibilityUtils.visibilityWhenTrue(progress == null));
            }
        }
    }

    @Override
    public SwipeableViewPager findPager(View view) {
        return view.findViewById(R.id.main_container);
    }
}
