/*
 * Drives a ViewPager over a PageSource, building one page fragment per item through
 * createItemFragment. Once the view exists it observes the loader collection. Each update
 * refreshes the adapter, the first non-null update scrolls once to the item named by
 * getContentKey, and every update reports the current page. The load event from pages calls
 * onDataChanged, and an enter shared-element callback maps the current page's image view.
 * setLoader and setItemSource must be called before the view is created, since onViewCreated and
 * getCount use both.
 */
package ru.zalrora.mmbbase.pager;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import ru.zalrora.lib.base.accessor.Getter;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.livedata.ObservableCollection;

public abstract class PagerFragment<T, C extends Collection<? extends T>> extends ru.zalrora.lib.base.fragment2.PagerFragment {
    private Logger logger = LoggerManager.getLogger(PagerFragment.class);

    private ObservableCollection<T, C> loader;
    private PageSource<T> itemSource;

    public abstract BasePageFragment<T> createItemFragment(int position, final T item);

    @Override
    public Integer getItemPosition(@NonNull Object object) {
        // Pages implementing Getter report their item's current index, so they keep their place
        // after reordering; anything else is reported as POSITION_NONE and treated as gone.
        if (object instanceof Getter) {
            return ((Getter<Integer>) object).get();
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(Integer position) {
        return null;
    }

    public abstract String getContentKey();

    @Override
    public Fragment getItem(Integer position) {
        // Returns null when the position is past the source's size or the source holds no item
        // there.
        if (getCount() > position) {
            T item = itemSource.getItem(position);
            if (item != null) {
                return createItemFragment(position, item);
            }
        }
        return null;
    }

    public void setLoader(ObservableCollection<T, C> liveData) {
        this.loader = liveData;
    }

    public void setItemSource(PageSource<T> source) {
        this.itemSource = source;
    }

    /**
     * Set in onViewCreated when a content key exists, and cleared after the first non-null
     * collection so later updates leave the current page alone.
     */
    private boolean scrollPending = false;

    public void onPageChanged(int position) {
    }

    protected void onDataChanged() {
    }

    private void observeContent(String key, C collection) {
        logger.info("observeContentLiveData " + (collection != null ? collection.size() : "null"));
        // The adapter is refreshed before scrolling, so setCurrentItem sees the new item count.
        notifyDataChanged();
        if (collection != null) {
            if (scrollPending) {
                int index = itemSource.indexOfKey(key);
                logger.info("index " + index);
                // A negative index, such as one for a key the source doesn't know, keeps the
                // current page but still clears the pending scroll.
                if (index >= 0) {
                    getPager().setCurrentItem(index);
                }
                scrollPending = false;
            }
        }
        // Runs on every update, null ones included, reporting the page shown whether or not it
        // moved.
        onPageChanged(getPager().getCurrentItem());
    }

    @Override
    public int getCount() {
        return itemSource.getSize();
    }

    private void onSourceChanged(Integer id) {
        onDataChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String contentKey = getContentKey();
        logger.info("onViewCreated " + contentKey);
        scrollPending = contentKey != null;

        loader.observe(this, (collection) -> observeContent(contentKey, collection));

        itemSource.getLoadEvent().observe(this, (id) -> onSourceChanged(id));

        getPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PagerFragment.this.onPageChanged(position);
            }
        });

        prepareSharedElementTransition();
    }

    private void prepareSharedElementTransition() {
        logger.info("prepareSharedElementTransition");
        // The callback is set on the activity and maps only the first requested name; with no view
        // for the current page, the map is left untouched.
        getAppCompatActivity().setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                logger.info("onMapSharedElements " + names.get(0) + " " + getPager().getCurrentItem());

                View fragmentView = getCurrentFragment().getView();

                if (fragmentView == null) {
                    return;
                }

                logger.info("onMapSharedElements " + names.get(0) + " " + getPager().getCurrentItem());

                // Map the first shared element name to the child ImageView.
                sharedElements.put(names.get(0), fragmentView.findViewById(R.id.iv));
            }
        });
    }


}
