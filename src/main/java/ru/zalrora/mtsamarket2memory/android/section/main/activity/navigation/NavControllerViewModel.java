/*
 * Holds a replaceable LiveData source for the NavController. getNavController returns that
 * source's current value, which is null until a source holding a value has been set.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.activity.navigation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;

public class NavControllerViewModel extends ViewModel {
    private LiveData<NavController> navController = new MutableLiveData<>();

    public NavController getNavController() {
        return navController.getValue();
    }

    public void setNavController(LiveData<NavController> navController) {
        this.navController = navController;
    }
}
