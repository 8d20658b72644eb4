/*
 * Hosts a pager whose pages come from subclasses through createFragment, driven by a view model
 * resolved from the class name stored in the arguments. In onViewCreated the view model is created
 * scoped to this fragment, receives the arguments, and supplies an optional item id that the pager
 * should end up showing. Selection values refresh the adapter and, while a scroll is pending, move
 * to that item once it exists in the data. A subclass-supplied ImageView shows that item's photo
 * while the activity's shared element enter transition runs, with the pager hidden until it ends.
 * The ImageView's visibility is saved and restored across recreation.
 */
package ru.zalrora.mmbbase.pager2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import ru.zalrora.lib.base.accessor.Getter;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.fragment2.PagerFragment;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.photo.PhotoLoader;

/**
 * Pager whose pages are {@link PositionFragment}s created for the items of the view model
 * whose class is passed in the arguments under "EXTRA_VIEW_MODEL".
 */
public abstract class ContentPagerFragment<VM extends ContentListViewModel & PageableViewModel & ArgumentsReceiver> extends PagerFragment {

    private Logger logger = LoggerManager.getLogger(ContentPagerFragment.class);

    private PhotoLoader sharedTransitions;
    private VM viewModel;
    private ImageView transitionView;

    /**
     * True from onViewCreated while the pending item has not been scrolled to; cleared only right
     * after setCurrentPage succeeds in onSizeChanged.
     */
    private boolean pendingScroll = false;

    public ContentPagerFragment() {
        // empty constructor
    }

    /**
     * The class name goes under EXTRA_VIEW_MODEL, the same key onViewCreated reads back and
     * PositionFragment reads from its own arguments.
     */
    public static <VM extends ContentListViewModel & PageableViewModel & ArgumentsReceiver> Bundle
    createArguments(Class<VM> viewModelClass) {

        Bundle args = new Bundle();
        ClassArgs.putClassArg(args, "EXTRA_VIEW_MODEL", viewModelClass);
        return args;
    }
    /**
     * Called by getItem only for positions below getCount.
     */
    public abstract PositionFragment createFragment(int position);
    /**
     * May return null, which skips the photo load, the shared element callback and the transition
     * listener setup in onViewCreated.
     */
    public abstract ImageView findTransitionView(View root);

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * Returns the stored class name, null if absent; it has the form PositionFragment's
     * constructor expects as its viewModelKey.
     */
    public String getViewModelKey(){
        return requireArguments().getString("EXTRA_VIEW_MODEL", null);
    }

