/*
 * Selectable content-list controller for sectioned Realm lists. Rows are plain RealmObjects drawn
 * from RealmResults of any RealmObject subtype, and the adapter is a RealmSelectSectionAdapter.
 * Its only constructor is protected and passes null activity, fragment and dispatcher to the base.
 */
package ru.zalrora.realmbase.contentfragment;

import androidx.lifecycle.ViewModel;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.Set;

import ru.zalrora.lib.base.contentlist.controller.select.SelectContentListController;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectSectionAdapter;

public abstract class RealmSelectGroupContentListController<SELECT_ID, A extends RealmSelectSectionAdapter<? extends RealmObject, RealmResults<? extends RealmObject>, ? extends RealmObject, SELECT_ID>, VM extends ViewModel & ContentStateOwner> extends SelectContentListController<RealmObject, RealmResults<? extends RealmObject>, SELECT_ID, Set<SELECT_ID>, A, VM> {

	protected RealmSelectGroupContentListController() {
		super(null, null, null);
	}
}
