/*
 * Specialises the selectable list controller so its list type is RealmResults of Realm model
 * objects. The adapter must be a RecyclerView adapter that can also select items by ID sets and
 * register selection listeners. The view model must own the content state. The class declares no
 * behaviour of its own.
 */
package ru.zalrora.realmbase.paging.content.controller;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.Set;

import ru.zalrora.lib.base.contentlist.controller.select.SelectContentListController;
import ru.zalrora.lib.base.contentlist.controller.select.SelectListenerRegistrar;
import ru.zalrora.lib.base.contentlist.controller.select.SelectableAdapter;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;

public abstract class RealmSelectContentPagedListController<T extends RealmModel, SELECT_ID, A extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder> &
        SelectableAdapter<? extends T, SELECT_ID, Set<SELECT_ID>> & SelectListenerRegistrar, VM extends ViewModel & ContentStateOwner>
        extends SelectContentListController<T, RealmResults<T>, SELECT_ID, Set<SELECT_ID>, A, VM> {

    protected RealmSelectContentPagedListController() {
        // Passes null for each of the three superclass constructor arguments, and subclasses take
        // no arguments through this constructor.
        super(null, null, null);
    }

}
