/*
 * Mutable settings holder whose setters return this, so calls can be chained. Only mode,
 * description and selected have setters here; title, limit and enabled keep their defaults of
 * null, 100 and false within this class.
 */
package ru.zalrora.mtsamarket2memory.android.model;

public class Config {

    private String title;

    public String getTitle() {
        return title;
    }

    public int getLimit() {
        return limit;
    }

    public int getMode() {
        return mode;
    }

    private int limit = 100;
    private int mode;
    private String description;
    private boolean selected;
    private boolean enabled;

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public Config setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public Config setDescription(String description) {
        this.description = description;
        return this;
    }

    public Config setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }
}
