/*
 * Keeps a pager page's position across recreation and turns it into the page's item. The position
 * comes from the constructor or the saved state, and onViewCreated looks the item up in the
 * subclass's PageSource. get() answers with the item's current index in that source, which
 * PagerFragment uses to keep, move or drop the page after its data changes.
 */
package ru.zalrora.mmbbase.pager;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.zalrora.lib.base.accessor.Getter;
import ru.zalrora.lib.base.fragment3.BaseFragment;

public abstract class BasePageFragment<T> extends BaseFragment implements Getter<Integer> {
    final private String positionKey = "EXTRA_POSITION";
    private int position;
    private T item;

    public BasePageFragment() {
    }

    public BasePageFragment(int position) {
        this.position = position;
    }

    private void restorePosition(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The current value is the default, so a bundle without the key keeps the
            // constructor's position.
            position = savedInstanceState.getInt(positionKey, position);
        }
    }

    @Override
    public Integer get() {
        return getItemSource().indexOfItem(item);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restorePosition(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(positionKey, position);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Until this runs, getCurrentItem is null and get() looks up a null item.
        item = getItemSource().getItem(position);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restorePosition(savedInstanceState);
    }

    public abstract PageSource<T> getItemSource();

    public T getCurrentItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }


}
