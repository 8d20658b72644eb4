/*
 * Screen for choosing audio files on the device and queueing them for upload into a parent folder.
 * onCreate reads the parent id from the navigation arguments and gives it to an upload view model
 * wrapped by an AudioUploadHandler. It then listens for action events from the activity-wide
 * progress view model. An anonymous LocalFilesContentController supplies the list, adapter and
 * view model, turns on selection mode and asks for audio files. When an upload action arrives, the
 * selected ids and the current file list go to the handler, and the handler reports back through
 * the controller.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ContentViewHelper;
import ru.zalrora.mmbbase.account.ProgressViewModel;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.adapter.AudioAddAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.AudioUploadHandler;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.LocalFilesContentController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.MediaFileLoader.MediaFileItem;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.MediaFileLoader.MediaType;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.viewmodel.AudioAddViewModel;

public class AddAudioFragment extends AddAudioBaseFragment
{
	private AudioUploadHandler   uploadHandler;

	/**
	 * Action ids come from the activity's progress events. A null id is ignored, and an id is
	 * handled only while the controller's shouldLoad() reports true.
	 */
	private void handleAction(Integer action)
	{
		if (action != null && getController().shouldLoad())
		{
			switch (action)
			{
				case R.id.menu_audio_upload:
				{
					// The controller is passed as the callback. If nothing usable is selected it
					// only shows a dialog, and once the uploads are queued the controller presses
					// back to leave this screen.
					uploadHandler.upload(getViewModel().getFiles().getValue(), getAdapter().getSelectedIds(), getController());
					break;
				}
			}
		}
	}

	private boolean onMenuItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.menu_cancel:
			{
				getAdapter().clearSelection();
				break;
			}
		}
		// Returns true for every item, including ids other than cancel, so the toolbar treats all
		// menu clicks as handled.
		return true;
	}

	@Override
	protected LocalFilesContentController createController(Context context)
	{
		return new LocalFilesContentController(getAppCompatActivity(), this, this.getDelegate())
		{
			private void onItemClick(View itemView, MediaFileItem item, int position)
			{
				// A tap toggles the selection at that position rather than opening the item.
				getAdapter().toggleSelection(position);
			}

			@Override
			public void onViewCreated(View fragmentView)
			{
				super.onViewCreated(fragmentView);
				// super.onViewCreated has already subscribed the adapter to the files list, so whatever
				// the view model publishes for this type reaches it.
				getViewModel().setFileType(MediaType.Audio);
				// Selection mode is on from the start, so single taps select instead of needing a
				// long press first.
				getAdapter().setSelectionMode(true);
				getAdapter().addOnItemClickListener(this::onItemClick);
			}

			@Override
			public SwipeRefreshLayout createRefreshLayout(View fragmentView)
			{
				// Returns null so this list gets no swipe-to-refresh layout.
				return null;
			}

			@Override
			public RecyclerView createRecyclerView(View fragmentView)
			{
				return fragmentView.findViewById(R.id.fragment_add_list);
			}

			@Override
			public AudioAddAdapter createAdapter(List<MediaFileItem> items)
			{
				return new AudioAddAdapter(getContext(), R.layout.fragment_add_audio_item);
			}

			@Override
			public ContentStateHelper createPlaceholderHelper(View fragmentView, List<MediaFileItem> localFiles)
			{
				// Ties the placeholder view to the current items and adapter, using the fragment's
				// placeholder view id.
				return new ContentViewHelper(getContext(), getItems(), getAdapter(), fragmentView.findViewById(R.id.fragment_add_placeholder));
			}

			@Override
			public AudioAddViewModel createViewModel()
		   {
			   // Scoped to the fragment, so the file list lives as long as this screen and is not
			   // shared with other screens.
			   return new ViewModelProvider(getFragment()).get(AudioAddViewModel.class);
		   }
		};
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// If the bundle has no parent id, the args fall back to -1.
		AddAudioFragmentArgs args = AddAudioFragmentArgs.fromBundle(requireArguments());
		UploadViewModel uploadViewModel = new ViewModelProvider(this).get(UploadViewModel.class);
		uploadViewModel.setParent(args.getParentId());
		uploadHandler = new AudioUploadHandler(uploadViewModel, getAppCompatActivity());
		// Scoped to the activity, so the upload action can come from outside this fragment; events
		// are observed for as long as the fragment's own lifecycle lasts.
		ProgressViewModel progressViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);
		progressViewModel.getEvents().observe(this, this::handleAction);
	}

	@Nullable
	@Override
	public View onCreateView(
		LayoutInflater inflater, @Nullable ViewGroup container,
		@Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_add_audio, container, false);
	}

	@Override
	public void bindView(View fragmentView)
	{
		super.bindView(fragmentView);
		// The toolbar must exist before the menu can be inflated and its click listener attached.
		initToolbar(fragmentView, R.id.toolbar_audio_add, false);
		getToolbar().inflateMenu(R.menu.menu_filepicker);
		getToolbar().setOnMenuItemClickListener(this::onMenuItemSelected);
	}
}
