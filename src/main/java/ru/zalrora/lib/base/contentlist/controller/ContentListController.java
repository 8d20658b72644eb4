/*
 * Drives a list page: it builds the view model, adapter, RecyclerView, swipe-to-refresh layout,
 * FAB and placeholder through overridable factories, then wires them together. Load requests from
 * swipe-to-refresh, resume and visibility changes pass through shouldLoad, isReady and the load
 * guard before fetchPage forwards them to the view model's setLoading. The view model's LiveData
 * flows back: getLoading drives the refresh spinner, and getRefreshing drives the change listener.
 * Lifecycle state comes from a LifecycleEventObserver that records the last event, and from the
 * dispatcher that bindCallbacks registers the controller, load guard and paging helper with.
 * bindCallbacks must run before canLoad consults a guard; until then loading is always allowed.
 */
package ru.zalrora.lib.base.contentlist.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collection;

import ru.zalrora.lib.base.accessor.IndexSetter;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleAdapter;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.ui.VisibilityUtils;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.lib.base.ui.permission.PermissionHelper;

/**
 * Контроллер страницы со списком.
 * Порядок вызовов при создании View:
 * <p>
 * onViewCreated -> createViewModel -> createViewState -> createAdapter -> createRecyclerView -> createLayoutManager
 * -> createRefreshLayout -> createFab -> createPlaceholderHelper
 * <p>
 * bindCallbacks -> createLoadGuard
 */
