/*
 * Abstract generic select-list controller, working on any collection of items and selected ids,
 * that links its action mode to a ProgressViewModel shared through the view-model store owner.
 * onViewCreated fetches that model and subscribes to its events. Each received id is handed to
 * onSelect only while action mode is active. Creating action mode publishes the first menu
 * resource into the progress value, menu item taps go to onSelect, and destroying action mode
 * resets progress to null. convert does nothing, and convertBack finishes action mode. Both
 * action-mode hooks use the field assigned in onViewCreated, so that method must run before them.
 */
package ru.zalrora.mmbbase.main.base;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.controller.select.SelectContentListController;
import ru.zalrora.lib.base.contentlist.controller.select.SelectListenerRegistrar;
import ru.zalrora.lib.base.contentlist.controller.select.SelectableAdapter;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.controller.action.ActionCallback;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.account.MenuSource;
import ru.zalrora.mmbbase.account.ProgressViewModel;

public abstract class BaseSelectViewModelContentListController <T,ITEMS extends Collection<? extends T>, ID,SELECT_ITEMS extends Collection<ID>, ADAPTER extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder> & SelectableAdapter<? extends T,ID,SELECT_ITEMS> & SelectListenerRegistrar,VM extends ViewModel & ContentStateOwner>
        extends SelectContentListController<T, ITEMS,ID, SELECT_ITEMS,ADAPTER,VM>
        implements MenuSource, ActionCallback
{
    private Logger logger = LoggerManager.getClassLogger(BaseSelectViewModelContentListController.class);
    /**
     * Assigned in onViewCreated. Until then, onCreateActionMode with a nonzero resource, and
     * onDestroyActionMode, would dereference null.
     */
    private ProgressViewModel selectionViewModel;
    public BaseSelectViewModelContentListController(AppCompatActivity activity,  Fragment fragment,LifecycleListener.LifecycleDispatcher dispatcher)
    {
        super(activity, fragment, dispatcher);
    }

    /**
     * Incoming picked ids go to onSelect only while action mode is active. Otherwise the event has no
     * effect.
     */
    private void onViewModelSelectionChanged(Integer id)
    {
        if (isActionModeActive())
        {
            onSelect(id);
        }
    }


    @Override
    public void onViewCreated(View v)
    {
        super.onViewCreated(v);
        // With the same store owner, ViewModelProvider returns one shared ProgressViewModel
        // instance, so values written here are visible to anything else using that owner.
        selectionViewModel = new ViewModelProvider(getViewModelStoreOwner()).get(ProgressViewModel.class);
        // Events are filtered through onViewModelSelectionChanged, so ids arriving outside action
        // mode are ignored.
        selectionViewModel.getEvents().observe(getLifecycleOwner(),(value)->{
            onViewModelSelectionChanged(value);
        });

    }

    @Override
    public Void convert(Void result) {
        // Forward conversion has no effect and always yields null.
        return ignoreResult(result);
    }

    @Override
    public Void convertBack(Void value) {
        return onRefresh2(value);
    }

    public Void ignoreResult(Void result) {
        return null;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        boolean result = super.onCreateActionMode(mode,menu);
        // Publishing needs both a successful super call and a nonzero getMenuRes(0). A zero
        // resource means the progress value keeps whatever it held.
        if (result && getMenuRes(0) != 0)
        {
            selectionViewModel.getProgress().setValue(getMenuRes(0));
        }
        return result;
    }

    /**
     * Items of the action-mode menu are picks like those of the shared bars: they go to onSelect.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Returning true marks every action-mode item click as consumed.
        onSelect(item.getItemId());
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        super.onDestroyActionMode(mode);
        // Progress is reset only after super has finished destroying action mode.
        selectionViewModel.getProgress().setValue(null);
    }

    /**
     * Used by convertBack to close action mode. The argument is not read, and the result is always
     * null.
     */
    public Void onRefresh2(Void value) {
        finishActionMode();
        return null;
    }


}
