/*
 * Shows user files in a RecyclerView with date section headers and optional multi-selection. A
 * position starts a header when its date differs from the item before it. The comparison uses day
 * or month grain and the created or filming date, as the GalleryFilter sets. The answer is cached
 * per position until the filter changes or clearCheckedCache runs. Header views come from one
 * layout and show the formatted date of their first item. Item rows are bound by an inner holder
 * through a FileBinder function, which sets up the selection checkbox, the video badge and
 * duration, and the thumbnail.
 */
package ru.zalrora.mtsamarket2memory.android.userfile.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.extensions.LoggerProvider;
import ru.zalrora.lib.base.network.ConversionUtils;
import ru.zalrora.lib.base.ui.PlaybackTimer;
import ru.zalrora.lib.base.ui.VisibilityUtils;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.gallery.GalleryFilter;
import ru.zalrora.mmbbase.image.ImageLoaderHolder;
import ru.zalrora.mmbbase.gallery.adapter.GalleryAdapter;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.realmbase.util.RealmHelper;
import ru.zalrora.realmbase.contentfragment.adapter.RealmItemAdapter;

public class UserFileAdapter extends GalleryAdapter {
    private final Logger logger;
    private GalleryFilter filter;
    /**
     * Caches isHeader results by adapter position. Entries are not updated when the data changes;
     * they are only dropped by clearCheckedCache.
     */
    private final SparseArray<Boolean> headerSelected = new SparseArray<>();

    public UserFileAdapter(Context context, OrderedRealmCollection<UserFile> data, boolean autoUpdate, boolean selectIndependentData, int layoutRes) {
        super(context, data, autoUpdate, selectIndependentData, layoutRes);
        logger = LoggerProvider.INSTANCE.getLogger(this);
    }

    @Override
    public Integer getHeaderItem(int position) {
        // Every header reports group 0, and the header callbacks below cast it back to int.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        UserFile item = getItem(position);
        // A missing item passes null to ConversionUtils.toLong instead of calling getId on it.
        return ConversionUtils.toLong(item == null ? null : item.getId());
    }

    @Override
    public Long getIdOf(UserFile item) {
        // Null or no longer valid Realm objects map to 0 instead of having their id read.
        return item != null && item.isValid() ? item.getId().longValue() : 0L;
    }

    @Override
    public boolean isSelectable(UserFile UserFile) {
        // The Kotlin check throws on a null file; every non-null file is selectable.
        Intrinsics.checkNotNullParameter(UserFile, "UserFile");
        return true;
    }

    @Override
    public boolean isHeader(int position) {
        // A cached answer is returned as is, so each position is computed once until the cache is
        // cleared.
        Boolean selected = headerSelected.get(position, null);
        if (selected != null) return selected.booleanValue();

        selected = isSectionStart(position);

        // False results are cached too, including results for positions whose item was null at the
        // time.
        headerSelected.put(position, selected);

        return selected.booleanValue();
    }

    // A header starts where the day (or month) of the shown date changes from the previous item.
    private boolean isSectionStart(int position) {
        // Position 0 always opens a section, and a null current or previous item never does.
        if (position == 0)
            return true;
        UserFile item = getItem(position);
        if (item == null)
            return false;
        UserFile prevItem = getItem(position - 1);
        if (prevItem == null)
            return false;

        // Month grain applies only with a non-null filter that is not in day format. A null filter
        // falls to day grain on the created date. For example, created-day values 5, 5 and 6 at
        // positions 0 to 2 give headers at positions 0 and 2.
        if (!(filter == null || filter.isFormatDay())) {
            if (filter == null || filter.isCreateFormat()) {
                // Month values are compared with Intrinsics.areEqual, so two null months count as
                // the same month.
                return !Intrinsics.areEqual(item.getCreatedDateMonth(), prevItem.getCreatedDateMonth());
            } else {
                return !Intrinsics.areEqual(item.getFilmingDateMonth(), prevItem.getFilmingDateMonth());
            }
        } else {
            if (filter == null || filter.isCreateFormat()) {
                return item.getCreatedDateDays() != prevItem.getCreatedDateDays();
            } else {
                return item.getFilmingDateDays() != prevItem.getFilmingDateDays();
            }
        }
    }

    public void bindHeader(View v, int position, Integer group) {
        Intrinsics.checkNotNullParameter(v, "header");

        TextView tvDate = v.findViewById(R.id.tvDate);
        UserFile userFile = getItem(position);
        // The header shows the date of the item at its own position, which is the first item of
        // its section.
        tvDate.setText(formatHeaderDate(getContext(), userFile));
    }

    public void onBindHeaderView(View view, int position, Object headerItem) {
        bindHeader(view, position, ((Number) headerItem).intValue());
    }

    private final String formatHeaderDate(Context mContext, UserFile value) {
        // Null is returned, so the header text is empty, when the context, file or filter is
        // missing or when either Realm object is no longer valid.
        if (mContext == null || value == null || !value.isValid())
            return null;
        if ((filter == null || !ConversionUtils.toBoolean(filter.isValid())))
            return null;

        // The pattern is format_header_date in day format and format_header_month otherwise,
        // applied with the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(mContext
                .getString(ConversionUtils.toBoolean(filter == null ? null : filter.isFormatDay()) ? R.string.format_header_date : R.string.format_header_month),
                Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());

