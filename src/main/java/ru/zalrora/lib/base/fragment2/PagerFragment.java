/*
 * A toolbar fragment that is its own page source: subclasses supply the page count, fragments,
 * titles and positions, and a PagerDelegate built with this fragment as host drives the pager. The
 * pager is attached in onViewCreated from the view that findPager returns, so the pager methods
 * need the view to exist first.
 */
package ru.zalrora.lib.base.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import ru.zalrora.lib.base.activity.BaseFragmentActivity;
import ru.zalrora.lib.base.fragment3.ToolbarFragment;
import ru.zalrora.lib.base.views.SwipeableViewPager;

/**
 * Фрагмент со страницами и вкладками. Если данный фрагмент был создан внутри активити, не являющейся
 * наследницей {@link BaseFragmentActivity}, то результаты активити и запросов разрешений
 * передаются фрагменту текущей страницы.
 */

public abstract class PagerFragment extends ToolbarFragment implements PagerContent<Integer> {

    private final PagerDelegate pagerDelegate = new PagerDelegate(this);

    public void setTabLayout(TabLayout tabLayout) {
        pagerDelegate.setTabLayout(tabLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Inside a BaseFragmentActivity nothing is forwarded here. Otherwise the result goes on to
        // the current page after this fragment has handled it.
        if (!(getActivity() instanceof BaseFragmentActivity)) {
            pagerDelegate.forwardActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!(getActivity() instanceof BaseFragmentActivity)) {
            pagerDelegate.forwardPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child FragmentManager owns the page fragments, so they are nested under this
        // fragment.
        pagerDelegate.attachPager(findPager(view), getChildFragmentManager());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding or showing this fragment does the same to the current page only.
        pagerDelegate.setFragmentVisible(isVisibleToUser);
    }

    /**
     * Must return the pager inside rootView; the delegate keeps it and sets the adapter on it.
     */
    public abstract SwipeableViewPager findPager(View rootView);

    public Fragment getCurrentFragment() {
        return pagerDelegate.getCurrentFragment();
    }

    public TabLayout getTabLayout() {
        return pagerDelegate.getTabLayout();
    }

    public SwipeableViewPager getPager() {
        return pagerDelegate.getPager();
    }

    public void notifyDataChanged() {
        pagerDelegate.notifyDataChanged();
    }

    public void setCurrentPage(int position) {
        // Throws NullPointerException if called before onViewCreated.
        pagerDelegate.setCurrentPage(position);
    }

    public void setOffscreenPages(boolean enabled) {
        pagerDelegate.setOffscreenPages(enabled);
    }
}
