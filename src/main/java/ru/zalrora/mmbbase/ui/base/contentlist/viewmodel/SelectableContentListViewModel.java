package ru.zalrora.mmbbase.ui.base.contentlist.viewmodel;

import java.util.Set;

/**
 * A list view model that keeps the ids of the items selected in its list, so the selection
 * survives the list's view.
 */
public interface SelectableContentListViewModel {

    /**
     * The live set of selected ids; changes to it are the selection.
     */
    Set<Long> getSelection();
}
