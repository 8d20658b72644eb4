/*
 * Hosts a two-page swipeable pager with a tab bar and a toolbar menu for the trash section. The
 * base NavigationFragment asks getItem, getCount and findPager for the pages and the pager view.
 * onViewCreated then wires the toolbar, tab layout and tab icons after the base class has set up
 * the view. The toolbar's secure item opens a picture menu bottom sheet inside the first child
 * fragment.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.trash.tab;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import ru.zalrora.lib.base.fragment2.NavigationFragment;
import ru.zalrora.lib.base.network.TabLayoutUtils;
import ru.zalrora.lib.base.views.SwipeableViewPager;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.feature.main.placeholder.fragment.PlaceholderFragment;
import ru.zalrora.mtsamarket2memory.android.feature.main.placeholder.fragment.PlaceholderSecondFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;

public class TrashTabFragment extends NavigationFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Debug trace of resume, tagged with the class name.
        Log.d("TrashTabFragment", "onResume true");
    }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
       super.setUserVisibleHint(isVisibleToUser);
       // Debug trace that fires on each visibility-hint change, whatever the value passed.
       Log.d("TrashTabFragment", "setUserVisibleHint true");

   }

   @Override
    public Fragment getItem(Integer item) {
       // Position 0 gets PlaceholderSecondFragment, and every other position, which is only 1
       // given getCount, gets PlaceholderFragment.
       return item == 0 ? PlaceholderSecondFragment.newInstance() : PlaceholderFragment.newInstance();
   }

    @Override
    public int getCount() {
        // Fixes the pager at exactly two pages, matching the two cases in getItem.
        return 2;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trash_tab, container, false);
    }

    @Override
    public CharSequence getPageTitle(Integer item) {
        // Tabs carry no text titles; they show the icons set at the end of onViewCreated.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull   View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The toolbar must be initialised before the menu click listener is attached to it on the
        // next line.
        initToolbar(v, R.id.toolbar, false);
        getToolbar().setOnMenuItemClickListener(this::onMenuItemSelected);
        // The tab layout comes from the inflated view, so the id menuTab must exist in
        // fragment_trash_tab.
        setTabLayout(v.findViewById(R.id.menuTab));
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
        // Passes a green and a grey grid drawable to TabLayoutUtils for the tabs.
        TabLayoutUtils.setTabIcons(getTabLayout(), R.drawable.ic_material_grid_green, R.drawable.ic_material_grid_grey);
    }

    @Override
    public SwipeableViewPager findPager(View view) {
        // The pager must carry the id pagerTab in fragment_trash_tab.
        return view.findViewById(R.id.pagerTab);
    }

    /**
     * Shows the picture menu when the secure item is tapped and either the first page is current
     * or a nav host exists whose current destination is not the gallery screen. It returns false
     * in every case, so the toolbar never treats the click as consumed.
     */
    private boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.amb_secure) {
            // The sheet is shown through this child's fragment manager, so the child fragment owns
            // it rather than this tab fragment.
            Fragment currentFragment = getFirstChildFragment();
            if (getPager().getCurrentItem() == 0 || (getNavHost() != null && getNavHost().getNavController().getCurrentDestination().getId() != R.id.galleryFragment)) {
                MenuBottomSheet.show(currentFragment.getChildFragmentManager(), R.menu.navigation_menu_picture, true);
            }
        }
        return false;
    }

    @Override
    public Integer getItemPosition(@NonNull Object item) {
        return -1;
    }
}