    /**
     * A page implementing Getter reports its own position through get(), which must return an
     * Integer or the cast throws; anything else is POSITION_NONE, which a PagerAdapter treats as
     * an item no longer present.
     */
    @Override
    public Integer getItemPosition(@NonNull Object object) {
        if (object instanceof Getter) {
            return (Integer) ((Getter) object).get();
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(Integer position) {
        return null;
    }

    @Override
    public Fragment getItem(Integer position) {
        // Returns null for a position at or beyond the count, for example position 3 with a count
        // of 3; otherwise the subclass builds a fresh page.
        return (getCount() > position) ? createFragment(position) : null;
    }

    /**
     * Called with the selected page and with the current page after the data size changes.
     * Override point.
     */
    public void onPageSelected(int position) {
        // override point
    }

    /**
     * Refreshes the adapter first so getCount reflects the new size, then, if a scroll is pending,
     * looks up finishId. Example: finishId at index 4 with a count of 5 scrolls to page 4 and
     * clears the flag, while an index of -1 or 5 keeps pendingScroll set for the next change. A
     * null value skips the scroll attempt. It always ends by reporting the current page to
     * onPageSelected.
     */
    private void onSizeChanged(String finishId, Object newSize) {
        logger.info("observeSizeChangedLiveData " + (newSize != null ? newSize : "null"));
        notifyDataChanged();
        if (newSize != null && pendingScroll){
            int index = getViewModel().indexOfId(finishId);
            logger.info("index " + index);
            if (index >=0 && index < getCount()) {
                setCurrentPage(index);
                pendingScroll = false;
            }
        }
        onPageSelected(getPager().getCurrentItem());
    }


    /**
     * Any selection event value, null included, is forwarded as a plain onDataChanged call.
     */
    private void onLiveEventChanged(Object data) {
        onDataChanged();
    }

    /**
     * Override point
     */
    protected void onDataChanged() {

    }

    /**
     * Starts as VISIBLE and is replaced by the saved value whenever restoreTransitionState gets a
     * bundle holding the key.
     */
    private int transitionVisibility = View.VISIBLE;

    @Override
    public int getCount() {
        // Zero until onViewCreated resolves the view model, and stays zero when the arguments
        // carry no loadable class.
        return (viewModel != null) ? viewModel.getCount() : 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // At this point transitionView is still null, so the restore only updates
        // transitionVisibility.
        restoreTransitionState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when the subclass found no transition view, so a restore keeps whatever
        // value transitionVisibility already has.
        if (transitionView != null) {
            outState.putInt(TRANSITION_VIEW_VISIBILITY, transitionView.getVisibility());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreTransitionState(savedInstanceState);

        Bundle args = requireArguments();
        // A null class, from a missing key or an unknown name, leaves the fragment with no view
        // model, zero pages and none of the setup below.
        Class<VM> viewModelClass = (Class<VM>) ClassArgs.getClassArg(args, "EXTRA_VIEW_MODEL");
        if(viewModelClass != null) {
            // Scoped to this fragment; PositionFragment looks the class up on its parent fragment,
            // which yields this same instance when the pages are children of this fragment.
            this.viewModel = new ViewModelProvider(this).get(viewModelClass);
            this.viewModel.bindArguments(args);
            sharedTransitions = new PhotoLoader(requireActivity(), viewModel);

            final String pendingFinishAnimationId = viewModel.finishActivity();
            logger.info("onViewCreated " + pendingFinishAnimationId);

            // A non-null id means the pager still has to scroll to that item once it appears in
            // the data.
            pendingScroll = (pendingFinishAnimationId != null) ? true : false;

            // The lambda captures the id, so each size change retries the same item until the
            // scroll succeeds. This observer is tied to the view lifecycle as owner.
            viewModel.observeSelection(getViewLifecycleOwner(), newValue -> onSizeChanged(pendingFinishAnimationId, newValue));
            // Page taps in ImageFragment and controller visibility changes in VideoFragment post
            // to this event, which ends in onDataChanged.
            viewModel.getSelectionEvent().observe(getViewLifecycleOwner(), newValue -> onLiveEventChanged(newValue));

            // Forwards user page changes to the same hook that onSizeChanged calls.
            getPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    ContentPagerFragment.this.onPageSelected(position);
                }
            });

            transitionView = findTransitionView(view);
            if (transitionView != null) {
                transitionView.setVisibility(transitionVisibility);

                if (pendingFinishAnimationId != null) {
                    // Shows the pending item's photo in the overlay view while the pager itself is
                    // not yet showing that item.
                    sharedTransitions.loadPhotoWithDefault(transitionView, pendingFinishAnimationId);
                }

                prepareSharedElementTransition();

                // Window shared element transitions exist only from API 21 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = requireActivity().getWindow();
                    Transition sharedTransition = window.getSharedElementEnterTransition();
                    sharedTransition.addListener(new Transition.TransitionListener() {
                        private void hideTransitionView() {
                            transitionView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onTransitionStart(Transition transition) {
                            logger.info("onTransitionStart");
                            // Hiding the pager during the transition leaves only the overlay image
                            // visible while it animates.
                            getPager().setVisibility(View.GONE);
                        }

                        @Override
                        public void onTransitionEnd(Transition transition) {
                            logger.info("onTransitionEnd");
                            if (transitionView != null) {
                                // The hide is posted to the handler, so it runs after this end
                                // callback has returned rather than inside it.
                                handler.post(() -> hideTransitionView());
                            }
                            getPager().setVisibility(View.VISIBLE);
                            // Removing itself keeps this listener from running again on later
                            // transitions of the same window.
                            sharedTransition.removeListener(this);
                        }

                        @Override
                        public void onTransitionCancel(Transition transition) {
                        }

                        @Override
                        public void onTransitionPause(Transition transition) {
                        }

                        @Override
                        public void onTransitionResume(Transition transition) {
                        }
                    });
                }
            }
        }
    }

    private static final String TRANSITION_VIEW_VISIBILITY = "EXTRA_TRANSITION_VIEW_VISIBILITY";

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restoreTransitionState(savedInstanceState);
    }

    /**
     * Called from onCreate, onViewCreated and onViewStateRestored; a null bundle changes nothing,
     * and a bundle without the key keeps the current value.
     */
    private void restoreTransitionState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            transitionVisibility = savedInstanceState.getInt(TRANSITION_VIEW_VISIBILITY, transitionVisibility);
            logger.info("onRestored transitionVisibility = " + transitionVisibility);
            if (transitionView != null) {
                transitionView.setVisibility(transitionVisibility);
            }
        }
    }

    private void prepareSharedElementTransition() {
        logger.info("prepareSharedElementTransition count = " + getCount());
        // Maps the first requested shared element name to the transition view, so the enter
        // animation lands on the overlay image whatever page is current.
        requireActivity().setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                logger.info("onMapSharedElements " + names.get(0) + " " + getPager().getCurrentItem());
                logger.info("onMapSharedElements " + names.get(0) + " " + getPager().getCurrentItem());
                View photoView = transitionView;
                // Map the first shared element name to the child ImageView.
                sharedElements.put(names.get(0), photoView);
            }
            @Override
            public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
                logger.info("onSharedElementStart ");
            }
            @Override
            public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                logger.info("onSharedElementEnd ");
            }
        });
    }

    /**
     * Bound to the thread that constructs the fragment; it is used only to post the
     * end-of-transition hide.
     */
    private Handler handler = new Handler();
}