        // The created date is formatted when the filter is in create format, and the filming date
        // otherwise.
        return format.format(ConversionUtils.toBoolean(filter == null ? null : filter.isCreateFormat())
                ? value.getCreatedDate()
                : value.getFilmingDate());
    }

    public View createHeaderView(RecyclerView parent, int position, Integer group) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The header is inflated against the RecyclerView for layout params without being
        // attached; position and group do not affect the view.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_header, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "from(context)\n          \u2026em_header, parent, false)");
        return v;
    }

    public View onCreateHeaderView(RecyclerView parent, int position, Object headerItem) {
        return createHeaderView(parent, position, ((Number) headerItem).intValue());
    }

    public final void clearCheckedCache() {
        headerSelected.clear();
    }

    public final void setFilter(GalleryFilter filter) {
        // Only a filter that differs by equals clears the header cache and rebinds every row.
        // Setting an equal filter does nothing.
        if (!Intrinsics.areEqual(filter, this.filter)) {
            clearCheckedCache();
            this.filter = filter;
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutRes(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        ClickListener<UserFile> clickListeners = getSelectionHandlers();
        Intrinsics.checkNotNullExpressionValue(clickListeners, "onRecyclerViewItemClickListeners");

        LongClickListener<UserFile> longClickListeners = getSelectionListeners();
        Intrinsics.checkNotNullExpressionValue(longClickListeners, "onRecyclerViewItemLongClickListeners");
        return new UserFileViewHolder( v, clickListeners, longClickListeners);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The base gallery binding runs before this holder's own binding.
        super.onBindViewHolder(holder, position);
        UserFile userFile = getItem(position);
        ((UserFileViewHolder)holder).bind(userFile);
    }

    private final class UserFileViewHolder extends RealmItemAdapter<UserFile, RecyclerView.ViewHolder>.ItemHolder<UserFile> {
        private final ImageView thumbnail;
        private final ImageView videoIcon;
        private final TextView durationView;
        private final CheckBox checkBox;

        public UserFileViewHolder(View itemView, ClickListener<UserFile> onRecyclerViewItemClickListener, LongClickListener<UserFile> onItemLongClickListener) {
            super(itemView, onRecyclerViewItemClickListener, onItemLongClickListener);
            View found = itemView.findViewById(R.id.tvDuration);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvDuration)");
            durationView = (TextView) found;
            // The checkbox alone is looked up without a null check, because a layout without it is
            // allowed; the binder skips it when it is absent.
            checkBox = itemView.findViewById(R.id.cb);
            found = itemView.findViewById(R.id.iv);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.iv)");
            thumbnail = (ImageView) found;
            found = itemView.findViewById(R.id.ivVideo);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.ivVideo)");
            videoIcon = (ImageView) found;
            // Both click and long click on the row go to the base holder, which was given the
            // adapter's selection handlers and listeners.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void bind(UserFile userFile) {
            super.bindItem(userFile);

            // FileBinder is handed to RealmHelper.runIfValid as the Kotlin Function1 that does the
            // row binding.
            RealmHelper.runIfValid(userFile, new FileBinder());
        }

        @Override
        public UserFile getItem(int position) {
            return UserFileAdapter.this.getItem(position);
        }

        private final class FileBinder extends Lambda<Unit> implements Function1<UserFile, Unit> {
            FileBinder() {
                // The Lambda base is given arity 1, matching invoke's single argument.
                super(1);
            }

            public void apply(final UserFile userFile) {
                Intrinsics.checkNotNullParameter(userFile, "userFile");
                CheckBox box = checkBox;
                if (box != null) {
                    box.setVisibility(UserFileAdapter.this.hasSelection() ? View.VISIBLE : View.GONE);
                    // Clearing the listener before setChecked keeps a recycled row from writing a
                    // selection change for the file it showed before. A new listener is attached
                    // only while the adapter has a selection.
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(UserFileAdapter.this.isSelected(userFile));
                    CompoundButton.OnCheckedChangeListener listener;
                    if (UserFileAdapter.this.hasSelection()) {
                        listener = (buttonView, isChecked) -> UserFileAdapter.this.setSelected(userFile, isChecked);
                    } else {
                        listener = null;
                    }

                    checkBox.setOnCheckedChangeListener(listener);
                }

                boolean videoVisibility = userFile.getFileType() == FileType.Video;
                // The video badge and the duration view are visible only for FileType.Video.
                videoIcon.setVisibility(VisibilityUtils.visibilityWhenTrue(videoVisibility));
                durationView.setVisibility(VisibilityUtils.visibilityWhenTrue(videoVisibility));
                // The duration text is set for videos that have a duration and cleared otherwise.
                // The view is hidden for every other type.
                if (videoVisibility && userFile.getDuration() != null) {
                    Number duration = userFile.getDuration();
                    Intrinsics.checkNotNullExpressionValue(duration, "userFile.duration");
                    // The duration is read as a long and formatted by PlaybackTimer.formatTime.
                    durationView.setText(PlaybackTimer.formatTime(duration.longValue()));
                } else {
                    durationView.setText(null);
                }
                // The thumbnail is loaded last, through the shared image loader, for every file
                // type.
                ImageLoaderHolder.getLoader().loadUserFileInto(thumbnail, userFile);
            }

            @Override
            public Unit invoke(UserFile userFile) {
                // invoke forwards to apply and returns Unit, the result a Function1 of this type
                // expects.
                this.apply(userFile);
                return Unit.INSTANCE;
            }

        }
    }
}
