/*
 * Hosts a two-page swipeable tab screen under a toolbar. The pager is found by findPager, page 0
 * is built as the shared placeholder and page 1 as the empty state, and tabs carry icons only. The
 * toolbar's menu button opens a bottom sheet whose menu depends on the current page. onViewCreated
 * must set the tab layout before icons are applied to it.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.zalrora.lib.base.fragment2.NavigationFragment;
import ru.zalrora.lib.base.network.TabLayoutUtils;
import ru.zalrora.lib.base.views.SwipeableViewPager;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.SharedPlaceholderFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.EmptyStateFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;

public class SharedTabFragment extends NavigationFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must hold the toolbar, tab_layout and view_pager ids that onViewCreated and
        // findPager look up.
        View root = inflater.inflate(R.layout.fragment_shared_tab, container, false);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar(view, R.id.toolbar, false);
        getToolbar().setOnMenuItemClickListener(this::handleMenuClick);
        setTabLayout(view.findViewById(R.id.tab_layout));
        setOffscreenPages(true);

        getPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // One icon per tab, given in the same order as getItem builds the pages.
        TabLayoutUtils.setTabIcons(getTabLayout(), R.drawable.ic_filter_virtual_folder_48dp, R.drawable.ic_result_18dp);
    }

    private boolean handleMenuClick(MenuItem item) {

        // Page 0 opens the tips menu. Any other page opens the map menu, unless there is no nav
        // host or the current destination is inviteEditFragment, in which case nothing is shown.
        // Either way false is returned, so the click is not reported as consumed.
        if (item.getItemId() == R.id.menuMenu) {
            // The sheet is shown on the first child fragment's child manager, not on this
            // fragment's own manager.
            Fragment f = getFirstChildFragment();
            if (getPager().getCurrentItem() == 0) {
                MenuBottomSheet.show(f.getChildFragmentManager(), R.menu.menu_shared_tab_tips, true);
            } else {
                if (getNavHost() == null || getNavHost().getNavController().getCurrentDestination().getId() == R.id.inviteEditFragment) {
                    return false;
                }
                MenuBottomSheet.show(f.getChildFragmentManager(), R.menu.menu_shared_tab_map, true);
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        // Must stay in step with getItem: position 0 is the placeholder page, any other
        // position is the empty state page.
        return 2;
    }

    @Override
    public Fragment getItem(Integer position) {

        if (position == 0) {
            return SharedPlaceholderFragment.newInstance();
        } else {
            return EmptyStateFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(Integer position) {
        // Null titles for every page; tabs are labelled only by the icons set in onViewCreated.
        return null;
    }

    @Override
    public Integer getItemPosition(@NonNull Object object) {
        return -1;
    }

    @Override
    public SwipeableViewPager findPager(View root) {
        // The pager is the view_pager view from the layout inflated in onCreateView.
        return root.findViewById(R.id.view_pager);
    }
}
