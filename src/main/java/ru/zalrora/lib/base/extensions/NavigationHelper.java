package ru.zalrora.lib.base.extensions;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

/**
 * Дополнительный класс для навигации.
 */

public final class NavigationHelper {

    public static final NavigationHelper INSTANCE = new NavigationHelper();

    private NavigationHelper() {
    }


    /**
     * Вспомогательный метод, который перехватывает исключение, если оно возникает при работе
     * с движком навигации.
     */

    public static final void navigateSafely(NavController receiver, NavDirections directions) {
        try {
            // navigate() throws when the action or destination is unknown from the current
            // destination. The exception is only printed, so callers cannot tell whether
            // navigation happened.
            receiver.navigate(directions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
