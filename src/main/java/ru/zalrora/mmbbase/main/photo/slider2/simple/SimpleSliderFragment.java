/*
 * Full-screen pager over a pageable content view model that creates an image or video page
 * fragment per position. It shows its toolbar only after the shared-element enter transition ends
 * or is cancelled. transitionDone records that, so a later view recreation shows the toolbar
 * straight away. Back-press delegation can be vetoed by the current page, data changes set toolbar
 * visibility, and page changes put a one-based position title on the toolbar.
 */
package ru.zalrora.mmbbase.main.photo.slider2.simple;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.fragment3.BaseFragment;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.VisibilityUtils;
import ru.zalrora.lib.base.views.SwipeableViewPager;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.pager2.ArgumentsReceiver;
import ru.zalrora.mmbbase.pager2.ContentPagerFragment;
import ru.zalrora.mmbbase.pager2.PageableViewModel;
import ru.zalrora.mmbbase.pager2.PositionFragment;

public class SimpleSliderFragment<VM extends ContentListViewModel & PageableViewModel & ArgumentsReceiver> extends ContentPagerFragment<VM>
{
    private Logger logger = LoggerManager.getClassLogger(SimpleSliderFragment.class);
    private Handler handler = new Handler();
    private Transition.TransitionListener transitionListener;
    /**
     * Set once the enter transition ends or is cancelled, and never cleared, so it survives view
     * recreation while the fragment instance lives.
     */
    private boolean transitionDone;

    @Override
    public boolean isDelegateEnabled()
    {
        logger.info("onBackPressed");

        // A current page that is a BaseFragment with delegation disabled vetoes delegation. Any
        // other page leaves the decision to the superclass.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof BaseFragment)
        {
            if (!((BaseFragment)fragment).isDelegateEnabled()) return false;
        }
            return super.isDelegateEnabled();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        View pager = inflater.inflate(R.layout.fragment_simple_slider, container,false);

        return pager;
    }


    @Override
    public PositionFragment createFragment(int position)
    {
        logger.info("createItemFragment " + (getViewModel().getItem(position) != null));

         // Each page receives its position and the view model key, choosing video or image by
         // isVideo(position).
         return  !getViewModel().isVideo(position) ? ImageSliderItemFragment.newInstance(position,getViewModelKey())
                : VideoSliderItemFragment.newInstance(position,getViewModelKey());
    }

    @Override
    public void onViewCreated(@NonNull View pager, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(pager,savedInstanceState);

        initToolbar(pager,R.id.toolbar, false);

        logger.info("onViewCreated");
        // Below Lollipop with no finished transition, neither branch runs and this method leaves
        // the toolbar's visibility as it is.
        if (transitionDone) showToolbar();
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Transition sharedTransition = requireActivity().getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(transitionListener = new Transition.TransitionListener()
            {
                @Override
                public void onTransitionStart(Transition transition) {
                    logger.info("onTransitionStart");
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    logger.info("onTransitionEnd");
                    // Posted to the handler instead of called directly, so the toolbar change runs
                    // as a later message rather than inside the transition callback.
                    handler.post(()->showToolbar());
                    transitionDone = true;
                    // Removes the listener so later runs of the same window transition don't call
                    // back into this fragment.
                    sharedTransition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) { onTransitionEnd(transition); }

                @Override
                public void onTransitionPause(Transition transition) { }

                @Override
                public void onTransitionResume(Transition transition) { }
            });
        }

    }

    @Override
    public void onDestroyView()
    {
        // Drops the listener if it is still registered, so a transition ending after the view is
        // gone can't reach showToolbar.
        if (transitionListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            requireActivity().getWindow().getSharedElementEnterTransition().removeListener(transitionListener);
            transitionListener = null;
        }
        super.onDestroyView();
    }

    private void showToolbar()
    {
        getToolbar().setVisibility(View.VISIBLE);
    }


    @Override
    public SwipeableViewPager findPager(View v)
    {
        return v.findViewById(R.id.svp);
    }

    @Override
    public ImageView findTransitionView(View v) {
        return v.findViewById(R.id.ivTransition);
    }

    @Override
    protected void onDataChanged()
    {
        // The new visibility comes from VisibilityUtils.visibilityWhenFalse applied to whether the
        // toolbar is visible right now.
        getToolbar().setVisibility(VisibilityUtils.visibilityWhenFalse(getToolbar().getVisibility() == View.VISIBLE));

    }

    @Override
    public void onPageSelected(int position)
    {
       // The string resource gets the one-based position and the page count. For example, the
       // first page of 12 passes 1 and 12.
       getToolbar().setTitle(getString(R.string.photo_slider_position, position + 1, getCount()));
    }
}
