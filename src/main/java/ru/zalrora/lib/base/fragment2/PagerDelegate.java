/*
 * Runs a ViewPager of fragments for a PagerContent host. attachPager builds a
 * FragmentStatePagerAdapter that reads its count, pages, positions and titles from the host, plus
 * a page-change listener that moves the visibility hint and options menu from the old page to the
 * new one. The other methods reach the current page through the adapter and forward activity
 * results, permission results or visibility to it. attachPager has to run before setCurrentPage,
 * and before setTabLayout if the tabs are to follow the pager.
 */
package ru.zalrora.lib.base.fragment2;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.zalrora.lib.base.views.SwipeableViewPager;

public class PagerDelegate {
    /**
     * Position of the page that last received onPageSelected; it stays -1 until the first
     * selection, so there is no previous page to hide.
     */
    private int currentPosition = -1;
    private PagerContent<Integer> host;
    private TabLayout tabLayout;
    private SwipeableViewPager pager;
    private FragmentStatePagerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public PagerDelegate(PagerContent<Integer> host) {
        this.host = host;
    }

    public Fragment getCurrentFragment() {
        return pager != null ? getFragmentAt(pager.getCurrentItem()) : null;
    }

    /**
     * instantiateItem hands back the fragment the adapter already holds for that position, or
     * builds one through the host's getItem; an adapter with no pages gives null instead.
     */
    public Fragment getFragmentAt(int position) {
        if (pager != null) {
            if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
                Object obj = pager.getAdapter().instantiateItem(pager, position);
                if (obj != null) {
                    return (Fragment) obj;
                }
            }
        }
        return null;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public SwipeableViewPager getPager() {
        return pager;
    }

    /**
     * Without an attached pager or adapter this does nothing.
     */
    public void notifyDataChanged() {
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment f = getCurrentFragment();
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void forwardPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (pager != null) {
            Fragment current = getCurrentFragment();
            if (current != null) {
                current.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void setCurrentPage(int position) {
        // With no attached pager this throws NullPointerException.
        pager.setCurrentItem(position);
    }

    public void setOffscreenPages(boolean isChecked) {
        if (pager != null && pager.getAdapter() != null) {
            // Enabled keeps every page alive, so with 5 pages the limit becomes 5; disabled drops
            // back to 1 page on each side.
            pager.setOffscreenPageLimit(isChecked ? pager.getAdapter().getCount() : 1);
        }
    }

    public void setFragmentVisible(boolean isChecked) {
        // Only the current page's hint changes; the other pages keep theirs.
        if (pager != null) {
            int current = pager.getCurrentItem();
            Fragment f = getFragmentAt(current);
            if (f != null) {
                f.setUserVisibleHint(isChecked);
            }
        }
    }

    public void setTabLayout(TabLayout tabLayout) {
        if (tabLayout != null) {
            this.tabLayout = tabLayout;
            // Binds the tabs to the pager held at this moment; a pager attached later does not
            // rebind this layout.
            this.tabLayout.setupWithViewPager(pager);
        }
    }

    public void attachPager(SwipeableViewPager pager, FragmentManager fm) {
        this.pager = pager;
        // The adapter and the page-change listener are created only on the first call. A later
        // call gives the new pager the existing adapter and listener; the adapter keeps the first
        // FragmentManager.
        if (adapter == null) {
            adapter = new FragmentStatePagerAdapter(fm, 0) {
                @Override
                public int getCount() {
                    // Each adapter callback reads the host at call time, so notifyDataChanged
                    // picks up whatever the host reports now.
                    return host.getCount();
                }

                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return host.getItem(position);
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    return host.getItemPosition(object);
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return host.getPageTitle(position);
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return super.isViewFromObject(view, object);
                }
            };
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // убираем флаг и уведомляем обо всем, что фрагмент больше невидим для пользователя
                    if (currentPosition != -1) {
                        // Example: moving from page 0 to page 2 hides page 0 and removes its menu,
                        // shows page 2 with its menu, and stores 2 as the current position.
                        Fragment beforeChanged = getFragmentAt(currentPosition);
                        if (beforeChanged != null) {
                            beforeChanged.setUserVisibleHint(false);
                            beforeChanged.setHasOptionsMenu(false);
                        }
                    }
                    // устанавливаем для текущей страницы все параметры
                    if (position != -1) {
                        // устанавливаем фрагменту все параметры для работы с меню и флагом видимости
                        Fragment current = getFragmentAt(position);
                        if (current != null) {
                            current.setUserVisibleHint(true);
                            current.setHasOptionsMenu(true);
                        }
                    }
                    currentPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
        }
        // Removing first keeps the shared listener registered only once when the same pager is
        // attached again.
        this.pager.removeOnPageChangeListener(pageChangeListener);
        this.pager.addOnPageChangeListener(pageChangeListener);
        this.pager.setAdapter(adapter);
    }
}
