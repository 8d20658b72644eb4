/*
 * Base list fragment for picking media files from a list. When the fragment is created it builds
 * an upload file selector bound to the host activity and to this fragment. The selector runs in
 * single-select mode because the multiSelect flag stays false.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.mmbbase.common.queue.controller.UploadFileSelector;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.adapter.AudioAddAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.LocalFilesContentController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.MediaFileLoader.MediaFileItem;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.viewmodel.AudioAddViewModel;

public abstract class AddAudioBaseFragment extends ContentListFragment<MediaFileItem, List<MediaFileItem>, AudioAddAdapter, AudioAddViewModel, LocalFilesContentController>
{
	private UploadFileSelector queueController;
	/**
	 * Read once in onCreate when the selector is built, so changing it afterwards has no effect on
	 * the selector.
	 */
	private boolean multiSelect = false;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so the base fragment is set up before the selector receives
		// this fragment.
		queueController = new UploadFileSelector(getAppCompatActivity(), this, multiSelect);
	}
}
