/*
 * Extends the folder and file list adapter with an optional block of three fixed header rows
 * placed before the data rows. Position-based calls subtract the header count before delegating to
 * the base adapter. Header rows get their own view type, layout and holder, whose label and icon
 * are chosen by row position. Header rows carry no data item, and getItem returns null for them.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import io.realm.RealmObject;

import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.BaseViewHolder;
import ru.zalrora.mmbbase.files.adapter.UserItemAdapter;
import ru.zalrora.mtsamarket2memory.android.R;

public class FilesContentAdapter extends UserItemAdapter {
    /**
     * Holder for header rows; what it shows depends only on its adapter position, not on a bound
     * item.
     */
    protected class FilesViewHolder extends BaseViewHolder<RealmObject> {
        private ImageView icon;
        private TextView label;

        public FilesViewHolder(View root, ClickListener<RealmObject> listener) {
            super(root, listener);
            // Routes taps on the whole header row to the holder itself, which acts as the click
            // listener.
            root.setOnClickListener(this);
        }

        @Override
        protected void onViewReady(View itemView) {
            super.onViewReady(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.header_icon);
            this.label = (TextView) itemView.findViewById(R.id.header_label);
        }

        public void bindHeader(RealmObject item) {
            super.bindItem(item);
            // Position 0 shows the shared-with-me entry, 1 the audio entry and 2 the DVR entry;
            // any other position leaves the views as inflated.
            switch (getAdapterPosition()) {
                case HEADER_FILES_POSITION:
                    this.label.setText(R.string.shared_with_me);
                    icon.setImageResource(R.drawable.ic_shared_to_me_folder);
                    break;
                case HEADER_PHOTOS_POSITION:
                    this.label.setText(R.string.audio_header);
                    icon.setImageResource(R.drawable.ic_action_headphones);
                    break;
                case HEADER_NOTIFICATIONS_POSITION:
                    this.label.setText(R.string.dvr_header);
                    icon.setImageResource(R.drawable.ic_menu_dvr);
                    break;
            }
        }

        @Override
        public RealmObject getItem(int position) {
            // Delegates to the outer adapter so that the header offset is applied.
            return FilesContentAdapter.this.getItem(position);
        }
    }

    private static final int HEADER_FILES_POSITION = 0;
    private static final int HEADER_PHOTOS_POSITION = 1;
    private static final int HEADER_NOTIFICATIONS_POSITION = 2;

    private static final int VIEW_TYPE_HEADER = 2;
    @LayoutRes
    private int headerLayoutRes;
    private boolean hasHeader = false;

    // С заголовками первые три позиции списка заняты ими
    private int getHeaderCount() {
        return hasHeader ? 3 : 0;
    }

    public FilesContentAdapter(Context context, int folderLayoutId, int fileLayoutId, int headerLayoutRes, boolean hasHeader) {
        super(context, folderLayoutId, fileLayoutId);
        this.hasHeader = hasHeader;
        this.headerLayoutRes = headerLayoutRes;
    }

    /**
     * Without the header flag, hasHeader stays false and headerLayoutRes stays 0, so no header
     * rows appear and positions map one to one onto data.
     */
    public FilesContentAdapter(Context context, int folderLayoutId, int fileLayoutId) {
        super(context, folderLayoutId, fileLayoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() && hasHeader ? VIEW_TYPE_HEADER : super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // Header rows use their own position, 0 to 2, as their id.
        return position < getHeaderCount() && hasHeader ? position : super.getItemId(position);
    }

    @Override
    @NonNull
    public BaseViewHolder<RealmObject> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            LayoutInflater li = LayoutInflater.from(parent.getContext());
            // Header rows inflate the layout passed to the five-argument constructor and share the
            // adapter's click listeners.
            return new FilesViewHolder(li.inflate(headerLayoutRes, parent, false), getClickListeners());
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<? extends RealmObject> holder, int position) {
        // The base binding runs first for every holder; header holders are then relabelled for
        // their position.
        super.onBindViewHolder(holder, position);
        if (holder instanceof FilesViewHolder) {
            ((FilesViewHolder) holder).bindHeader(null);
        }
    }

    @Override
    public int getItemCount() {
        // With headers, 5 data items give 8 rows in total.
        return super.getItemCount() + getHeaderCount();
    }

    @Override
    public RealmObject getItem(int position) {
        // Maps a list position to a data index: with headers, position 4 reads data item 1, while
        // positions 0 to 2 return null.
        return position < getHeaderCount() && hasHeader ? null : super.getItem(position - getHeaderCount());
    }

    /**
     * Counts only the data rows and leaves out the headers.
     */
    public int getDataItemCount() {
        return super.getItemCount();
    }

    public boolean isItemValid(RealmObject item) {
        return item != null;
    }
}
