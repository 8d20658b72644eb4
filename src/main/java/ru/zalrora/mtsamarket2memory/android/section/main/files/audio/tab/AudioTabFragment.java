/*
 * Hosts a two-page audio pager with a tab strip: page 0 shows the remote placeholder and page 1
 * the offline one, and the tabs carry a cloud icon and a file icon in that order. After the layout
 * is inflated, onViewCreated wires the toolbar, the tab layout, offscreen pages, a page listener
 * and the tab icons. The toolbar's select-type item opens a bottom-sheet menu in the first child
 * fragment. The sheet is chosen by the current page and, on the offline page, by whether the
 * content list is in selection mode.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.lib.base.fragment2.NavigationFragment;
import ru.zalrora.lib.base.network.TabLayoutUtils;
import ru.zalrora.lib.base.views.SwipeableViewPager;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.remote.PlaceholderFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;

public class AudioTabFragment extends NavigationFragment {

    /**
     * Always returns false, so the click is not reported as consumed, even after a sheet is shown.
     */
    private boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.selectTypeMenuItem) {
            Fragment fragment = getFirstChildFragment();
            // On page 0 the remote sheet is shown unconditionally, in the child fragment manager
            // of the first child fragment.
            if (getPager().getCurrentItem() == 0) {
                MenuBottomSheet.show(fragment.getChildFragmentManager(), R.menu.audio_remote_sheet, true);
            } else if (fragment instanceof ContentListFragment) {
                if (((ContentListFragment) fragment).getStateHolder().isSelectionMode()) {
                    MenuBottomSheet.show(fragment.getChildFragmentManager(), R.menu.audio_offline_sheet, true);
                }
            }
        }

        return false;
    }

    @Override
    public Integer getItemPosition(@NonNull Object object) {
        return -1;
    }

    @Override
    public CharSequence getPageTitle(Integer position) {
        // Pages have no titles; the tabs are identified by the icons set in onViewCreated.
        return null;
    }

    @Override
    public Fragment getItem(Integer position) {
        // Both pages use classes named PlaceholderFragment, so the offline one is written with its
        // full package name to keep it apart from the imported remote one.
        return position == 0 ? PlaceholderFragment.newInstance() : ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.offline.PlaceholderFragment.newInstance();
    }

    @Override
    public int getCount() {
        // Must stay in step with the two icons passed to setTabIcons and the branches of getItem.
        return 2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_files_audio, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar(view, R.id.toolbar, false) ;
        // The menu listener is attached after initToolbar, so getToolbar returns the toolbar found
        // by R.id.toolbar.
        getToolbar().setOnMenuItemClickListener(this::onMenuItemSelected);

        setTabLayout((TabLayout)view.findViewById(R.id.tabs));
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

        // Icons are applied in tab order: cloud for the remote page 0, file for the offline page
        // 1.
        TabLayoutUtils.setTabIcons(getTabLayout(), R.drawable.ic_cloud_white, R.drawable.ic_file_white);

    }

    @Override
    public SwipeableViewPager findPager(View v) {
        // The pager is looked up by R.id.audioViewPager inside the view inflated from
        // fragment_files_audio.
        return v.findViewById(R.id.audioViewPager);
    }
}
