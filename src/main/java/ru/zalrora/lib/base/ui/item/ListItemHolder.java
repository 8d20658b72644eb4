/*
 * Wraps a ListItem in an ItemWrapper. Its Builder resolves the title from a string resource once,
 * at construction, and collects row options. build then creates a fresh ListItem from those
 * options on every call. Only enabled, clickListener and checked can be changed through the
 * builder. Every other option, including subtitle, keeps its default.
 */
package ru.zalrora.lib.base.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.StringRes;

import ru.zalrora.lib.base.model.ItemWrapper;

public class ListItemHolder extends ItemWrapper<ListItem> {

	public ListItemHolder(ListItem l) {
		super(l);
	}

	public static class Builder {

		private boolean enabled = true;

		private View.OnClickListener clickListener;

		private int lines = 3;

		private String title;

		private String subtitle = null;

		private boolean checked = false;

		private int textColor = Color.BLACK;

		/**
		 * Differs from ListItem's own BLACK default, so built rows have a transparent background.
		 */
		private int backgroundColor = Color.TRANSPARENT;

		private int paddingTop = 0;

		private int paddingBottom = 0;

		private boolean selected = false;

		private boolean visible = false;

		private boolean toggleable = false;

		private Context context;

		private int titleRes;

		private CompoundButton.OnCheckedChangeListener checkedChangeListener;

		/**
		 * getString throws for an unknown resource id; the string is read once, so later
		 * configuration changes do not update it.
		 */
		public Builder(Context context, @StringRes int titleRes) {
			this.context = context;
			this.titleRes = titleRes;
			this.title = context.getString(titleRes);
		}

		/**
		 * Each call makes a new ListItem, but the same listener objects are shared by every item
		 * built from this builder.
		 */
		public ListItemHolder build() {
			ListItem listItem = new ListItem(title, subtitle);

			listItem.setClickListener(this.clickListener);
			listItem.setCheckedChangeListener(this.checkedChangeListener);
			listItem.setToggleable(toggleable);
			listItem.setTextColor(textColor);
			listItem.setBackgroundColor(backgroundColor);
			listItem.setLines(lines);
			listItem.setChecked(checked);
			listItem.setSelected(selected);
			listItem.setVisible(visible);
			listItem.setEnabled(enabled);
			listItem.setPaddingTop(paddingTop);
			listItem.setPaddingBottom(paddingBottom);

			return new ListItemHolder(listItem);
		}

		public Builder setEnabled(boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		public Builder setClickListener(View.OnClickListener clickListener) {
			this.clickListener = clickListener;
			return this;
		}

		public Builder setChecked(boolean checked) {
			this.checked = checked;
			return this;
		}
	}
}
