package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.Set;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.contentlist.controller.select.SelectContentListController;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.adapter.AudioAddAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.MediaFileLoader.MediaFileItem;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.viewmodel.AudioAddViewModel;

/**
 * List controller for device media items that are selected by Long id. It implements the two-way
 * callback used by AudioUploadHandler to report what happened to an upload.
 */
public abstract class LocalFilesContentController extends SelectContentListController<MediaFileItem, List<MediaFileItem>, Long, Set<Long>, AudioAddAdapter, AudioAddViewModel>
	implements TwoWayTransformer<Void, Void>
{
	public LocalFilesContentController(AppCompatActivity activity, Fragment fragment, LifecycleListener.LifecycleDispatcher lifecycleDispatcher)
	{
		super(activity, fragment, lifecycleDispatcher);
	}

	/**
	 * Replaces the adapter's whole item list with each newly published list.
	 */
	private void updateFiles(List<MediaFileItem> files)
	{
		getAdapter().setItems(files);
	}

	@Override
	public void onViewCreated(View fragmentView)
	{
		super.onViewCreated(fragmentView);
		// Registered after super.onViewCreated so the adapter exists. Each new file list replaces the
		// adapter's items as a whole.
		getViewModel().getFiles().observe(getLifecycleOwner(), this::updateFiles);
	}

	/**
	 * Lays the files out in a single vertical list.
	 */
	@Override
	public RecyclerView.LayoutManager createLayoutManager()
	{
		return new WrapLinearLayoutManager(getContext());
	}

	@Override
	public BasePermissionHelper createViewState(View fragmentView)
	{
		// This factory and the next two return null, so the controller provides no permission
		// helper, load guard or floating action button.
		return null;
	}

	@Override
	public DialogHelper createLoadGuard()
	{
		return null;
	}

	@Override
	public FloatingActionButton createFab(View fragmentView)
	{
		return null;
	}

	// TwoWayTransformer

	@Override
	public Void convert(Void unused)
	{
		return null;
	}

	@Override
	public Void convertBack(Void unused)
	{
		// Called after the uploads are queued, and closes the picker as if the user had pressed
		// back.
		getActivity().onBackPressed();
		return null;
	}
}
