/*
 * Content-list controller that shows a menu resource's items as a fixed list. Its factories return
 * null for the refresh layout, FAB, permission page and loading dialog, so those features are
 * switched off. It builds a MenuItemAdapter that inflates the menu itself and lays the rows out
 * with a WrapLinearLayoutManager. Fetching a page only rebinds the adapter, because the data is
 * the inflated menu rather than anything loaded.
 */
package ru.zalrora.lib.base.contentlist.menuitem;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.lib.base.contentlist.menuitem.adapter.MenuItemAdapter;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ListContentHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;

public abstract class MenuItemContentController<VM extends ViewModel &  ContentStateOwner> extends
        ContentListController<MenuItem, List<? extends MenuItem>, MenuItemAdapter, VM> {
    @MenuRes
    private int menuRes;
    @LayoutRes
    private int layoutRes;

    protected MenuItemContentController() {
        super(null, null, null);
    }

    @Nullable
    @Override
    public SwipeRefreshLayout createRefreshLayout(@NonNull View view) {
        return null;
    }

    @Nullable
    @Override
    public FloatingActionButton createFab(@NonNull View view) {
        return null;
    }

    @Nullable
    @Override
    public BasePermissionHelper createViewState(@NonNull View notDonePermissionPage) {
        return null;
    }

    @Nullable
    @Override
    public DialogHelper createLoadGuard() {
        return null;
    }

    @Override
    public void fetchPage(boolean refresh) {
        // Refresh and next-page requests behave the same: nothing is fetched, and the menu rows
        // the adapter already holds are rebound.
        getAdapter().notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MenuItemAdapter createAdapter(List<? extends MenuItem> tList) {
        // The list argument is ignored. The items come from inflating menuRes inside the adapter's
        // constructor, and each row is laid out with layoutRes.
        return new MenuItemAdapter(getContext(), layoutRes, menuRes);
    }

    @NonNull
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    @NonNull
    @Override
    public ContentStateHelper createPlaceholderHelper(View view, List<? extends MenuItem> tList) {
        // Placeholder decisions use the list passed in, not the menu items the adapter inflated.
        return new ListContentHelper(getContext(), tList );
    }
}
