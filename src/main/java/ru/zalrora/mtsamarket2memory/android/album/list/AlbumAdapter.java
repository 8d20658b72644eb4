/*
 * Shows albums from a Realm collection in a RecyclerView with optional multi-selection, keying
 * both rows and selection by each album's id. An inner view holder fills in the cover thumbnail,
 * the name and the combined photo and video count. While the adapter has a selection, each row
 * shows a checkbox whose changes go back through setSelected; otherwise the checkbox is hidden and
 * has no listener. Clicks on the row and on its more button go to the base item holder together
 * with the adapter's selection handlers.
 */
package ru.zalrora.mtsamarket2memory.android.album.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.realm.OrderedRealmCollection;

import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.mmbbase.api.holder.ApiRegistry;
import ru.zalrora.mmbbase.common.realm.model.file.Album;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.realmbase.contentfragment.adapter.RealmItemAdapter;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectItemAdapter;

public class AlbumAdapter extends RealmSelectItemAdapter<Album, Long, RecyclerView.ViewHolder> {

    public AlbumAdapter(Context context, @Nullable OrderedRealmCollection<Album> data, boolean autoUpdate, boolean selectIndependentData, int itemLayoutRes) {
        super(context, itemLayoutRes, data, autoUpdate, selectIndependentData);
        // Stable ids let RecyclerView match rows across data changes by the value getItemId
        // returns, which is the same album id that getIdOf uses for selection.
        setHasStableIds(true);
    }

    @Override
    public boolean isSelectable(Album item) {
        return true;
    }

    @Override
    public Long getIdOf(Album item) {
        return item.getId();
    }

    @Override
    public long getItemId(int position) {
        Album item = getItem(position);
        return item.getId();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parentView, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only for layout params.
        View v = LayoutInflater.from(parentView.getContext()).inflate(getLayoutRes(), parentView, false);
        // The selection handlers become the holder's click listener and the selection listeners
        // become its long-click listener.
        return new AlbumViewHolder(v, getSelectionHandlers(), getSelectionListeners());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Album album = getItem(i);
        ((AlbumViewHolder)viewHolder).bind(album);
    }


    private class AlbumViewHolder extends RealmItemAdapter<Album, RecyclerView.ViewHolder>.ItemHolder<Album> {
        private ImageView thumbnail;
        private TextView titleView;
        private TextView countView;
        private CheckBox checkBox;
        private ImageView moreButton;

        public AlbumViewHolder(View view, ClickListener<Album> itemClickListener, LongClickListener<Album> itemLongClickListener) {
            super(view, itemClickListener, itemLongClickListener);
            thumbnail = view.findViewById(R.id.album_iv);
            moreButton = view.findViewById(R.id.more_button_sdv);
            titleView = view.findViewById(R.id.title);
            countView = view.findViewById(R.id.count);
            checkBox = view.findViewById(R.id.album_cb);
            // The row and its more button both report to the same onClick, which passes straight
            // to the base holder.
            view.setOnClickListener(this);
            moreButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
        }

        public void bind(final Album album) {
            super.bindItem(album);

            if (checkBox != null) {
                checkBox.setVisibility(AlbumAdapter.this.hasSelection() ? View.VISIBLE : View.GONE);
                // The old listener is removed before setChecked, so restoring the state of a
                // recycled row cannot write a selection change for the album this holder showed
                // before.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(AlbumAdapter.this.isSelected(album));
                checkBox.setOnCheckedChangeListener(AlbumAdapter.this.hasSelection() ? new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        AlbumAdapter.this.setSelected(album, isChecked);
                    }
                } : null);
            }

            // Without a cover id, any pending Glide load on this view is cleared first, so a late
            // image from a previous album cannot land on the recycled row; then the default icon
            // is set.
            if (album.getcId() == null) {
                Glide.with(thumbnail).clear(thumbnail);
                thumbnail.setImageResource(R.drawable.ic_photo_gray_48dp);
            } else {
                // With a cover id, the file URL is built from its int value and the default icon
                // shows while loading. Only the decoded result is written to the disk cache.
                Glide.with(thumbnail)
                        .load(ApiRegistry.getInstance().buildFileUrl(album.getcId().intValue(), true, null))
                        .placeholder(R.drawable.ic_photo_gray_48dp)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(thumbnail);
            }
            titleView.setText(album.getName());

            // Photos and videos are summed, so an album with 3 photos and 2 videos passes 5 to the
            // photo_count string.
            int count = album.getPhotoCount() + album.getVideoCount();
            countView.setText(getContext().getString(R.string.photo_count, count));
        }

        @Override
        public Album getItem(int position) {
            return AlbumAdapter.this.getItem(position);
        }
    }


}
