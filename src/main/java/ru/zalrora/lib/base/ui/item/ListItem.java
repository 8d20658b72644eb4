/*
 * Mutable description of one list row: title and subtitle, check, select, visibility, enabled and
 * toggle flags, colors, line count, padding, and click and check listeners. Title and subtitle are
 * fixed by the constructor, since they have no setters. Every other field has a getter and setter,
 * which ListItemHolder.Builder calls in build to copy its options in. Setters store values without
 * range checks.
 */
package ru.zalrora.lib.base.ui.item;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

public class ListItem {

    private String title = null;

    private String subtitle = null;

    private boolean checked = false;

    /**
     * Three lines unless changed; setLines accepts any int, including zero or negative.
     */
    private int lines = 3;

    private int textColor = Color.BLACK;

    /**
     * Black, like textColor, when built directly. Builder-made items get TRANSPARENT instead.
     */
    private int backgroundColor = Color.BLACK;

    private boolean selected = false;

	/**
	 * Hidden by default, and Builder also defaults to false.
	 */
	private boolean visible = false;

	private boolean toggleable = false;

	private int paddingTop = 0;

	private int paddingBottom = 0;

	/**
	 * Null unless set, so code reading this or clickListener must allow null.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener;

	private View.OnClickListener clickListener;

	private boolean enabled = true;

	/**
	 * The only place title and subtitle are assigned; either may be null.
	 */
	public ListItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isToggleable() {
        return toggleable;
    }

    public String getTitle() {
        return title;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getLines() {
        return lines;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setToggleable(boolean toggleable) {
        this.toggleable = toggleable;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
