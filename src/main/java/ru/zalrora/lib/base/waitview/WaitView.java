/*
 * Shows or hides a loading overlay view driven by a LiveData flag, such as a content state's
 * refreshing value. Each visibility change also reapplies the elevation from
 * R.dimen.wait_view_elevation and requests a new layout.
 */
package ru.zalrora.lib.base.waitview;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import ru.zalrora.lib.base.R;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.accessor.IndexSetter;
import ru.zalrora.lib.base.ui.VisibilityUtils;

public class WaitView implements IndexSetter {

    private View view;

    public WaitView(View view) {
        this.view = view;
    }

    /**
     * findViewById may return null. In that case every later setPosition call does nothing,
     * because it checks for null.
     */
    public WaitView(View view, @IdRes int id) {
        this.view = view.findViewById(id);
    }

    /**
     * VisibilityUtils.visibilityWhenTrue turns the observed flag into a View visibility value.
     */
    private void onVisibilityChanged(Boolean visiblePredicate) {
        setPosition(VisibilityUtils.visibilityWhenTrue(visiblePredicate));
    }

    @Override
    public void setPosition(int visibility) {
        View view = this.view;
        if (view != null) {
            view.setVisibility(visibility);
            ViewCompat.setElevation(getView(), view.getResources().getDimension(R.dimen.wait_view_elevation));
            view.requestLayout();
        }
    }

    /**
     * Get view of this widget
     * @return - initial view
     */
    public View getView() {
        return this.view;
    }

    /**
     * A null LiveData is ignored. Otherwise updates arrive only while the owner's lifecycle is
     * active and stop when it is destroyed.
     */
    public void observeVisibility(LifecycleOwner lifecycleOwner, MutableLiveData<Boolean> visibilityData) {
        if (visibilityData != null) {
            visibilityData.observe(lifecycleOwner, this::onVisibilityChanged);
        }
    }

    /**
     * Shows this view while the content state reports refreshing.
     */
    public void observeLoading(LifecycleOwner lifecycleOwner, ContentStateOwner contentState) {
        if (contentState != null) {
            observeVisibility(lifecycleOwner, contentState.getRefreshing());
        }

    }
}
