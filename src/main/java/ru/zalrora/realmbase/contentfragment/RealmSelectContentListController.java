/*
 * Specialises the selectable content-list controller for Realm: data arrives as RealmResults of
 * the item type and the selection is a Set of ids of type SELECT_ID. The adapter must be a
 * RecyclerView adapter that is also a SelectableAdapter over a Set of those ids and a
 * SelectListenerRegistrar, which RealmSelectItemAdapter satisfies. Construction only forwards its
 * three arguments to the base.
 */
package ru.zalrora.realmbase.contentfragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.Set;

import ru.zalrora.lib.base.contentlist.controller.select.SelectContentListController;
import ru.zalrora.lib.base.contentlist.controller.select.SelectListenerRegistrar;
import ru.zalrora.lib.base.contentlist.controller.select.SelectableAdapter;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;

public abstract class RealmSelectContentListController<T extends RealmModel, SELECT_ID, A extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder> &
		SelectableAdapter<? extends T, SELECT_ID, Set<SELECT_ID>> & SelectListenerRegistrar,
		VM extends ViewModel & ContentStateOwner> extends SelectContentListController<T, RealmResults<T>, SELECT_ID, Set<SELECT_ID>, A, VM> {

	public RealmSelectContentListController(AppCompatActivity context,
	                                        Fragment fragment,
	                                        LifecycleListener.LifecycleDispatcher dispatcher) {
		super(context, fragment, dispatcher);
	}

}
