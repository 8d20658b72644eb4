/*
 * Holds a single live event carrying the id of the picked menu item. The sheet writes it, and
 * whoever shares the view model's scope observes it. After onCleared, getSelectedItem returns
 * null.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel;

import androidx.lifecycle.ViewModel;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;

public class MenuItemViewModel extends ViewModel {

    private SingleLiveEvent<Integer> selectedItem = new SingleLiveEvent<>();

    @Override
    protected void onCleared() {
        super.onCleared();
        selectedItem = null;
    }

    public SingleLiveEvent<Integer> getSelectedItem() {
        return selectedItem;
    }
}
