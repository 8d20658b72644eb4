/*
 * Binds the generic content-list controller to Realm data: the list type is fixed to RealmResults
 * of the item type, and the adapter must be a RealmItemAdapter of that same item type. It adds no
 * behaviour of its own, and the constructor hands activity, fragment and lifecycle dispatcher
 * straight to the base.
 */
package ru.zalrora.realmbase.contentfragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmModel;
import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.realmbase.contentfragment.adapter.RealmItemAdapter;

public abstract class RealmContentListController<T extends RealmModel, A extends RealmItemAdapter<T, ? extends RecyclerView.ViewHolder>, VM extends ViewModel & ContentStateOwner> extends ContentListController<T, RealmResults<T>, A, VM> {

	public RealmContentListController(AppCompatActivity context, Fragment fragment, LifecycleListener.LifecycleDispatcher dispatcher) {
		super(context, fragment, dispatcher);
	}

}
