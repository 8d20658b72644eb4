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

    /**
     * The delegate builds its adapter from this fragment as PagerContent. Page count, pages and
     * titles come from the subclass.
     */
    private final PagerDelegate delegate2 = new PagerDelegate(this);

    /**
     * setupWithViewPager binds to the pager the delegate holds at the time of the call. Call this
     * after onViewCreated has attached it.
     */
    public void setTabLayout(TabLayout tabLayout) {
        delegate2.setTabLayout(tabLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the current page only when the activity is not a
        // BaseFragmentActivity.
        if (!(getActivity() instanceof BaseFragmentActivity)) {
            delegate2.forwardActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!(getActivity() instanceof BaseFragmentActivity)) {
            delegate2.forwardPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages are created through the child manager, so they are children of this fragment.
        delegate2.attachPager(findPager(view), getChildFragmentManager());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the currently selected page receives the new hint.
        delegate2.setFragmentVisible(isVisibleToUser);
    }

    public abstract SwipeableViewPager findPager(View rootView);

    public Fragment getCurrentFragment() {
        return delegate2.getCurrentFragment();
    }

    public TabLayout getTabLayout() {
        return delegate2.getTabLayout();
    }

    public SwipeableViewPager getPager() {
        return delegate2.getPager();
    }

    public void notifyDataChanged() {
        delegate2.notifyDataChanged();
    }

    public void setCurrentPage(int position) {
        delegate2.setCurrentPage(position);
    }

    /**
     * When enabled, all pages stay instantiated; when disabled, the offscreen limit returns to 1.
     */
    public void setOffscreenPages(boolean enabled) {
        delegate2.setOffscreenPages(enabled);
    }
}