public abstract class ContentListController<
		T, ITEMS extends Collection<? extends T>,
		ADAPTER extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>,
		VM extends ViewModel & ContentStateOwner>
		extends LifecycleAdapter
		implements
		ContentListViewProvider<T, ITEMS, ADAPTER, VM>,
		LifecycleObserver {

	/**
	 * Either host may be null; the lifecycle owner prefers the fragment, while the context and
	 * view model store prefer the activity.
	 */
	private AppCompatActivity activity;
	private Fragment fragment;
	private LifecycleListener.LifecycleDispatcher callbacks;

	private DialogHelper loadGuard;

	/**
	 * Передаётся в {@link #canLoadIf(boolean)} при запросе загрузки
	 */
	private boolean loadOnAttach = false;

	/**
	 * Если false, запрос на загрузку (при возвращении к странице) объекта
	 * не будет перенаправляться viewModel
	 */
	private boolean loadOnResume = true;

	/**
	 * Если false, запрос на загрузку (при появлении страницы) объекта
	 * не будет перенаправляться viewModel
	 */
	private boolean loadOnVisible = true;

	/**
	 * Set through setVisible; while false, shouldLoad returns false and no resume or visibility
	 * load is requested.
	 */
	private boolean visible = true;

	/**
	 * Позволяет отложить присоединение адаптера к RecyclerView
	 */
	private boolean deferAdapterAttach = false;

	private PermissionHelper pagingHelper;
	private ITEMS items;
	private ADAPTER adapter;

	private BasePermissionHelper viewState;

	private VM viewModel;
	private ContentStateHelper placeholderHelper;
	private RecyclerView recyclerView;
	private SwipeRefreshLayout refreshLayout;
	private FloatingActionButton fab;
	private IndexSetter changeListener;
	/**
	 * Records only the latest event into lastEvent, which isLifecycleActive reads.
	 */
	private LifecycleEventObserver lifecycleObserver = (lifecycleOwner, event) -> onLifecycleChanged(lifecycleOwner, event);

	/**
	 * Null until the first lifecycle event arrives, which isLifecycleActive treats as active.
	 */
	private Lifecycle.Event lastEvent;

	/**
	 * Held in final fields so repeated observe calls with the same owner reuse one observer;
	 * LiveData ignores re-adding an observer that is already bound to that owner.
	 */
	private final Observer<Boolean> loadingObserver = this::onLoadingChanged;
	private final Observer<Boolean> refreshingObserver = this::applyRefreshing;

	/**
	 * Создание контроллера на основе AppCompatActivity
	 *
	 * @param listener диспетчер событий жизненного цикла
	 */
	public ContentListController(AppCompatActivity activity, Fragment fragment, LifecycleListener.LifecycleDispatcher listener) {
		// initialize runs inside this constructor, so an overridden createItems executes before
		// any subclass field initializers or constructor body.
		this.activity = activity;
		this.fragment = fragment;
		this.callbacks = listener;
		initialize();
	}

	private void initialize() {
		items = createItems();
		if (getLifecycleOwner() != null) {
			// Removing first keeps the observer registered at most once even if initialize ran
			// against the same lifecycle before.
			getLifecycleOwner().getLifecycle().removeObserver(lifecycleObserver);
			getLifecycleOwner().getLifecycle().addObserver(lifecycleObserver);
		}
	}

	private void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
		lastEvent = event;
	}

	private void onLoadingChanged(Boolean isLoading) {
		notifyLoading(isLoading);
	}

	private void applyRefreshing(Boolean loading) {
		// Only subscribed in onViewCreated when refreshLayout is non-null, so the dereference here
		// has a widget to act on.
		refreshLayout.setRefreshing(loading);
	}

	public Context getContext() {
		// Returns the activity only, so a controller built with just a fragment has a null
		// context.
		return activity;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public LifecycleOwner getLifecycleOwner() {
		return fragment == null ? activity : fragment;
	}

	/**
	 * View models shared through this owner live in the activity, like the selection model the
	 * activity itself observes; the fragment is used only when there is no activity.
	 */
	public ViewModelStoreOwner getViewModelStoreOwner() {
		return activity == null ? fragment : activity;
	}

	public PermissionHelper getPagingHelper() {
		return pagingHelper;
	}

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public ADAPTER getAdapter() {
		return adapter;
	}

	/**
	 * Список элементов
	 */
	public ITEMS getItems() {
		return items;
	}

	public VM getViewModel() {
		return viewModel;
	}

	public boolean canLoad() {
		return canLoadIf(false);
	}

	public boolean canLoadIf(boolean force) {
		// With no guard every request passes; otherwise the guard decides, and force=true is what
		// selectItem uses to bypass a softer check.
		return loadGuard == null || loadGuard.checkAvailability(force);
	}

	public boolean shouldLoad() {
		// A fragment host must be both added and resumed; an activity-only host skips that check.
		// Visibility and the recorded lifecycle event must also allow it.
		return (fragment == null || (fragment.isAdded() && fragment.isResumed())) && visible && isLifecycleActive();
	}

	public boolean isLifecycleActive() {
		// True after ON_CREATE, ON_START or ON_RESUME; ON_PAUSE, ON_STOP and ON_DESTROY make it
		// false until the next start or resume.
		return lastEvent == null
				|| Lifecycle.Event.ON_CREATE.equals(lastEvent)
				|| Lifecycle.Event.ON_RESUME.equals(lastEvent)
				|| Lifecycle.Event.ON_START.equals(lastEvent);
	}

	public boolean isReady() {
		// заданное состояние view не поддерживается
		if (viewState != null) {
			throw null;
		}
		return true;
	}

	public void requestLoad(boolean full) {
		// loadOnAttach starts false, so the guard is asked without force; the full flag reaches
		// setLoading unchanged.
		if (isReady() && canLoadIf(loadOnAttach)) {
			fetchPage(full);
		}
	}

	/**
	 * Подписка на изменение состояния загрузки
	 *
	 * @param isLoading состояние загрузки
	 */
	public void observeLoading(MutableLiveData<Boolean> isLoading) {
		if (isLoading != null) {
			isLoading.observe(getLifecycleOwner(), loadingObserver);
		}
	}

	public void observeViewModel(ContentStateOwner viewModel) {
		if (viewModel != null) {
			// The owner's refreshing LiveData feeds notifyLoading, not the spinner, which follows
			// getLoading instead.
			observeLoading(viewModel.getRefreshing());
		}
	}

	public void bindCallbacks(Context context) {
		if (callbacks != null) {
			// The load guard only exists after this call, so canLoad returns true for any request
			// made earlier.
			callbacks.addListener(this);
			loadGuard = createLoadGuard();
			callbacks.addListener(loadGuard);

			// The paging helper is built from the activity, so it needs an activity-based
			// controller.
			pagingHelper = new PermissionHelper(getActivity());
			callbacks.addListener(pagingHelper);
		}
	}

	/**
	 * Создание списка элементов
	 */
	public ITEMS createItems() {
		return null;
	}

	/**
	 * Создание адаптера для страницы, когда адаптеру нужны её виджеты; по умолчанию
	 * {@link #createAdapter(Collection)}
	 */
	public ADAPTER createAdapter(View view, ITEMS items) {
		return createAdapter(items);
	}

	/**
	 * Инициализация виджетов страницы
	 * <p>
	 * Переопределяйте методы, чтобы изменить структуру вызовов
	 */
	public void onViewCreated(View view) {
		// создание viewModel
		if (viewModel == null) {
			// onCreate may already have produced a view model; this only fills the gap when the
			// view is created without onCreate having run.
			viewModel = createViewModel();
		}

		// привязка слушателей
		BasePermissionHelper state = createViewState(view);
		if (callbacks != null) {
			callbacks.addListener(state);
		}

		// инициализация адаптера страницы
		adapter = createAdapter(view, items);
		// createAdapter must return non-null here; PREVENT_WHEN_EMPTY makes RecyclerView hold
		// saved scroll state until the adapter has items.
		adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

		// инициализация RecyclerView
		recyclerView = createRecyclerView(view);
		if (recyclerView != null) {
			RecyclerView.LayoutManager manager = createLayoutManager();
			// A null manager keeps whatever layout manager the RecyclerView already has, such as
			// one set in XML.
			if (manager != null) {
				recyclerView.setLayoutManager(manager);
			}
			if (!deferAdapterAttach) {
				recyclerView.setAdapter(adapter);
			}
		}

		refreshLayout = createRefreshLayout(view);
		if (refreshLayout != null) {
			refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// A pull-to-refresh always requests a full load, still subject to isReady and
					// the load guard.
					requestLoad(true);
				}
			});
		}

		fab = createFab(view);

		// заполнитель контента
		placeholderHelper = createPlaceholderHelper(view, items);
		if (placeholderHelper != null) {
			// Attached after the adapter and RecyclerView exist, since the placeholder was built
			// from the same items.
			placeholderHelper.attach(view, null);
		}

		if (viewModel != null) {
			if (refreshLayout != null) {
				// The spinner follows getLoading, so a page without a refresh layout never
				// subscribes to it.
				viewModel.getLoading().observe(getLifecycleOwner(), refreshingObserver);
			}
			observeViewModel(viewModel);
		}
	}

	/**
	 * Called by the host fragment with its view once it exists; same as onViewCreated.
	 */
	public void attachView(View view) {
		onViewCreated(view);
	}

	/**
	 * Передаёт запрос на загрузку во viewModel через {@link ContentStateOwner#setLoading(boolean)}.
	 */
	public void fetchPage(boolean isFirst) {
		if (viewModel != null) {
			// Only the view model decides what a load means; with no view model the request is
			// dropped.
			viewModel.setLoading(isFirst);
		}
	}

	public void setDeferAdapterAttach(boolean defer) {
		this.deferAdapterAttach = defer;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		// Setting visible to false makes shouldLoad false, so only becoming visible can trigger
		// the full reload.
		if (shouldLoad() && loadOnVisible) {
			requestLoad(true);
		}
	}

	public void setChangeListener(IndexSetter listener) {
		this.changeListener = listener;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces any view model held before, so onViewCreated keeps this one rather than
		// creating another.
		viewModel = createViewModel();
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void onDestroy() {
		if (recyclerView != null) {
			// Detaching the adapter makes the RecyclerView unregister its observer on it before
			// the controller is torn down.
			recyclerView.setAdapter(null);
		}
		super.onDestroy();
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void onPause() {
		super.onPause();
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void onResume() {
		// Each qualifying resume asks for a full reload, gated afterwards by isReady and the load
		// guard in requestLoad.
		if (loadOnResume && shouldLoad()) {
			requestLoad(true);
		}
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart() {
		super.onStart();
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onStop() {
		super.onStop();
	}

	public void notifyLoading(Boolean isLoading) {
		if (changeListener != null) {
			// Converts the boolean through VisibilityUtils.visibilityWhenTrue and hands the result
			// to the listener as its position value.
			changeListener.setPosition(VisibilityUtils.visibilityWhenTrue(isLoading));
		}
	}

	/**
	 * Готов ли помощник плейсхолдера; true, если он не задан
	 */
	public boolean isPlaceholderReady() {
		if (placeholderHelper != null) {
			// Uses the boolean that refreshVisibility returns as the readiness answer.
			return placeholderHelper.refreshVisibility();
		}
		return true;
	}

	public boolean getRefreshing() {
		// Combines readiness, the unforced load guard and the placeholder;
		// SelectContentListController uses it to decide whether selection mode may start.
		return isReady() && canLoad() && isPlaceholderReady();
	}

	public AppCompatActivity getActivity() {
		return activity;
	}

	public ContentStateHelper getPlaceholderHelper() {
		return placeholderHelper;
	}

	public DialogHelper getLoadGuard() {
		return loadGuard;
	}
}
