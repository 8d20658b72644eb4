/*
 * Wraps a new, empty FieldState in an ItemWrapper at construction.
 */
package ru.zalrora.lib.base.ui.item;

import ru.zalrora.lib.base.model.ItemWrapper;

public class FieldStateViewModel extends ItemWrapper<FieldState> {

	public FieldStateViewModel() {
		super(new FieldState());
	}

}
