package ru.zalrora.mmbbase.pager2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;

/**
 * Item list a content pager can page through by position, find by id and play videos from.
 */
public interface PageableViewModel<T> extends ItemSource<T> {
    /**
     * Returns the id of the item the pager should scroll to and show as the transition image, or null.
     */
    String finishActivity();

    String resolveKey(String id);

    String resolveTitle(String id);

    /**
     * returns a index of an element that corresponds to a given {@param id}
     * @param id
     */
    int indexOfId(String id);

    /**
     * Pages post their own position here when tapped or when their controls toggle. The pager
     * observes it.
     */
    SingleLiveEvent<Integer> getSelectionEvent();

    void observeSelection(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<? super Integer> observer);

    boolean isVideo(int avPosition);

    /**
     * VideoFragment treats a null URL as nothing to play.
     */
    String getVideoUrl(int avPosition);

    String getItemTitle(int position);

    String getItemThumb(int getPosition);

    String getSelectedIdFrom(Bundle bundle);
}
