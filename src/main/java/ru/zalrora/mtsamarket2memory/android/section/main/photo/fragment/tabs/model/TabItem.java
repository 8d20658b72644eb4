/*
 * Holds one tab's title, fixed at construction, and a mutable selected flag that starts false;
 * TabAdapter renders both.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.fragment.tabs.model;

public class TabItem {
    private String title;
    private boolean selected = false;

    public TabItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
