/*
 * Reports a selected list position, with a composite variant that fans one event out to several
 * listeners.
 */
package ru.zalrora.lib.base.contentlist.controller.select;

import java.util.ArrayList;

public interface SelectListener {
	/**
	 * Вызывается при выборе элемента
	 *
	 * @param position позиция в списке
	 */
	void onItemSelected(int position);

	class CompositeSelectListener extends ArrayList<SelectListener> implements SelectListener {
		@Override
		public void onItemSelected(int position) {
			// Listeners are called in list order, and null entries, which ArrayList accepts, are
			// skipped.
			for (SelectListener listener: this) {
				if (listener != null) {
					listener.onItemSelected(position);
				}
			}
		}
	}
}
