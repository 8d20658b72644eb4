/*
 * Shows albums from the AlbumViewModel in a two-column grid through an AlbumAdapter and handles
 * multi-select action mode. It also serves as the TwoWayTransformer callback for album actions:
 * convert leaves the selection as it is, while convertBack finishes action mode.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.controller;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapGridLayoutManager;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener.LifecycleDispatcher;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.mmbbase.common.realm.model.file.Album;
import ru.zalrora.mmbbase.album.viewmodel.AlbumViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.album.list.AlbumAdapter;
import ru.zalrora.realmbase.contentfragment.RealmSelectContentListController;

public abstract class AlbumContentListController extends RealmSelectContentListController<Album, Long, AlbumAdapter, AlbumViewModel> implements
        TwoWayTransformer<Void, Void> {

    /**
     * Taps only toggle selection while action mode is active; outside it this listener does
     * nothing.
     */
    private void onAlbumItemClicked(final AlbumAdapter adapter, final View view, final Album item, final int position) {
        if (isActionModeActive()) {
            adapter.toggleSelection(position);
        }
    }

    public AlbumContentListController(final AppCompatActivity activity, final Fragment fragment, final LifecycleDispatcher lifecycle) {
        super(activity, fragment, lifecycle);
    }

    private void showAlbums(final RealmResults<Album> albums) {
        getAdapter().updateData(albums);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Each RealmResults emitted by the view model replaces the adapter data; the adapter is
        // built with null items in createAdapter, so the grid stays empty until the first
        // emission.
        getViewModel().observe(getLifecycleOwner(), this::showAlbums);
    }

    @Override
    public AlbumAdapter createAdapter(final RealmResults<Album> items) {
        final AlbumAdapter adapter = new AlbumAdapter(getContext(), null, true, true,
                R.layout.album_item);
        adapter.addOnItemClickListener((v, item, position) -> this.onAlbumItemClicked(adapter, v, item, position));
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapGridLayoutManager(getContext(), 2);
    }

    @Override
    public void onSelectItem(int position) {
        super.onSelectItem(position);
        // The title string is formatted with the position passed in.
        getActionMode().setTitle(getContext().getString(R.string.title_selection, position));
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        // Select-all toggles every item, and the base class still handles the same click
        // afterwards.
        if (item.getItemId() == R.id.action_select_all) {
            getAdapter().toggleAll();
        }
        return super.onActionItemClicked(mode, item);
    }

    @Override
    public Void convert(Void aVoid) {
        return null;
    }

    @Override
    public Void convertBack(Void aVoid) {
        finishActionMode();
        return null;
    }
}
