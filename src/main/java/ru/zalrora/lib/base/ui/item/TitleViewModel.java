/*
 * Wraps a TitleModel in an ItemWrapper; the no-argument constructor supplies a new, empty model.
 */
package ru.zalrora.lib.base.ui.item;

import ru.zalrora.lib.base.model.ItemWrapper;

public class TitleViewModel extends ItemWrapper<TitleModel> {

    public TitleViewModel() {
        this(new TitleModel());
    }

    public TitleViewModel(TitleModel o) {
        super(o);
    }
}
