/*
 * Adds what pages need beyond indexed items: key lookup for the first scroll, a shared load event,
 * media URLs, playability and transition names.
 */
package ru.zalrora.mmbbase.pager;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;

public interface PageSource<T> extends ItemProvider<T> {
    int indexOfKey(String contentKey);

    SingleLiveEvent<Integer> getLoadEvent();

    String getImageUrl(T item);

    String getThumbnailUrl(T currentItem);

    boolean isPlayable(T item);

    String getTransitionName(T item);
}
