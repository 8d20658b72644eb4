package ru.zalrora.lib.base.contentlist.controller;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collection;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;

/**
 * Factory methods called by ContentListController.onViewCreated, in the order listed on that
 * class.
 */
public interface ContentListViewProvider<
		T, ITEMS extends Collection<? extends T>,
		ADAPTER extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>,
		VM extends ViewModel & ContentStateOwner> {

	/**
	 * Создание LayoutManager для RecyclerView
	 */
	RecyclerView.LayoutManager createLayoutManager();

	/**
	 * Создание SwipeRefreshLayout
	 *
	 * @param view корневая вьюха
	 */
	SwipeRefreshLayout createRefreshLayout(View view);

	/**
	 * Создание помощника для плейсхолдера
	 *
	 * @param view корневая вьюха
	 */
	ContentStateHelper createPlaceholderHelper(View view, ITEMS items);

	/**
	 * Создание FAB
	 *
	 * @param view корневая вьюха
	 */
	FloatingActionButton createFab(View view);

	/**
	 * May be called twice: from onCreate, and again from onViewCreated if the field is still null.
	 */
	VM createViewModel();

	/**
	 * Must not return null, because the controller sets a restoration policy on the result right
	 * away.
	 */
	ADAPTER createAdapter(ITEMS items);

	/**
	 * Создание состояния view; оно добавляется в диспетчер жизненного цикла
	 */
	BasePermissionHelper createViewState(View view);

	/**
	 * Создание проверки, разрешающей загрузку
	 */
	DialogHelper createLoadGuard();

	/**
	 * Returning null skips both the layout manager and attaching the adapter.
	 */
	RecyclerView createRecyclerView(View view);
}
