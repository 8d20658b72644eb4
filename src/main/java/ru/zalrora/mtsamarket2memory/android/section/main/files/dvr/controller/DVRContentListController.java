/*
 * Adds the list behaviour shared by DVR file screens on top of the base controller. Once the view
 * exists, it subscribes to the view model's RealmResults and pushes each emission into the
 * FileAdapter, adds vertical dividers, and drives the selection action mode title and its
 * toggle-all item. It also picks the adapter row layout, the empty-view placeholder and a simple
 * dialog as load guard. It returns null for the refresh layout, the FAB and the view state.
 * Subclasses still supply the view model and the recycler view.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.controller;

import ru.zalrora.mtsamarket2memory.android.R;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener.LifecycleDispatcher;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.adapter.FileAdapter;

public abstract class DVRContentListController<V extends ViewModel & ContentStateOwner & ObservableCollection<UserFile, RealmResults<UserFile>> & TreeNode<Long>>
        extends BaseDVRContentListController<V> {

    private Logger logger = LoggerManager.getLogger(DVRContentListController.class);

    public DVRContentListController(final AppCompatActivity activity, final Fragment fragment, final LifecycleDispatcher lifecycleDispatcher) {
        super(activity, fragment, lifecycleDispatcher);
    }

    /**
     * Super runs first; after that, each result set the view model emits goes to showFileResults
     * under the controller's lifecycle owner, and a vertical divider is added to the list.
     */
    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        getViewModel().observe(getLifecycleOwner(), this::showFileResults);
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public SwipeRefreshLayout createRefreshLayout(final View rootView) {
        return null;
    }

    @Override
    public FloatingActionButton createFab(final View rootView) {
        return null;
    }

    /**
     * The passed resource is ignored, so every call returns the selection bar menu.
     */
    @Override
    public int getMenuRes(int menuRes) {
        return R.menu.selection_bar;
    }

    /**
     * After the base class handles the new count, the action mode title becomes the selected_count
     * string formatted with that count, for example formatted with 3 when three rows are selected.
     */
    @Override
    public void onSelectItem(final int selectedCount) {
        super.onSelectItem(selectedCount);
        String title = getContext().getString(R.string.selected_count, selectedCount);
        getActionMode().setTitle(title);
    }

    @Override
    public BasePermissionHelper createViewState(final View rootView) {
        return null;
    }

    /**
     * Toggle-all is handled here, but every click, including toggle-all, is still passed to super,
     * whose return value is the result.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.menu_toggle_all) {
            getAdapter().toggleAll();
        }
        return super.onActionItemClicked(mode, item);
    }

    @Override
    public DialogHelper createLoadGuard() {
        return new SimpleDialogHelper(getContext());
    }

    /**
     * A null result set is logged as 0 files but is still handed to the adapter unchanged.
     */
    private void showFileResults(final RealmResults<UserFile> results) {
        logger.info("dvr files count " + (results == null ? 0 : results.size()));
        getAdapter().updateData(results);
    }

    /**
     * The data argument is not read; the helper is built from the controller's current items, the
     * adapter, and the empty_view found under rootView.
     */
    @Override
    public ContentStateHelper createPlaceholderHelper(final View rootView, final RealmResults<UserFile> data) {
        return new ContentViewHelper(getContext(), getItems(), getAdapter(), rootView.findViewById(R.id.empty_view));
    }

    /**
     * The data argument is not passed on: the adapter starts with null data and gets its rows
     * later through updateData in showFileResults.
     */
    @Override
    public FileAdapter createAdapter(final RealmResults<UserFile> data) {
        return new FileAdapter(getContext(), R.layout.dvr_file_row_item, null, true, true);
    }
}
