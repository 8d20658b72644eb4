/*
 * Drives an audio file list screen. It fills an AudioListAdapter from the view model's Realm
 * results, lets a long press or the action menu select rows, and mirrors playback from an
 * AudioPlayer onto the list. onViewCreated creates the player and wires the observer and click
 * handlers. The media controller callback marks the playing row and the play state in the adapter.
 * onPause and onResume hand the player back to its callback registration or controller sync.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.base.controller;

import ru.zalrora.mtsamarket2memory.android.R;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.list.base.adapter.AudioListAdapter;
import ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.player.AudioPlayer;

public abstract class AudioContentListController<V extends ViewModel & ContentStateOwner & ObservableCollection<UserFile, RealmResults<UserFile>> & TreeNode<Long>>
        extends BaseAudioContentListController<V> {

    private Logger logger = LoggerManager.getLogger(AudioContentListController.class);

    private AudioPlayer player;

    /**
     * Media ids are parsed as decimal Long file ids, so a non-numeric id makes Long.parseLong
     * throw; a null id clears the highlighted row.
     */
    private MediaControllerCompat.Callback mediaCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            if (getAdapter() != null && metadata != null && metadata.getDescription() != null) {
                String playingId = metadata.getDescription().getMediaId();
                getAdapter().setSelectedId(playingId != null ? Long.parseLong(playingId) : null);
                logger.info("playingId = " + playingId);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            if (state == null) {
                return;
            }
            int cs = state.getState();
            // nothing loaded, stopped or paused counts as not playing
            boolean isIdle = cs == PlaybackStateCompat.STATE_NONE || cs == PlaybackStateCompat.STATE_STOPPED ||
                    cs == PlaybackStateCompat.STATE_PAUSED;
            if (getAdapter() != null) {
                // Any other state, such as playing or buffering, marks the adapter as playing.
                getAdapter().setPlaying(!isIdle);
            }
        }
    };

    public AudioContentListController(AppCompatActivity activity, Fragment fragment, LifecycleListener.LifecycleDispatcher dispatcher) {
        super(activity, fragment, dispatcher);
    }

    private void onItemClick(View v, UserFile item, int position) {
        // A tap toggles selection only when action mode is already active; otherwise the page's
        // own listener plays the file.
        if (isActionModeActive()) {
            getAdapter().toggleSelection(position);
        }
    }

    /**
     * A long press hands the row position to the inherited selectItem.
     */
    private void onItemLongClick(View v, UserFile item, int position) {
        selectItem(position);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The player exists only after the view is created, which is why onPause and onResume
        // check it for null.
        player = new AudioPlayer(getActivity());
        player.setCallback(mediaCallback);
        // The adapter is built with no data in createAdapter and receives every list from this
        // observer, which is tied to the lifecycle owner.
        this.getViewModel().observe(getLifecycleOwner(), getAdapter()::updateData);
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        getAdapter().addOnItemClickListener((v, i, p) -> onItemClick(v, i, p));
        // Long presses reach onItemLongClick through the adapter's selection callback.
        getAdapter().registerSelectionCallback((v, i, p) -> onItemLongClick(v, i, p));
    }

    @Override
    public FloatingActionButton createFab(View view) {
        // No floating action button is created for this list.
        return null;
    }

    @Override
    public int getMenuRes(int position) {
        return R.menu.selection_bar;
    }

    @Override
    public void onSelectItem(int position) {
        super.onSelectItem(position);
        // The value received fills the selected_count string as its format argument.
        getActionMode().setTitle(getContext().getString(R.string.selected_count, position));
    }

    @Override
    public BasePermissionHelper createViewState(View view) {
        return null;
    }

    @Override
    public void startActionMode() {
        setMenuResId(R.menu.audio_action_mode);
        // The menu is set first, so it is already in place when row 0 is selected.
        selectItemAt(0);
    }

    @Override
    public Void ignoreResult(Void data) {
        return null;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.menu_toggle_all) {
            getAdapter().toggleAll();
        }
        // Always falls through to the base handler, so toggle-all still gets the shared
        // action-item handling.
        return super.onActionItemClicked(mode, item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null)
            player.registerCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null)
            player.syncWithController();
    }

    @Override
    public Void onRefresh2(Void data) {
        // A refresh closes the action mode; the Void result is always null.
        finishActionMode();
        return null;
    }

    @Override
    public DialogHelper createLoadGuard() {
        // Loading is guarded by a plain dialog helper built on the controller's context.
        return new SimpleDialogHelper(getContext());
    }

    public AudioPlayer getPlayer() {
        return player;
    }

    @Override
    public AudioListAdapter createAdapter(RealmResults<UserFile> initialData) {
        // initialData is not used; the rows arrive later through the view model observer.
        return new AudioListAdapter(getContext(), R.layout.audio_file_row_item, null, true, true);
    }
}
