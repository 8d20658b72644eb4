/*
 * Fills the bound list controller's factory hooks with fixed choices: a WrapLinearLayoutManager, a
 * ListContentHelper built from the item list for placeholder states, a SimpleDialogHelper as the
 * load guard, and no permission helper.
 */
package ru.zalrora.lib.base.contentlist.bind.controller;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.binding2.BindingItem;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ListContentHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;

public abstract class BindSimpleLinearContentListController<VM extends ViewModel & ContentStateOwner>
        extends BindContentListController<VM> {

    public BindSimpleLinearContentListController(AppCompatActivity activity,
                                                 Fragment targetFragment,
                                                 LifecycleListener.LifecycleDispatcher lifecycleDispatcher) {
        super(activity, targetFragment, lifecycleDispatcher);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    @Override
    public ContentStateHelper createPlaceholderHelper(View content,
                                                      List<BindingItem> items) {
        // Built from the items list and the context alone; the content view is not passed on.
        return new ListContentHelper(getContext(), items);
    }

    @Override
    public BasePermissionHelper createViewState(View content) {
        // Returns null, so this controller supplies no permission helper; a subclass can override
        // this to provide one.
        return null;
    }

    @Override
    public DialogHelper createLoadGuard() {
        // Each call builds a new SimpleDialogHelper bound to the controller's context.
        return new SimpleDialogHelper(getContext());
    }
}
