/*
 * Wraps a SubtitleModel in an ItemWrapper; the no-argument constructor supplies a new, empty
 * model.
 */
package ru.zalrora.lib.base.ui.item;

import ru.zalrora.lib.base.model.ItemWrapper;

public class SubtitleViewModel extends ItemWrapper<SubtitleModel> {

    public SubtitleViewModel() {
        this(new SubtitleModel());
    }

    public SubtitleViewModel(SubtitleModel o) {
        super(o);
    }
}
