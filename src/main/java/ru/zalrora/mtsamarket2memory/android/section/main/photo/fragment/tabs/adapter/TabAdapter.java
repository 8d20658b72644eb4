/*
 * Shows an array of TabItem as a row of buttons, one per item. Each item's selected flag becomes
 * its button's selected state, and taps are reported by position to a single OnTabClickListener.
 * The caller owns the array, changes items in place and calls notifyDataSetChanged to rebind.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.fragment.tabs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.fragment.tabs.model.TabItem;

public class TabAdapter
        extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

    /**
     * Inner rather than static, so onItemClick can read the adapter's current listener.
     */
    public class TabViewHolder
            extends RecyclerView.ViewHolder {
        private Button button;

        public TabViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            this.button = itemView.findViewById(R.id.photo_tab_button);
        }

        public void bind(TabItem tabItem) {
            button.setText(tabItem.getTitle());
            button.setSelected(tabItem.isSelected() ? true : false);
        }

        public void onItemClick(int index) {
            // Taps made before a listener is set are dropped.
            if (listener != null) {
                listener.onTabClick(index);
            }
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    private TabItem[] tabItems;
    private Context context;
    private OnTabClickListener listener;

    public TabAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Zero until setItems is called, so the list starts empty.
        return tabItems != null ? tabItems.length : 0;
    }

    public TabItem getItem(int index) {
        // No bounds check: an index outside the array throws ArrayIndexOutOfBoundsException, and a
        // call before setItems throws NullPointerException.
        return tabItems[index];
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull TabAdapter.TabViewHolder tabsVH, int position) {
        tabsVH.bind(
                tabItems[position]
        );
        // Set on every bind, so a recycled holder reports the position it now shows rather than an
        // earlier one.
        tabsVH.button.setOnClickListener(
                (v) -> {
                    tabsVH.onItemClick(position);
                }
        );
    }

    @androidx.annotation.NonNull
    @Override
    public TabAdapter.TabViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_layout, parent, false);
        return new TabViewHolder(v);
    }

    public void setItems(TabItem[] tabItems) {
        // Stores the reference without copying, and no notify call is made here.
        this.tabItems = tabItems;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }
}
