/*
 * Holds the data for one list row: a key, a title, a subtitle, an icon resource and several
 * boolean flags. Each setter returns the same instance, so a row can be built in one chained
 * expression, for example new ListItemModel().setKey(k).setTitle(t).setEnabled(true).
 */
package ru.zalrora.lib.base.contentlist.item;

public class ListItemModel {

    private String key;

    private CharSequence title;

    private CharSequence subtitle;

    /**
     * Android resource id; it is 0 until assigned, since int fields default to zero.
     */
    private int iconResId;

    private boolean selectable;

    private boolean expandable;

    private int order = 0;

    /**
     * These flags all start false, so a row built without setEnabled(true) reports isEnabled() as
     * false.
     */
    private boolean checked = false;

    private boolean visible = false;

    private boolean enabled = false;

    /**
     * Marginal rows get a horizontal margin in item_info.
     */
    private boolean marginal = false;

    public String getKey() {
        return key;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isMarginal() {
        return marginal;
    }

    public boolean isExpandable() {
        return expandable;
    }

    /**
     * Setters store exactly what they are given, null included, and return this for chaining.
     */
    public ListItemModel setKey(String key) {
        this.key = key;
        return this;
    }

    public ListItemModel setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ListItemModel setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ListItemModel setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ListItemModel setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public ListItemModel setExpandable(boolean expandable) {
        this.expandable = expandable;
        return this;
    }
}
