/*
 * Ties the generic content-list fragment to binding-based lists: items are BindingItem, the
 * collection is a List of them, the adapter is BindingListAdapter, and the controller is
 * BindContentListController for the same view model.
 */
package ru.zalrora.lib.base.contentlist.bind;

import androidx.lifecycle.ViewModel;

import java.util.List;

import ru.zalrora.lib.base.binding2.BindingItem;
import ru.zalrora.lib.base.binding2.BindingListAdapter;
import ru.zalrora.lib.base.contentlist.bind.controller.BindContentListController;
import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;

public abstract class BindContentListFragment<VM extends ViewModel & ContentStateOwner>
        extends ContentListFragment<BindingItem, List<BindingItem>, BindingListAdapter, VM,
        BindContentListController<VM>> {
}
