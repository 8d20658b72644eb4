/*
 * Shows a menu resource's visible items as RecyclerView rows. The constructor inflates the menu
 * into a MenuBuilder and stores its visible items through setItems. Each row is inflated from the
 * given layout and filled by MenuItemViewHolder, which looks up optional icon, title, button and
 * message views and fills whichever exist. Clicks on the row and on its button both go to the
 * holder, which receives the adapter's click-listener list.
 */
package ru.zalrora.lib.base.contentlist.menuitem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;

import java.util.List;

import ru.zalrora.lib.base.R;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.BaseRecyclerAdapter;
import ru.zalrora.lib.base.adapter.BaseViewHolder;

public class MenuItemAdapter extends BaseRecyclerAdapter<MenuItem, List<? extends MenuItem>, MenuItemAdapter.MenuItemViewHolder> {
    @LayoutRes
    private int layoutRes;

    public MenuItemAdapter(Context context, @LayoutRes int layoutRes, @MenuRes int menuRes) {
        super(context);
        this.layoutRes = layoutRes;
        // inflateMenu is public, so it can be called again later to swap in another menu. Each
        // call replaces the items and rebinds every row.
        inflateMenu(menuRes);
    }

    public void inflateMenu(@MenuRes int menuRes) {
        // A temporary MenuBuilder serves as the Menu the inflater fills. Only its visible items
        // are kept, so an item marked invisible in the resource gets no row.
        MenuBuilder menuBuilder = new MenuBuilder(getContext());
        MenuInflater menuInflater = new MenuInflater(getContext());
        menuInflater.inflate(menuRes, menuBuilder);
        setItems(menuBuilder.getVisibleItems());
    }

    @Override
    public MenuItem getItem(int position) {
        // Positions come from RecyclerView and stay below getItemCount, so they are within range
        // of the list.
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuItemViewHolder holder, int position) {
        // super runs first, so bind listeners are called before the views are filled.
        super.onBindViewHolder(holder, position);
        holder.bindMenuItem(getItem(position));
    }

    @NonNull
    @Override
    public MenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing the parent
        // still gives the root view its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // Only the click-listener list is handed to each holder.
        return new MenuItemViewHolder(view, getClickListeners());
    }

    /**
     * An inner class rather than a static one, so getItem can reach the enclosing adapter's items.
     */
    public class MenuItemViewHolder extends BaseViewHolder<MenuItem> {
        private ImageView iconView;
        private TextView titleView;
        private Button actionButton;
        private TextView messageView;

        public MenuItemViewHolder(View itemView, ClickListener<MenuItem> clickListener) {
            super(itemView, clickListener);
        }

        @Override
        protected void onViewReady(View v) {
            // Any of the four views may be missing from the layout. findViewById then returns
            // null, and every later use of these views checks for null.
            super.onViewReady(v);
            iconView = v.findViewById(R.id.iv);
            titleView = v.findViewById(R.id.tv);
            actionButton = v.findViewById(R.id.btn);
            messageView = v.findViewById(R.id.tvMessage);
            // The holder is the click handler for both the whole row and the button, so both
            // clicks reach the same handler.
            v.setOnClickListener(this);
            if (actionButton != null) {
                actionButton.setOnClickListener(this);
            }
        }

        @Override
        public MenuItem getItem(int position) {
            return MenuItemAdapter.this.getItem(position);
        }

        public void bindMenuItem(MenuItem item) {
            // Base binding runs even for a null item, but the views are only filled when the item
            // is non-null.
            super.bindItem(item);
            if (item != null) {
                if (iconView != null) {
                    iconView.setImageDrawable(item.getIcon());
                }
                if (titleView != null) {
                    titleView.setText(item.getTitle());
                }
                if (actionButton != null) {
                    // The button shows the same title as the title view, so a layout that has both
                    // shows the title twice.
                    actionButton.setText(item.getTitle());
                }
            }
        }
    }
}
