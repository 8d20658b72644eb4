package ru.zalrora.mmbbase.ui.appbar;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;

/**
 * Activity-wide state of the app bar: the menu a screen puts in it and the ids of the menu items
 * tapped there. Screens set the menu and clear it (null) when they leave.
 */
public class AppBarViewModel extends ViewModel {

    private final MutableLiveData<Integer> menuRes = new MutableLiveData<>();
    private final SingleLiveEvent<Integer> menuItemClick = new SingleLiveEvent<>();

    /**
     * The menu resource shown in the app bar, or null for none.
     */
    public MutableLiveData<Integer> getMenuRes() {
        return menuRes;
    }

    /**
     * Each tapped item id is delivered once.
     */
    public SingleLiveEvent<Integer> getMenuItemClick() {
        return menuItemClick;
    }
}
