/*
 * A lifecycle-aware Android service that also owns a ViewModelStore, so view models can be scoped
 * to the service and cleared when it is destroyed.
 */
package ru.zalrora.lib.base.service;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class ComponentService extends LifecycleService implements ViewModelStoreOwner {

	private final ViewModelStore viewModelStore = new ViewModelStore();

	public ComponentService() {
		super();
		// The observer is registered in the constructor, before any lifecycle event, so the store
		// is always cleared on ON_DESTROY.
		getLifecycle().addObserver(new LifecycleObserver() {
			@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
			public final void onDestroy() {
				viewModelStore.clear();
			}
		});
	}

	@Override
	public ViewModelStore getViewModelStore() {
		return viewModelStore;
	}
}
