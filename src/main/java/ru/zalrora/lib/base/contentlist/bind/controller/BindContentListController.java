/*
 * A list controller whose rows are BindingItem objects, shown through a BindingListAdapter.
 * Callers collect rows with addItem and may start over with clearItems. They then call submitItems
 * to hand the collected list to the adapter.
 */
package ru.zalrora.lib.base.contentlist.bind.controller;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.binding2.BindingItem;
import ru.zalrora.lib.base.binding2.BindingListAdapter;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;

public abstract class BindContentListController<VM extends ViewModel & ContentStateOwner>
        extends ContentListController<BindingItem, List<BindingItem>, BindingListAdapter, VM> {

    /**
     * Rows collected since the last clearItems; submitItems passes this list instance itself, not
     * a copy.
     */
    private List<BindingItem> pendingItems = new ArrayList<>();

    public BindContentListController(AppCompatActivity activity, Fragment targetFragment,
                                     LifecycleListener.LifecycleDispatcher lifecycleDispatcher) {
        super(activity, targetFragment, lifecycleDispatcher);
    }

    public void addItem(BindingItem item) {
        pendingItems.add(item);
    }

    public void clearItems() {
        // A fresh list replaces the old one instead of emptying it, so a list already passed to
        // submitList is left as it was.
        pendingItems = new ArrayList<>();
    }

    @Override
    public BindingListAdapter createAdapter(List<BindingItem> items) {
        return new BindingListAdapter(getContext(), items);
    }

    @Override
    public List<BindingItem> createItems() {
        return new ArrayList<>();
    }

    public void submitItems() {
        ((BindingListAdapter) getAdapter()).submitList(pendingItems);
    }
}
