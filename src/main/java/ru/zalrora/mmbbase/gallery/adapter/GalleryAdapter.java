/*
 * Base grid adapter for a Realm-backed list of user files in which every item is selectable and
 * each row's id is the file id. It captures the grid layout manager when attached to a
 * RecyclerView. On each bind it uses that manager to give multi-span items an explicit width and
 * single-span items default layout params.
 */
package ru.zalrora.mmbbase.gallery.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;

import java.util.logging.Logger;

import ru.zalrora.lib.base.decor.HeaderProvider;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectItemAdapter;

public abstract class GalleryAdapter
        extends RealmSelectItemAdapter<UserFile, Long, RecyclerView.ViewHolder>
        implements HeaderProvider<Integer> {

    private Logger logger = LoggerManager.getLogger(GalleryAdapter.class);
    private GridLayoutManager layoutManager;


    public GalleryAdapter(Context context, @Nullable OrderedRealmCollection<UserFile> data,
                          boolean autoUpdate, boolean updateOnModification, int layoutRes) {
        super(context, layoutRes, data, autoUpdate, updateOnModification);
        // Stable ids hold because getItemId returns the file's own id; a missing item yields 0.
        setHasStableIds(true);
    }

    @Override
    public Long getIdOf(UserFile item) {
        // A null item maps to 0, so every null item shares that key.
        long id = 0;
        if (item != null) {
            id = item.getId();
        }
        return id;
    }

    @Override
    public boolean isSelectable(UserFile item) {
        return true;
    }

    @Override
    public long getItemId(int position) {
        long id = 0;
        UserFile userFile = getItem(position);
        if (userFile != null) {
            id = userFile.getId();
        }
        return id;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager is kept; with any other manager the field stays null and
        // onBindViewHolder changes no layout params.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (layoutManager != null) {
            GridLayoutManager.LayoutParams lp;
            // items spanning several columns get an explicit width computed from the grid
            if (layoutManager.getSpanSizeLookup().getSpanSize(position) > 1) {
                lp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                int width = layoutManager.getWidth();
                // Before the grid has been measured its width is 0, so sizing is skipped and the
                // view keeps whatever params it had.
                if (width <= 0) {
                    return;
                }
                // One column's share minus both decorations and margins: a 1080 px grid with 3
                // spans, 8 px decoration per side and no margins gives 1080 / 3 - 16 = 344.
                lp.width = width / layoutManager.getSpanCount() - layoutManager.getLeftDecorationWidth(holder.itemView) - layoutManager.getRightDecorationWidth(holder.itemView) - lp.leftMargin - lp.rightMargin;
                holder.itemView.setLayoutParams(lp);
            } else {
                // Fresh default params replace any explicit width a recycled view got while
                // showing a multi-span item.
                RecyclerView.LayoutParams layoutParams = layoutManager.generateDefaultLayoutParams();
                holder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

}
