/*
 * Abstract Realm-backed list controller that links its action mode to a ProgressViewModel shared
 * through the view-model store owner. Once onViewCreated has fetched that model, each id it emits
 * on its events goes to onSelect, but only while action mode is active. Starting action mode,
 * tapping its items and ending it write menu resource ids or null into the model's progress value.
 * The Void-to-Void transformer pair maps convert to a no-op and convertBack to finishing action
 * mode. The shared model is assigned only in onViewCreated, so the action-mode callbacks and
 * selectItemAt need that call to have run first.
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

import io.realm.RealmModel;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.account.MenuSource;
import ru.zalrora.mmbbase.account.ProgressViewModel;
import ru.zalrora.realmbase.contentfragment.RealmSelectContentListController;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectItemAdapter;

public abstract class BaseRealmSelectViewModelContentListController <T extends RealmModel ,SELECT_ID, A extends RealmSelectItemAdapter<T,SELECT_ID, ? extends RecyclerView.ViewHolder>,VM extends ViewModel & ContentStateOwner>
        extends RealmSelectContentListController<T, SELECT_ID,A,VM>
        implements MenuSource, TwoWayTransformer<Void, Void>
{
    private Logger logger = LoggerManager.getClassLogger(BaseRealmSelectViewModelContentListController.class);
    /**
     * Null until onViewCreated. Any path that reaches getProgress() before then throws
     * NullPointerException.
     */
    private ProgressViewModel selectionViewModel;
    public BaseRealmSelectViewModelContentListController(AppCompatActivity activity,  Fragment fragment,LifecycleListener.LifecycleDispatcher dispatcher)
    {
        super(activity, fragment, dispatcher);
    }

    /**
     * Events from the shared ViewModel (picked ids) go to onSelect only while action mode is running. Outside
     * action mode they are dropped.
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
        // ViewModelProvider hands back the same ProgressViewModel instance to every caller using
        // this store owner. That shared instance is what lets other components see the same
        // progress and events values.
        selectionViewModel = new ViewModelProvider(getViewModelStoreOwner()).get(ProgressViewModel.class);
        // Every emitted id goes through the action-mode check in onViewModelSelectionChanged
        // instead of straight to onSelect.
        selectionViewModel.getEvents().observe(getLifecycleOwner(),(value)->{
            onViewModelSelectionChanged(value);
        });

    }

    @Override
    public Void convert(Void result) {
        // Gives the transformer's forward direction no effect: the input is dropped and null is
        // returned.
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
        // A value is published only when creation succeeded and the first menu resource is
        // nonzero. For example, getMenuRes(0) == 0 leaves the progress value unchanged.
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
        // The click is always reported as handled, whatever the id.
        onSelect(item.getItemId());
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        super.onDestroyActionMode(mode);
        // Runs after super's teardown, so observers of progress see null once no action-mode menu
        // applies.
        selectionViewModel.getProgress().setValue(null);
    }

    /**
     * Target of convertBack. It finishes action mode and returns null, ignoring its Void argument.
     */
    public Void onRefresh2(Void value) {
        finishActionMode();
        return null;
    }


    public void selectItemAt(int pos)
    {
        super.startActionMode();
        // Checking after startActionMode means progress is written only if action mode is active
        // afterwards. Unlike onCreateActionMode, a zero from getMenuRes(pos) is still published.
        if (isActionModeActive())
        {

            selectionViewModel.getProgress().setValue(getMenuRes(pos));
        }
    }
}
