/*
 * Adds multi-selection on top of the list controller through a support ActionMode. After the base
 * view setup it registers a select listener on the adapter, and item clicks reach onSelectItem
 * only while a mode is active. selectItem starts the mode and selects a position.
 * onCreateActionMode switches the adapter and placeholder into selection mode, and
 * onDestroyActionMode switches them back and clears actionMode, which is the only flag
 * isActionModeActive checks. Hiding the page, pausing and back presses all end the mode.
 */
package ru.zalrora.lib.base.contentlist.controller.select;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;

/**
 * Контроллер страницы с возможностью выбирать элементы списка
 */
public abstract class SelectContentListController<
        T, ITEMS extends Collection<? extends T>,
        ID, SELECT_ITEMS extends Collection<ID>,
        ADAPTER extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>
                & SelectableAdapter<? extends T, ID, SELECT_ITEMS>
                & SelectListenerRegistrar,
        VM extends ViewModel & ContentStateOwner
        > extends ContentListController<T, ITEMS, ADAPTER, VM> implements ActionMode.Callback {

    /**
     * Non-null only between a successful startSupportActionMode and onDestroyActionMode.
     */
    private ActionMode actionMode;
    /**
     * id ресурса контекстного меню
     */
    private int menuResId = 0;

    private boolean actionModeEnabled = true;

    public SelectContentListController(AppCompatActivity activity, Fragment fragment, LifecycleListener.LifecycleDispatcher listener) {
        super(activity, fragment, listener);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Runs after super.onViewCreated because the adapter only exists once the base setup has
        // built it.
        getAdapter().setSelectListener(this::dispatchItemSelect);
    }

    private void dispatchItemSelect(int position) {
        if (isActionModeActive()) {
            onSelectItem(position);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (!visible) {
            // Hiding the page ends selection; showing it does not restart it.
            finishActionMode();
        }
    }

    public void finishActionMode() {
        if (isActionModeActive()) {
            actionMode.finish();
        }
    }

    public ActionMode getActionMode() {
        return actionMode;
    }

    public boolean isActionModeActive() {
        return actionMode != null;
    }

    protected void selectItem(int position) {
        // Forces the guard check, so selection is allowed in cases where an unforced load request
        // would be refused.
        if (getLoadGuard() == null || getLoadGuard().checkAvailability(true)) {
            startActionMode();
            // Started before selecting so the adapter is already in selection mode; true clears
            // any earlier selected position.
            getAdapter().setSelectedPosition(position, true);
        }
    }

    /**
     * Вызывается при выборе элемента в режиме {@link ActionMode} и при его запуске
     */
    public void onSelectItem(int position) {
    }

    public void setMenuResId(int menuResId) {
        this.menuResId = menuResId;
    }

    public void startActionMode() {
        if (!isActionModeActive()) {
            // The field is assigned only after startSupportActionMode returns, so
            // isActionModeActive is false inside onCreateActionMode; a false return from that
            // callback yields null.
            actionMode = getActivity().startSupportActionMode(this);
            if (actionMode != null) {
                // Signals the start of the mode with position 0, not the item that triggered it.
                onSelectItem(0);
            }
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // While actionModeEnabled keeps its initial true, the mode opens only if getRefreshing()
        // is true; returning false cancels the mode.
        boolean selectionEnabled = getRefreshing() || !actionModeEnabled;

        // A menuResId of 0 means no context menu is inflated.
        if (menuResId != 0) {
            mode.getMenuInflater().inflate(menuResId, menu);
        }
        if (selectionEnabled) {
            getAdapter().setSelectionMode(true);
            if (getPlaceholderHelper() != null) getPlaceholderHelper().setSelectionMode(true);
        }
        return selectionEnabled;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Cleared first so isActionModeActive already reports false while the adapter and
        // placeholder leave selection mode.
        actionMode = null;

        getAdapter().setSelectionMode(false);
        if (getPlaceholderHelper() != null) getPlaceholderHelper().setSelectionMode(false);
    }

    @Override
    public void onPause() {
        // Ending the mode before the base pause makes selection state reset whenever the page
        // leaves the foreground.
        finishActionMode();
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        if (isActionModeActive()) {
            // A back press while selecting only closes the mode and does not reach the base
            // handler.
            actionMode.finish();
            return false;
        }
        return super.onBackPressed();
    }
}
